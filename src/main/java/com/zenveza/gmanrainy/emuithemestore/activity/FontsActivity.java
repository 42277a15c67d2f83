/*
 * Shows fonts in a two-column grid as a FontsLoader reports them one at a time, and offers a help
 * dialog from a floating button. onCreate sets up the views before it starts the loader, because
 * each fontLoaded callback appends to fontEnumList and then notifies recyclerViewAdapter, which
 * initViews creates. The help dialog can download a default font into the themes folder, with a
 * toast when the download starts and a notification when it ends, or open a store page for another
 * app.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.fonts.FontsAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.FontEnum;
import com.zenveza.gmanrainy.emuithemestore.loaders.FontsLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.AdMobHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class FontsActivity extends BaseAppCompatActivity {

    private RecyclerView fontsRecyclerView;
    private RecyclerView.Adapter recyclerViewAdapter;
    /**
     * Handed to FontsAdapter in initViews and appended to by the loader callback; a font's index
     * here is the adapter position reported in notifyItemInserted.
     */
    private List<FontEnum> fontEnumList = new ArrayList<>();
    private FloatingActionButton helpFloatingActionButton;

    private FontsLoader fontsLoader;

    /**
     * Channel used for the notification posted when the default font download completes.
     */
    private final String NOTIFICATION_CHANNEL_ID = "fonts_activity_notification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts);
        // Must come before loadFonts: the loader callback calls recyclerViewAdapter, which is null
        // until initViews runs.
        initViews();
        loadFonts();
        AdMobHelper.show();
    }

    private void initViews() {
        fontsRecyclerView = findViewById(R.id.fonts_recyclerview);
        // Two columns; fonts fill the grid row by row in load order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        fontsRecyclerView.setLayoutManager(gridLayoutManager);
        // Lets RecyclerView skip re-measuring itself when items are inserted one by one as fonts
        // arrive.
        fontsRecyclerView.setHasFixedSize(true);
        recyclerViewAdapter = new FontsAdapter(fontEnumList);
        fontsRecyclerView.setAdapter(recyclerViewAdapter);
        helpFloatingActionButton = findViewById(R.id.help_floatingactionbutton);

        helpFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpAlert();
            }
        });

        helpFloatingActionButton = findViewById(R.id.help_floatingactionbutton);

        helpFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpAlert();
            }
        });

        fontsRecyclerView.setAdapter(recyclerViewAdapter);
    }

    private void loadFonts() {
        // fontLoaded is invoked once per font; the list grows by one on each call.
        fontsLoader = new FontsLoader() {
            @Override
            public void fontLoaded(FontEnum font) {
                fontEnumList.add(font);
                // The new font was just appended, so its position is size - 1, taken now rather
                // than when the posted task runs. For example, the third font lands at index 2.
                final int position = fontEnumList.size() - 1;
                // RecyclerView must be notified on the UI thread; runOnUiThread runs the task at
                // once if already there, otherwise posts it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAdapter.notifyItemInserted(position);
                    }
                });
            }
        };

        // Kept in a field so the loader object stays referenced by the activity while it loads.
        fontsLoader.startLoading();
    }

    private void showHelpAlert() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
        // Three buttons: OK dismisses, the second downloads the default font, the third opens a
        // store page.
        customAlertDialog.setTitle(getString(R.string.help))
                .setMessage(getString(R.string.fonts_help_message))
                .addAccentButton(R.string.ok)
                .addButton(R.string.get_default_font, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadHelper.Builder downloadThemeBuilder = new DownloadHelper.Builder(getContext());
                        // The same localized default_font string is the download title, the saved
                        // file name and the text in the toast and notification.
                        downloadThemeBuilder.setTitle(getString(R.string.default_font))
                                .setDownloadUrl("https://fonts.example/projects/hwtf/font/Default EMUI Font.hwt")
                                .setDownloadTo(FileUtils.getThemesFolder(), getString(R.string.default_font) + ".hwt")
                                .setDownloadListener(new DownloadHelper.DownloadListener() {
                                    @Override
                                    public void downloadStart() {
                                        Toast.makeText(getContext(),
                                                getContext().getResources().getString(R.string.downloading_theme_started, getString(R.string.default_font)),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void downloadComplete() {
                                        // Tapping the notification opens MainActivity with the
                                        // action "open_theme_manager_action".
                                        new NotificationHelper.Builder(getContext())
                                                .setNotificationChannel(NOTIFICATION_CHANNEL_ID)
                                                .setSmallIcon(R.drawable.ic_download_black)
                                                .setContentTitle(getContext().getString(R.string.notification_download_title, getString(R.string.default_font)))
                                                .setContentText(getContext().getString(R.string.notification_download_content))
                                                .setClickAction(MainActivity.class, "open_theme_manager_action")
                                                .build().show();
                                    }

                                    // Progress is ignored; the user sees only the start toast and
                                    // the completion notification.
                                    @Override
                                    public void progressUpdated(int percent) {

                                    }
                                })
                                .build()
                                .start();
                    }
                })
                .addButton(R.string.open_tweaker, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_VIEW on a web URL lets the system choose which installed app
                        // shows the store page.
                        Intent emuiTweakerStoreIntent = new Intent(Intent.ACTION_VIEW);
                        emuiTweakerStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.gmanrainy.emuitweaker"));
                        startActivity(emuiTweakerStoreIntent);
                    }
                })
                .show();
    }

    /**
     * Gives the anonymous listeners a Context without writing FontsActivity.this each time.
     */
    private Context getContext() {
        return FontsActivity.this;
    }
}
