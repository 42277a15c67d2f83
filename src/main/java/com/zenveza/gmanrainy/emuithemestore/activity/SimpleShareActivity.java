/*
 * Lets a user pick or receive a .hwt theme package, preview and edit its description entries,
 * choose versions, tags and a store link, and then upload the package's files and register the
 * theme with a server. A package arrives either as the file chooser result or through an
 * ACTION_SEND intent. Both paths go through readActivityResult, which clears the temp folder and,
 * on a background thread, hands the URI to Utils.unpackHwt. It then parses description.xml into
 * contentValuesList, copies the package to a file named after UUThemeID and shows the compressed
 * screenshots. Edits to the description rewrite description.xml and that entry inside the copy.
 * Upload first asks the server for a theme id, then sends the temp files, and finally inserts the
 * theme record using the version and tag button texts as the chosen values.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aditya.filebrowser.Constants;
import com.aditya.filebrowser.FileChooser;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.consts.Consts;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ShareScreenshotsDialog;
import com.zenveza.gmanrainy.emuithemestore.utils.ImageHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleShareActivity extends BaseAppCompatActivity {
    /**
     * Log tag for most log calls here; the tag loader and the package reader log under their own
     * tags.
     */
    private final String TAG = "ShareActivity";
    @BindView(R.id.select_theme_button)
    Button shareThemeButton;
    @BindView(R.id.share_theme_preview_cardview)
    View shareThemePreviewView;
    @BindView(R.id.share_theme_upload_cardview)
    View shareThemeUploadView;
    @BindView(R.id.share_theme_scrollview)
    ScrollView shareThemeScrollview;
    @BindView(R.id.share_theme_confirm_button)
    Button shareThemeConfirmButton;
    @BindView(R.id.share_theme_select_emui_button)
    Button shareThemeSelectEmuiButton;
    @BindView(R.id.share_theme_insert_google_play_link_button)
    Button insertGooglePlayLinkButton;
    @BindView(R.id.screenshots_linearlayout)
    LinearLayout screenshotsLinearlayout;
    @BindView(R.id.share_theme_select_tags_button)
    Button shareThemeSelectTagsButton;
    @BindView(R.id.send_theme_button)
    Button sendThemeButton;
    @BindView(R.id.share_theme_info_preview_linearlayout)
    LinearLayout shareThemeInfoPreviewLinearlayout;

    /**
     * Built from the incoming URI's path and used only by isOutsideAppData; the package itself is
     * never opened through this File.
     */
    private File source = null;
    /**
     * First named after the URI's last path segment, then replaced in readDataFromHwt by
     * TEMP_FOLDER/<UUThemeID>.hwt, the copy that appendDescriptionToHwt rewrites.
     */
    private File destination = null;
    /**
     * Number of screenshots shown for the current package; reset on each read and sent with
     * insertTheme.
     */
    private int compressedImages = 0;
    /**
     * Name/value pairs parsed from description.xml, each holding the keys "name" and "value". The
     * getters, the preview chips, the editor dialog and the rewritten XML all read this list.
     */
    private List<ContentValues> contentValuesList = new ArrayList<>();
    /**
     * Title taken from the description, or null when it has none; only used for the regex check
     * and the insertTheme call.
     */
    private String themeName = null;
    /**
     * Set only by the tag dialog's OK button; while false, the upload sends an empty tag string
     * even if the button still shows earlier tags.
     */
    boolean sendTags = false;
    private String themeid = "";
    String googlePlayLink = "";
    /**
     * Filled once by loadTagsList; the tag dialog indexes into it by position.
     */
    private List<String> tagsList = new ArrayList<>();
    /**
     * Filled once by loadEmuiList; each entry becomes a toggle button in the version dialog.
     */
    private List<String> versionsList = new ArrayList<>();
    /**
     * Versions picked in the open dialog, in tap order, holding at most three.
     */
    private List<String> selectedVersionsList = new ArrayList<>();
    private ShareScreenshotsDialog screenshotsDialog;
    private int RC_SIGN_IN = 140;
    /**
     * Random UUID set in onCreate; it names the package copy (<id>.hwt) and the temporary archive
     * (<id>.tmp) used while rewriting.
     */
    private String UUThemeID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_share);
        ButterKnife.bind(this);
        setTitle(R.string.share_theme);
        // Keeps the display awake while this window is shown, which covers the long loads and the
        // retry waits during upload.
        if (getWindow() != null)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Generated before any package is read, so readDataFromHwt has an id for the copy's file
        // name.
        UUThemeID = UUID.randomUUID().toString();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                String intentType = intent.getType();
                // Only ACTION_SEND with a MIME type is treated as a shared package; any other
                // launch shows the empty screen and waits for the chooser.
                if (action != null && intentType != null) {
                    if (action.equals(Intent.ACTION_SEND)) {
                        // true makes readActivityResult take the URI from EXTRA_STREAM instead of
                        // getData.
                        readActivityResult(intent, true);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // Starts both list fetches early so the dialogs usually open without waiting for the
        // network.
        loadTagsAndEmui();
    }



    private void loadTagsAndEmui() {
        // One thread loads tags and then versions; both loaders lock the activity, so a load
        // triggered by a dialog waits for this one.
        new Thread(() -> {
            loadTagsList();
            loadEmuiList();
        }).start();
    }

    /**
     * Opens the external chooser limited to .hwt files; request code 0 is the one onActivityResult
     * routes to readActivityResult.
     */
    private void showFileChooser() {
        Intent intent = new Intent(this.getApplicationContext(), FileChooser.class);
        // This is the key which defines the extensions to be allowed to select in the dialog
        intent.putExtra("ALLOWED_FILE_EXTENSIONS", "hwt");
        intent.putExtra("INITIAL_DIRECTORY", Environment.getExternalStorageDirectory());
        // Only a single file may be selected
        intent.putExtra("SELECTION_MODE", Constants.SELECTION_MODES.SINGLE_SELECTION.ordinal());
        startActivityForResult(intent, 0);
    }

    public void shareThemeButtonOnClick(View view) {
        // Clearing TEMP_FOLDER first matters because the upload later sends every file found
        // there.
        Utils.deleteFiles(Consts.TEMP_FOLDER);
        recreate();
        showFileChooser();
    }

    /**
     * Reveals the upload card with a slide animation; the text colour change and the scroll happen
     * when the animation starts, so the newly shown card is brought into view.
     */
    public void shareThemeConfirmButtonOnClick(View view) {
        Animation mLoadAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.cardview_translate_swipe_left_to_right);
        mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                shareThemeConfirmButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                scrollDown();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The visibility change is posted, so it runs on the view's queue after startAnimation
        // below has been called.
        shareThemeUploadView.post(() -> shareThemeUploadView.setVisibility(View.VISIBLE));
        shareThemeUploadView.startAnimation(mLoadAnimation);
    }

    /**
     * Posting defers fullScroll to the view's message queue, behind any visibility changes posted
     * before it.
     */
    final void scrollDown() {
        shareThemeScrollview.post(() -> shareThemeScrollview.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Shows one toggle button per version. A tap selects or deselects it, with at most three
     * selected at once. OK writes the selection into the button text, which checkThemeExist and
     * insertTheme later send.
     */
    public void shareThemeSelectEmuiButtonOnClick(View view) {
        final List<String> finalEmuiVer = new ArrayList<>();
        if (versionsList.size() == 0) {
            // Fetched off the main thread only when the list is empty. The dialog opens once the
            // list holds versions.
            new Thread(() -> {
                loadEmuiList();
                if (versionsList.size() > 0)
                    runOnUiThread(() -> shareThemeSelectEmuiButtonOnClick(view));
            }).start();
            return;
        }
        // Each opening starts from an empty selection; earlier picks survive only in the button
        // text.
        selectedVersionsList.clear();
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext())
                .useSimpleButtonStyle(false);
        for (String ver : versionsList) {
            customAlertDialog.addButton(ver, v -> runOnUiThread(() -> {
                if (selectedVersionsList.contains(ver)) {
                    v.setBackground(ThemesHelper.getDrawable(getContext(), R.drawable.button_bg_unpressed));
                    selectedVersionsList.remove(ver);
                } else {
                    // A fourth tap on an unselected version is ignored: nothing is added and its
                    // background stays unchanged.
                    if (selectedVersionsList.size() < 3) {
                        v.setBackground(ThemesHelper.getDrawable(getContext(), R.drawable.button_bg_pressed));
                        selectedVersionsList.add(ver);
                    }
                }
            }));
        }
        // OK joins the picks with "/" and cuts the trailing slash, so ["A", "B"] becomes "A/B/"
        // and then "A/B". An empty pick restores the prompt text and hides the send button.
        customAlertDialog.addButton(R.string.ok, v -> {
            if (selectedVersionsList.size() > 0) {
                final StringBuilder stringBuilder = new StringBuilder();
                for (String ver : selectedVersionsList) {
                    stringBuilder.append(ver);
                    stringBuilder.append("/");
                }
                runOnUiThread(() -> {
                    shareThemeSelectEmuiButton.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                    shareThemeSelectEmuiButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                    sendThemeButton.setVisibility(View.VISIBLE);
                    customAlertDialog.dismiss();
                });
            } else {
                runOnUiThread(() -> {
                    shareThemeSelectEmuiButton.setText(R.string.select_emui_version);
                    shareThemeSelectEmuiButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 12));
                    sendThemeButton.setVisibility(View.GONE);
                    customAlertDialog.dismiss();
                });
            }
        });
        customAlertDialog.show();
    }

    /**
     * Blocking network call, run from the upload thread, sending the title, author, version,
     * version button text and profile id. A null reply becomes "1", whose length of 1 sends
     * uploadThemeButtonOnClick into its not-uploaded branch.
     */
    private String checkThemeExist() {
        String theme_id = NetworkHelper.sendRequestInRsa("https://theme-store.example/projects/hwtf/info/v2/contentProvider.php",
                "check_theme_exist",
                NetworkHelper.getCheckThemeExistMapParams(getDescriptionTitle(), getDescriptionAuthor(), getDescriptionVersion(),
                        shareThemeSelectEmuiButton.getText().toString(), UserData.Profile.getId()));
        if (theme_id != null)
            return theme_id;
        return "1";
    }

    /**
     * Accepts only names of one or more ASCII letters, digits, whitespace and the listed
     * punctuation; a null title fails. The result is only logged.
     */
    private boolean checkThemeNameCorrect() {
        if (themeName != null)
            return Pattern.matches("[a-zA-Z0-9\\s\\-$+_,:;=?@#|'<>.^*()%!-]+", themeName);
        return false;
    }

    /**
     * Runs the whole upload on a daemon thread behind a progress dialog: the theme id check, the
     * file set check, per-file upload with retries, and then the record insert. Every outcome
     * cancels the dialog and shows a result alert on the UI thread.
     */
    public void uploadThemeButtonOnClick(View view) {

        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity(), getContext(), false);
        customProgressDialog.show();
        Thread mThread = new Thread(() -> {
            String themeID = checkThemeExist();
            if (themeID.length() > 1) {
                List<File> files = Utils.getFilesFromTemp();
                boolean hwt = false;
                boolean png = false;
                boolean xml = false;
                // Each name sets at most one flag, tested in the order hwt, jpg, xml, so
                // "a.hwt.xml" counts only as hwt and names containing jpg set the png flag. All
                // three flags must be set, so a folder without a jpg or an xml name fails before
                // anything is sent.
                for (File file : files) {
                    String name = file.getName();
                    if (name.contains("hwt"))
                        hwt = true;
                    else
                    if (name.contains("jpg"))
                        png = true;
                    else
                    if (name.contains("xml"))
                        xml = true;
                }
                if (hwt && png && xml) {
                    int count = files.size();
                    int i = 0;
                    // Every file in the temp list is sent, not only the three kinds checked above.
                    for (final File file : files) {
                        i++;
                        // Progress after this file, by integer division: with 3 files the dialog
                        // reads 33, 66 and then 100.
                        final int persent = i * 100 / count;
                        boolean uploaded = false;
                        // Retry each file until the upload succeeds
                        while (!uploaded) {
                            try {
                                uploadFile("https://theme-store.example/projects/hwtf/info/upload.php?themeid=" + themeID, new File(file.getAbsolutePath()));
                                uploaded = true;
                            } catch (IOException ignored) {
                                runOnUiThread(() -> customProgressDialog.setMessage(R.string.trouble_with_connection));
                                try {
                                    Thread.sleep(10000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                            runOnUiThread(() -> {
                                String message = getString(R.string.uploading_in_progress) + " " + persent + "%";
                                customProgressDialog.setMessage(message);
                            });
                            try {
                                // A two-second pause follows every successful upload before the
                                // next file starts.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The theme record is inserted only after every file has been sent. A failure
                    // here is logged and the not-uploaded dialog is shown instead.
                    boolean inserted = false;
                    try {
                        String tags = "";
                        // Tags come from the button text only when the tag dialog's last OK had at
                        // least one tag ticked.
                        if (sendTags)
                            tags = shareThemeSelectTagsButton.getText().toString();
                        // compressedImages and googlePlayLink hold whatever the last package read
                        // and the link dialog left; an empty string is sent when no link was
                        // entered.
                        Utils.insertTheme(themeID, themeName, tags,
                                shareThemeSelectEmuiButton.getText().toString(),
                                compressedImages, googlePlayLink, UserData.Profile.getId());
                        inserted = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!inserted) {
                        runOnUiThread(() -> {
                            customProgressDialog.cancel();
                            new CustomAlertDialog(getContext(), R.string.theme_not_uploaded,
                                    R.string.theme_not_uploaded_error_desc, true)
                                    .addLottieAnimation(R.raw.emoji_shock_lottie)
                                    .addButton(R.string.ok)
                                    .show();
                        });
                    } else runOnUiThread(() -> {
                        customProgressDialog.cancel();
                        sendThemeButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                        new CustomAlertDialog(getContext(), R.string.upload_complete,
                                R.string.upload_complete_desc, true)
                                .addLottieAnimation(R.raw.like_lottie)
                                .addButton(R.string.ok)
                                .show();
                    });
                } else {
                    runOnUiThread(() -> {
                        customProgressDialog.cancel();
                        new CustomAlertDialog(getContext(), R.string.theme_not_uploaded,
                                R.string.theme_not_uploaded_error_desc, true)
                                .addLottieAnimation(R.raw.emoji_shock_lottie)
                                .addButton(R.string.ok)
                                .show();
                    });
                }
            } else {
                runOnUiThread(() -> {
                    customProgressDialog.cancel();
                    new CustomAlertDialog(getContext(), R.string.theme_not_uploaded,
                            R.string.theme_not_uploaded_error_desc, true)
                            .addLottieAnimation(R.raw.emoji_shock_lottie)
                            .addButton(R.string.ok)
                            .show();
                });
            }
        });
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * Multi-choice dialog over tagsList. Selections live in a list created for each opening, so
     * the OK button sees only this dialog's ticks.
     */
    public void shareThemeSelectTagsButtonOnClick(View view) {
        final List<String> selectedTagsList = new ArrayList<>();
        if (tagsList.size() == 0) {
            // Fetched off the main thread only when the list is empty. The dialog opens once the
            // list holds tags.
            new Thread(() -> {
                loadTagsList();
                if (tagsList.size() > 0)
                    runOnUiThread(() -> shareThemeSelectTagsButtonOnClick(view));
            }).start();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
            StringBuilder tags = new StringBuilder();
            // Confirming with nothing ticked clears sendTags but leaves the button's previous text
            // in place.
            if (selectedTagsList.size() == 0) {
                sendTags = false;
            } else {
                // Comma join with no trailing comma: ["a", "b", "c"] gives "a,b,c".
                for (int i = 0; i < selectedTagsList.size(); i++) {
                    tags.append(selectedTagsList.get(i));
                    if (i + 1 < selectedTagsList.size())
                        tags.append(",");
                }
                final String finalTags = tags.toString();
                runOnUiThread(() -> {
                    shareThemeSelectTagsButton.setText(finalTags);
                    shareThemeSelectTagsButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                });
                sendTags = true;
            }
        })
                .setMultiChoiceItems(tagsList.toArray(new String[0]), null, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        selectedTagsList.add(tagsList.get(which));
                    } else if (selectedTagsList.contains(tagsList.get(which))) {
                        selectedTagsList.remove(tagsList.get(which));
                    }
                });
        AlertDialog dialog = builder.create();
        // The background is set on show, once the dialog window exists.
        dialog.setOnShowListener(dialog1 -> {
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(ThemesHelper.getAlertsBackgroundTransparent(getContext()));
        });
        dialog.show();
    }

    public void shareThemeInsertGooglePlayLinkButtonOnClick(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setTitle(R.string.enter_google_play_link);

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setView(input);

        // The entry is accepted only when it is non-empty and contains "http"; any other text is
        // dropped without notice and the previous link stays.
        alert.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String link = input.getText().toString();
            if (!link.equals("") && link.contains("http")) {
                googlePlayLink = link;
                insertGooglePlayLinkButton.post(() -> {
                    insertGooglePlayLinkButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                    insertGooglePlayLinkButton.setText(googlePlayLink);
                });
            }
        });

        alert.setNegativeButton(R.string.cancel, (dialog, whichButton) -> dialog.cancel());

        AlertDialog alertDialog = alert.create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_alert_dialog_bg);
        alertDialog.show();
    }

    /**
     * Opens a description editor. The spinner lists the entry names, and picking one loads its
     * value into the text field. "Change value" stores the field back at that position. "Save
     * changes" stores it once more, then refreshes the preview and rewrites description.xml and
     * the package copy.
     */
    public void shareThemeChangeButtonOnClick(View view) {
        try {
            // tmpContentValues refers to the same list object as contentValuesList, so each
            // "change value" tap alters the live description at once; the assignment on save keeps
            // that same list.
            final List<ContentValues> tmpContentValues = contentValuesList;
            final List<String> keysList = new ArrayList<>();
            for (ContentValues contentValues : tmpContentValues) {
                keysList.add(contentValues.get("name").toString());
            }

            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, keysList);

            @SuppressLint("InflateParams") View alertDialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_change_theme_description, null);
            final Spinner alertSpinner = alertDialogView.findViewById(R.id.change_theme_desciption_spinner);
            final EditText insertValueEditText = alertDialogView.findViewById(R.id.change_theme_description_edittext);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(alertDialogView);
            builder.setNeutralButton(R.string.change_value, null);
            builder.setPositiveButton(R.string.save_changes, null);
            final AlertDialog alertDialog = builder.create();

            // Listeners are attached after show() because getButton returns the buttons only once
            // the dialog is shown; replacing the click listener keeps the dialog open after a tap.
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(view1 -> {
                        // Stores the pending edit first, so a value typed but not applied with
                        // "change value" is still saved.
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                                .callOnClick();
                        contentValuesList = tmpContentValues;
                        // Order matters: appendDescriptionToHwt packs the description.xml that
                        // updateFileDescription has just written.
                        updateDescription();
                        updateFileDescription();
                        appendDescriptionToHwt();
                        alertDialog.dismiss();
                    });

            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setOnClickListener(view12 -> {
                        int listId = alertSpinner.getSelectedItemPosition();
                        // The replacement keeps the spinner's name, so positions stay aligned with
                        // keysList.
                        ContentValues contentValues = new ContentValues(2);
                        contentValues.put("name", alertSpinner.getSelectedItem().toString());
                        contentValues.put("value", insertValueEditText.getText().toString());
                        tmpContentValues.set(listId, contentValues);
                    });

            alertSpinner.setAdapter(adapter);

            alertSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    insertValueEditText.setText(tmpContentValues.get(position).get("value").toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }

            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Rewrites TEMP_FOLDER/description.xml from contentValuesList, one element per entry, with the
     * name as the tag and the HTML-encoded value as text. For example, the name "title" with the
     * value "A & B" becomes <title>A &amp; B</title>. Names are written as they are.
     */
    private void updateFileDescription() {
        try {
            File xmlFile = new File(Consts.TEMP_FOLDER + File.separator + "description.xml");
            if (xmlFile.exists())
                xmlFile.delete();
            try (PrintWriter out = new PrintWriter(xmlFile)) {
                out.println("<?xml version='1.0' encoding='UTF-8' ?>");
                out.println("<HwTheme>");
                for (ContentValues contentValues : contentValuesList) {
                    out.println(String.format("<%s>%s</%s>", contentValues.get("name"), TextUtils.htmlEncode(String.valueOf(contentValues.get("value"))), contentValues.get("name")));
                }
                out.println("</HwTheme>");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the preview chips, one per entry, with the name in bold before the value. The
     * removal and each addition are posted to the same view, so they run in that order on the UI
     * thread, even when called from readDataFromHwt's background thread.
     */
    private void updateDescription() {

        shareThemeInfoPreviewLinearlayout.post(() -> shareThemeInfoPreviewLinearlayout.removeAllViews());
        for (ContentValues contentValues : contentValuesList) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ThemesHelper.getThemeColor(getContext(), 12));
            textView.setText(Html.fromHtml(String.format("<b>%s</b> %s", contentValues.get("name"), contentValues.get("value"))));
            textView.setBackground(ThemesHelper.getDrawable(getContext(), R.drawable.chip_drawable));
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewLayoutParams.setMargins(0, Utils.dpToPx(getContext(), 2), 0, Utils.dpToPx(getContext(), 2));
            textView.setLayoutParams(textViewLayoutParams);
            textView.setPadding(Utils.dpToPx(getContext(), 8), Utils.dpToPx(getContext(), 4), Utils.dpToPx(getContext(), 8), Utils.dpToPx(getContext(), 4));
            shareThemeInfoPreviewLinearlayout.post(() -> shareThemeInfoPreviewLinearlayout.addView(textView));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the file chooser; request 10 is the screenshot picker, whose
        // "SELECTED_ITEMS" URIs go to screenshotsDialog. Results other than RESULT_OK are ignored.
        if (requestCode == 0)
            if (resultCode == RESULT_OK) {
                readActivityResult(data, false);
            }
        if (requestCode == 10) { //Screenshots Activity result
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> filesToUpload = data.getParcelableArrayListExtra("SELECTED_ITEMS");
                screenshotsDialog.addScreenshots(filesToUpload);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress dialog, then, on a new thread, clears and recreates the temp folder and
     * resolves the package URI. The package is then either rejected or read, after which the
     * preview card is revealed.
     */
    private void readActivityResult(Intent data, boolean shareResult) {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity(), getContext(), false);
        customProgressDialog.makeBlurWhileShow(false);
        customProgressDialog.setMessage(getString(R.string.loading_in_progress));
        customProgressDialog.show();

        Log.d(TAG, "readResult");
        try {
            new Thread(() -> {
                Uri uri;

                String realPath;

                Utils.deleteFiles(Consts.TEMP_FOLDER);
                Log.i(TAG, Consts.TEMP_FOLDER);
                // The folder is recreated after deletion so the unpacking and the copy have
                // somewhere to write.
                new File(Consts.TEMP_FOLDER + File.separator).mkdirs();
                if (shareResult) {
                    uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
                    realPath = uri.getPath();
                } else {
                    uri = data.getData();
                    realPath = uri.getPath();
                }
                // source is the path taken from the URI, used only for the app-data check; the
                // package is read through the URI itself. destination is replaced later in
                // readDataFromHwt by a file named after UUThemeID.
                source = new File(realPath);
                realPath = uri.getLastPathSegment();
                destination = new File(Consts.TEMP_FOLDER + File.separator + realPath);
                // Rejected when the path resolves inside this app's data directory or when the
                // last segment lacks ".hwt": "theme.hwt" passes, "theme.zip" fails. A null last
                // segment skips the extension test.
                if (!isOutsideAppData(source) || (null != realPath && !realPath.contains(".hwt"))) {
                    customProgressDialog.cancel();
                    runOnUiThread(() -> {
                        CustomAlertDialog wrongFile = new CustomAlertDialog(getContext(),
                                R.string.wrong_file, R.string.choose_hwt_file);
                        // Yes clears the dismiss listener before dismissing, so reopening the
                        // chooser does not also finish the activity. No, or any other dismissal,
                        // finishes it.
                        wrongFile.addAccentButton(android.R.string.yes, view -> {
                            wrongFile.setOnDismissListener(null);
                            wrongFile.dismiss();
                            showFileChooser();
                        })
                                .addButton(android.R.string.no, view -> getActivity().finish())
                                .setOnDismissListener(dialog -> getActivity().finish());
                        wrongFile.show();
                    });
                } else {
                    // Runs on this background thread; readDataFromHwt posts its own view work to
                    // the UI thread.
                    readDataFromHwt(uri);

                    customProgressDialog.cancel();
                    Animation mLoadAnimation =
                            AnimationUtils.loadAnimation(getContext(), R.anim.cardview_translate_swipe_right_to_left);
                    mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            runOnUiThread(() -> {
                                shareThemeButton.setTextColor(ThemesHelper.getThemeColor(getContext(), 10));
                                scrollDown();
                            });
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Visibility and the animation start are posted together so the card is
                    // visible when the animation begins.
                    shareThemePreviewView.post(() -> {
                        shareThemePreviewView.setVisibility(View.VISIBLE);
                        shareThemePreviewView.startAnimation(mLoadAnimation);
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Unpacks the package, parses description.xml into contentValuesList, copies the package bytes
     * to TEMP_FOLDER/<UUThemeID>.hwt and adds an image view for each compressed JPEG found. Parse
     * and image errors are logged and reading goes on; a copy error skips the screenshot step.
     */
    private void readDataFromHwt(Uri fileUri) {
        try {
            if (Utils.unpackHwt(getContext(), fileUri)) {
                try {
                    contentValuesList = Utils.parseXmlString(Utils.prepareXpp(Utils.readXmlFromFile(getContext())));
                    // The preview, themeName and the name check need at least one entry; an empty
                    // list leaves themeName as it was.
                    if (!contentValuesList.isEmpty()) {
                        updateDescription();
                        themeName = getDescriptionTitle();
                        if (UUThemeID == null)
                            //generate UUTheme ID
                            UUThemeID = themeName;
                        Log.i("read_data_from_hwt", "NameIsCorrect " + checkThemeNameCorrect());
                    }
                } catch (Exception e) {
                    Log.e("read_data_from_hwt", e.getMessage());
                }
            } else {
                // When unpackHwt reports failure, a non-cancelable dialog offers another pick or
                // finishes the activity; the copy below still runs.
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setCancelable(false);
                    builder.setTitle(R.string.error)
                            .setMessage(R.string.wrong_theme_package)
                            .setNeutralButton(R.string.select_another_theme, (dialog, which) -> showFileChooser())
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> getActivity().finish())
                            .show();
                });
            }
            destination = new File(Consts.TEMP_FOLDER + File.separator + UUThemeID + ".hwt");
            try (InputStream in = getContentResolver().openInputStream(fileUri);
                 FileOutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1)
                    out.write(buffer, 0, count);
            }
            // Reset before counting so a second read in the same activity does not add to the old
            // count.
            compressedImages = 0;
            try {
                List<File> filesList = Utils.getFilesList(new File(Consts.TEMP_FOLDER));
                String path;
                for (File file : filesList) {
                    path = file.getPath();
                    // Only paths containing both "compressed" and ".jpg" count; each one that is
                    // displayed without throwing adds one to compressedImages.
                    if (path.contains("compressed") && path.contains(".jpg"))
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageBitmap(ImageHelper.getRoundedCornerBitmap(bitmap, 25));
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setAdjustViewBounds(true);
                            imageView.setPadding(16, 0, 16, 0);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            runOnUiThread(() -> screenshotsLinearlayout.addView(imageView));
                            compressedImages++;
                        } catch (Exception e) {
                            Log.e("read_data_from_hwt", e.getMessage());
                        }
                }
            } catch (Exception e) {
                Log.e("read_data_from_hwt", e.getMessage());
            }
        } catch (Exception e) {
            Log.e("read_data_from_hwt", e.getMessage());
        }
    }

    /**
     * The first entry whose name equals "title", ignoring case, supplies the value; null when
     * there is none, which makes checkThemeNameCorrect return false.
     */
    private String getDescriptionTitle() {
        for (ContentValues contentValues : contentValuesList) {
            if (contentValues.get("name").toString().equalsIgnoreCase("title")) return contentValues.get("value").toString();
        }
        return null;
    }

    /**
     * Same lookup for "author"; it and the "version" lookup below return "" when absent, so
     * checkThemeExist always gets a string for both.
     */
    private String getDescriptionAuthor() {
        for (ContentValues contentValues : contentValuesList) {
            if (contentValues.get("name").toString().equalsIgnoreCase("author")) return contentValues.get("value").toString();
        }
        return "";
    }

    public String getDescriptionVersion() {
        for (ContentValues contentValues : contentValuesList) {
            if (contentValues.get("name").toString().equalsIgnoreCase("version")) return contentValues.get("value").toString();
        }
        return "";
    }

    private void appendDescriptionToHwt() {
        try {
            // The package is rewritten into a new file with every entry but description.xml,
            // which is taken from the file updateFileDescription wrote; the new file then
            // replaces the package.
            File hwtFile = new File(Consts.TEMP_FOLDER + File.separator + UUThemeID + ".hwt");
            // The new archive is written to <UUThemeID>.tmp so the package stays intact until
            // renameTo swaps it in; a failed rename throws and is printed like any other error.
            File newHwtFile = new File(Consts.TEMP_FOLDER + File.separator + UUThemeID + ".tmp");
            FileOutputStream fos = new FileOutputStream(newHwtFile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            ZipInputStream zis = new ZipInputStream(new FileInputStream(hwtFile));
            byte[] buffer = new byte[8192];
            int count;
            ZipEntry oldEntry;
            while ((oldEntry = zis.getNextEntry()) != null) {
                if (oldEntry.getName().equals("description.xml"))
                    continue;
                // New entries carry only the name; the old entry's time and comment are not
                // copied.
                zos.putNextEntry(new ZipEntry(oldEntry.getName()));
                while ((count = zis.read(buffer)) != -1)
                    zos.write(buffer, 0, count);
                zos.closeEntry();
            }
            zis.close();
            // description.xml is appended last, after all other entries.
            ZipEntry ze = new ZipEntry("description.xml");
            zos.putNextEntry(ze);
            FileInputStream fis = new FileInputStream(Consts.TEMP_FOLDER + File.separator + "description.xml");
            while ((count = fis.read(buffer)) != -1)
                zos.write(buffer, 0, count);
            fis.close();
            zos.closeEntry();
            zos.close();
            if (!newHwtFile.renameTo(hwtFile))
                throw new IOException("Could not replace " + hwtFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the file as multipart form data under the part "file" with its own name, plus a fixed
     * extra field. Only an IOException reaches the caller; any server response, whatever its
     * status, is logged and counts as sent in the retry loop.
     */
    private void uploadFile(String albumUrl, File localFile) throws IOException {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", localFile.getName(), RequestBody.create(MediaType.parse("text/plain"), localFile))
                .addFormDataPart("other_field", "other_field_value")
                .build();

        Request request = NetworkHelper.getPostRequest(albumUrl, requestBody);

        // try-with-resources closes the response, and with it the body, after logging.
        try (Response response = NetworkHelper.client.newCall(request).execute()) {
            Log.i("upload_file", response.message());
        }
    }

    private synchronized void loadTagsList() {
        // The load started in onCreate may still run when the dialog asks for the list; the
        // second caller waits for it and does not append the tags again.
        if (tagsList.size() > 0) return;
        // Reads the "tags" array in order. A failure is logged; if nothing was added, the list
        // stays empty and the next button click fetches again. Both loaders are synchronized on
        // the activity, so a tag load and a version load also wait for each other.
        try {
            JSONObject jsonObject = new JSONObject(Utils.getStringFromLink("https://theme-store.example/projects/hwtf/android_json/tags.json"));
            JSONArray tagsArray = jsonObject.getJSONArray("tags");
            for (int i = 0; i < tagsArray.length(); i++) {
                tagsList.add(tagsArray.getString(i));
            }
        } catch (Exception e) {
            Log.e("alert_select_tags", e.getMessage());
        }
    }

    private synchronized void loadEmuiList() {
        // The load started in onCreate may still run when the dialog asks for the list; the
        // second caller waits for it and does not append the versions again.
        if (versionsList.size() > 0) return;
        // Reads the "versions" array in order, with the same failure handling as loadTagsList.
        try {
            JSONObject jsonObject = new JSONObject(Utils.getStringFromLink("https://theme-store.example/projects/hwtf/android_json/versions.json"));
            JSONArray versionArray = jsonObject.getJSONArray("versions");
            for (int i = 0; i < versionArray.length(); i++) {
                versionsList.add(versionArray.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Compares canonical paths, so ".." parts and symlinks are resolved first. With the data dir
     * /data/data/app, both /data/data/app and /data/data/app/files/t.hwt return false, while
     * /data/data/app2/t.hwt returns true because the separator is appended before startsWith. An
     * IOException also returns false, which readActivityResult treats as a rejected file.
     */
    private boolean isOutsideAppData(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return !path.equals(dataDir) && !path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the activity itself so anonymous listeners can reach it where this would mean the
     * listener.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Returns the activity as a Context, for the same use inside listeners and dialogs.
     */
    final Context getContext() {
        return this;
    }
}
