/*
 * Shows the given themes in a vertical RecyclerView through an UpdateAdapter, inside an
 * AlertDialog with the app's alert background. The dialog dismisses itself when the adapter
 * reports through onEmptySet() that it has no items left.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.UpdateAdapter;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper;

import java.util.List;
import java.util.Objects;

public class UpdateThemesDialog extends AlertDialog {
    private View rootView;

    public UpdateThemesDialog(Context context, List<ThemeEnum> themeList) {
        super(context);

        rootView = LayoutInflater.from(context)
                .inflate(R.layout.update_themes_dialog, null, false);
        setView(rootView);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The anonymous adapter overrides onEmptySet() to dismiss this dialog, so it closes
        // whenever the adapter decides the list has become empty.
        recyclerView.setAdapter(new UpdateAdapter(themeList) {
            @Override
            public void onEmptySet() {
                UpdateThemesDialog.this.dismiss();
            }
        });

        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

        // requireNonNull throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(ThemesHelper.getAlertsBackground(getContext()));
    }
}
