/*
 * Lists themes that have updates, taken from a static list. Callers fill it with setThemeItemList
 * before starting the activity, and the screen closes itself when the adapter reports the set is
 * empty.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.UpdateAdapter;
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThemesUpdateActivity extends BaseAppCompatActivity {
    /**
     * Static, so the list outlives any single activity and is shared by every instance. It is
     * empty if the setter is never called.
     */
    private static List<ThemeItem> themeItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_update);

        initViews();
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The anonymous adapter subclass ends the screen whenever the adapter calls onEmptySet, so
        // an empty list is never left on display.
        recyclerView.setAdapter(new UpdateAdapter(themeItemList) {
            @Override
            public void onEmptySet() {
                ThemesUpdateActivity.this.finish();
            }
        });
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show up on the next
     * display.
     */
    public static void setThemeItemList(List<ThemeItem> themeItemList) {
        ThemesUpdateActivity.themeItemList = themeItemList;
    }
}
