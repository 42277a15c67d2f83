/*
 * Backs one theme card in a RecyclerView list with the actions the card can trigger: downloading
 * the theme file, buying a theme or opening its store page, sharing, rating, contacting the
 * designer, and showing screenshot thumbnails and status icons. The free and paid paths both go
 * through runDownload. A true result means a new download was handed off, and a false result sends
 * the user to the system theme manager app. When a download completes, the theme's id is added to
 * the installed-themes list. followTheme and loadDesignerContactInfo read that list back using the
 * id derived from the same download link. Network work and bulk view creation run on new threads
 * and hand their results back to the UI thread with View.post.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.zenveza.gmanrainy.emuithemestore.BillingHelper;
import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.activity.DesignerThemesActivity;
import com.zenveza.gmanrainy.emuithemestore.activity.MainActivity;
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity;
import com.zenveza.gmanrainy.emuithemestore.consts.Consts;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeRatingDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.utils.AdMobHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Holds no per-item data of its own, so each method takes the ThemeEnum or views it acts on as
 * arguments. The only mutable instance state is the notification of the latest download.
 */
public class BaseThemeItem extends RecyclerView.ViewHolder {

    private static final String TAG = "BaseThemeItem";
    /**
     * Every download notification started from these holders uses this one channel id.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "themes_adapter_download_notification";
    /**
     * Created in downloadStart and reused by progressUpdated and downloadComplete of the same
     * download, so those callbacks depend on downloadStart having run first.
     */
    private NotificationHelper notificationHelper;

    public BaseThemeItem(View itemView) {
        super(itemView);
    }

    /**
     * Without force, a theme file that already exists counts as already downloaded, and the call
     * returns false without downloading.
     */
    public boolean runDownload(View view, String downloadUrl, String themeName) {
        return runDownload(view, downloadUrl, themeName, false);
    }

    /**
     * Returns true only when a new download was started. It returns false when the file exists and
     * force is false, or when setting up the download threw. With force, an existing file is
     * deleted and fetched again.
     */
    public boolean runDownload(final View view, String downloadUrl, final String themeName, boolean force) {
        try {
            // The cast throws when the view's context is not an Activity. The exception is caught
            // and logged so the download path still runs.
            ActivityCompat.requestPermissions((Activity) view.getContext(), Consts.PERMISSION_STRING_ARRAY, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            //get file ID
            String id = Utils.getThemeUniqId(downloadUrl);
            // When no id can be derived from the URL, the theme name becomes the file name, so two
            // themes with the same title share one file.
            if (id == null) id = themeName;

            // For example, id "abc" yields the themes folder path followed by "abc.hwt". The same
            // name is passed to setDownloadTo below, so this existence check looks at the file the
            // download would write.
            String fileNamePath = FileUtils.getThemesFolderFullPath() + id + ".hwt";
            //check if file is already exists
            File f = new File(fileNamePath);
            if (f.exists()) {
                if (force) f.delete();
                else return false;
            }

            // id is reassigned above, so the anonymous listener needs this effectively final copy.
            String finalId = id;
            DownloadHelper downloadHelper = new DownloadHelper.Builder(view.getContext())
                    .setTitle(themeName)
                    .setDownloadUrl(downloadUrl)
                    .setDownloadTo(FileUtils.getThemesFolder(), id + ".hwt")
                    .setDownloadListener(new DownloadHelper.DownloadListener() {
                        @Override
                        public void downloadStart() {
                            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.downloading_theme_started, themeName), Toast.LENGTH_SHORT).show();
                            // The notification starts with an indeterminate bar because no
                            // progress value has arrived yet.
                            notificationHelper = new NotificationHelper.Builder(view.getContext())
                                    .setNotificationChannel(NOTIFICATION_CHANNEL_ID)
                                    .setSmallIcon(R.drawable.ic_download_black)
                                    .setContentTitle(view.getContext().getString(R.string.downloading_theme_started, themeName))
                                    .setContentText("")
                                    .showIndeterminateProgressBar(true)
                                    .build();
                            notificationHelper.show();
                        }

                        @Override
                        public void progressUpdated(int progress) {
                            // Uses the notification created in downloadStart.
                            notificationHelper.setProgress(progress);
                        }

                        @Override
                        public void downloadComplete() {
                            // Turns the progress notification into a completion notice. Tapping it
                            // opens MainActivity with the theme-manager action.
                            notificationHelper.setTitle(view.getContext().getString(R.string.notification_download_title, themeName))
                                    .setMessage(view.getContext().getString(R.string.notification_download_content))
                                    .setClickAction(MainActivity.class, "open_theme_manager_action")
                                    .stopShowingProgressBar();
                            // Records the id so that later checkThemeIsInstalled calls made with
                            // getThemeUniqId of the same download link report this theme as
                            // installed.
                            UserData.ThemesInfo.addToInstalledThemesList(finalId);
                        }
                    })
                    .build();
            // The method returns true right after this call; completion is reported later through
            // the listener.
            downloadHelper.start();
        } catch (Exception ex) {
            // Any failure while preparing the download is reported to the user as a missing write
            // permission.
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.you_must_give_write_permission), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void showDonationAlert(Context context, ThemeEnum mainItem) {
        // Non-donation themes get no dialog at all.
        if (mainItem.isDonation()) {
            new CustomAlertDialog(context, "Say Thanks!", "Support the designer of this theme if you like it and want to see more themes from this designer.")
                    .addImage(R.drawable.ic_money_pig)
                    .addAccentButton("Go to donation page", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens a fixed external donation page in the browser.
                            Utils.openPageInBrowser(context, "http://donations.example/d/100000");
                        }
                    })
                    .addButton(R.string.cancel)
                    .show();
        }
    }

    public void copyDownloadLink(Context context, ThemeEnum mainItem) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the download link after Utils.fixUrl, not the raw field, and the clip
        // label is empty.
        ClipData clip = ClipData.newPlainText("", Utils.fixUrl(mainItem.download_link));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, R.string.link_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static because it uses only its arguments. A background thread creates one thumbnail per
     * link, while view insertion and image loading are posted to the container's UI thread. Each
     * call appends views and does not clear old ones, so calling it twice shows every thumbnail
     * twice.
     */
    public static void loadScreenshotsPreview(LinearLayout linearLayout, ThemeEnum mainItem) {
        Log.d(TAG, "loadScreenshotsPreview");
        Thread thread = new Thread(() -> {
            List<String> listOfLink = mainItem.getBitmapsLinks();
            for (int i = 0; i < listOfLink.size(); i++) {
                try {
                    // A null parent means the inflated view carries no layout params. Those are
                    // set in onFinalImageSet once the image size is known.
                    final SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.theme_screenshoots_tumbnail, null);
                    // The per-iteration copy lets both lambdas capture the index of their own
                    // thumbnail.
                    final int position = i;
                    imageView.setOnClickListener((view) -> {
                        List<String> links = new ArrayList<>();
                        // The viewer's list is rebuilt from count_previews rather than from
                        // listOfLink. For example, count_previews 3 gives preview_link +
                        // "preview_0.jpg" through "preview_2.jpg", and the viewer opens at the
                        // tapped thumbnail's index.
                        for (int counter = 0; counter < mainItem.count_previews; counter++)
                            links.add(mainItem.preview_link + "preview_" + counter + ".jpg");
                        new ImageViewer.Builder<>(linearLayout.getContext(), links).setStartPosition(position).allowSwipeToDismiss(true).hideStatusBar(true).allowZooming(true).show();
                    });
                    // Adding views and attaching controllers must happen on the UI thread, so that
                    // work is posted.
                    linearLayout.post(() -> {
                        ImageRequest request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(listOfLink.get(position)))
                                .setProgressiveRenderingEnabled(true)
                                .build();
                        // Passing the old controller lets Fresco reuse it instead of building a
                        // fresh hierarchy.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setOldController(imageView.getController())
                                .setControllerListener((new BaseControllerListener<ImageInfo>() {
                                    @Override
                                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                        // Keeps the image's own shape. For example, 1080x2340
                                        // gives a ratio of about 0.46, so with the row's fixed
                                        // height the thumbnail is narrow.
                                        imageView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                        // Every thumbnail takes the container's height, and its
                                        // width wraps to that aspect ratio.
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, linearLayout.getLayoutParams().height));
                                    }
                                }))
                                .build();
                        linearLayout.addView(imageView);
                        imageView.setController(controller);
                    });
                } catch (Exception e) {
                    // This catch covers only inflation and listener setup. The posted block runs
                    // later, outside this try.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void followTheme(Context context, ThemeEnum mainItem) {
        if (UserData.Profile.isLoggedIn()) {
            // The rating dialog gets the theme id and whether this theme's file was recorded as
            // installed.
            new ThemeRatingDialog(context, mainItem.id, UserData.ThemesInfo.checkThemeIsInstalled(Utils.getThemeUniqId(mainItem.download_link))).show();
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                    .setMessage(R.string.need_login_for_set_rating)
                    .addButton(R.string.login, view -> {
                        LoginActivity.openForLoginOnly(context);
                        dialog.dismiss();
                    })
                    .addButton(R.string.ok)
                    .show();
        }
    }

    public void shareTheme(Context context, ThemeEnum mainItem) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The context must be an Activity because of this cast. The progress dialog stays up until
        // the link callback fires.
        CustomProgressDialog dialog = new CustomProgressDialog((Activity) context, context, null, context.getString(R.string.please_wait), false);
        dialog.show();
        // Builds a short dynamic link to the backend share page for this theme id. The domain
        // prefix comes from the loaded config, and Android parameters target the given package.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(String.format("https://store-backend.example/share?id=%s", mainItem.id)))
                .setDomainUriPrefix(Config.LoadedConfigs.DYNAMIC_LINK_PREFIX)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.zenveza.gmanrainy.themestore").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(task -> {
                    ((Activity) context).runOnUiThread(dialog::dismiss);

                    // The wait dialog has already been dismissed on the UI thread whatever the
                    // outcome. A failed task or a null short link ends the share silently.
                    if (task.isSuccessful()) {
                        // Short link created
                        Uri shortLink = task.getResult().getShortLink();
                        Uri flowchartLink = task.getResult().getPreviewLink();
                        if (shortLink != null) {
                            // The shared text holds the theme title and the short link, sent as
                            // plain text through the system share sheet.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("Look at this theme: %s\nIt can be found: %s\nSent by Themes for Huawei & Honor", mainItem.title, shortLink.toString()));
                            sendIntent.setType("text/plain");
                            context.startActivity(sendIntent);
                        }
                    }
                });

    }

    public void showAdIfNeed() {
        // Counts theme views in persisted user data. For example, with a threshold of 3, the calls
        // give counts 1, 2, 3; the third resets the count to 0 and shows an ad.
        UserData.ADInfo.setCountShownThemes(UserData.ADInfo.getCountShownThemes() + 1);
        if (UserData.ADInfo.getCountShownThemes() == Config.LoadedConfigs.AD_FREQUENCY_THRESHOLD) {
            UserData.ADInfo.setCountShownThemes(0);
            AdMobHelper.show();
        }
    }

    public void openQuickSearchPage(Context context, String name, String value) {
        // name is used as the extra key, so the caller chooses which filter DesignerThemesActivity
        // receives.
        Intent themesDesignerIntent = new Intent(context, DesignerThemesActivity.class);
        themesDesignerIntent.putExtra(name, value);
        context.startActivity(themesDesignerIntent);
    }

    /**
     * Either callable may be null. An exception thrown by a callable is logged and does not stop
     * the animation.
     */
    public void callAnimation(View view, int animationId, Callable onStart, Callable onFinished) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (onStart != null) {
                    try {
                        onStart.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before onFinished runs, so the view is no longer
                // animating when the callback reads or changes it.
                view.clearAnimation();
                if (onFinished != null) {
                    try {
                        onFinished.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Plays the animation once with the listener above.
        view.startAnimation(animation);
    }

    public void loadDesignerContactInfo(View buttonContactWithDesigner, ThemeEnum mainItem) {
        String id = Utils.getThemeUniqId(mainItem.download_link);
        // The contact button is set up only for themes whose id is in the installed list.
        // Otherwise nothing happens and the button keeps its current visibility.
        if (UserData.ThemesInfo.checkThemeIsInstalled(id)) {
            Thread thread = new Thread(() -> {
                // -1 means the theme has no designer record, and the button is left as it is.
                if (mainItem.designer_info_id != -1) {
                    try {
                        JSONObject contactJSONObject = UserData.ThemesInfo.getDesignerJSONObject(mainItem.designer_info_id);
                        // Contact details are cached per designer id in user data, so the network
                        // is used only on the first lookup. The fetched JSON is stored for later
                        // calls.
                        if (contactJSONObject == null) {
                            Log.d("loadDesignerInfo", "Load from network");
                            String response = NetworkHelper.sendRequestWithoutRsa("https://store-backend.example/projects/hwtf/info/v2/contentProvider.php", "get_designer_info", NetworkHelper.getDesignerInfoMapParams(mainItem.designer_info_id, mainItem.author));
                            // A failed request or a response that is not JSON throws here and is
                            // caught below. Nothing is cached and the button stays hidden.
                            contactJSONObject = new JSONObject(response);
                            UserData.ThemesInfo.addDesignerJSONObject(mainItem.designer_info_id, contactJSONObject);
                        }
                        final JSONObject finalContact = contactJSONObject;
                        // Visibility and the click listener are set on the UI thread.
                        buttonContactWithDesigner.post(() -> {
                            buttonContactWithDesigner.setVisibility(View.VISIBLE);
                            buttonContactWithDesigner.setOnClickListener((View v) -> {
                                // Fields are read in order: telegram, email, designer,
                                // telegram_channel. The first missing key stops the reads, so if
                                // "email" is absent, the designer name and channel both stay
                                // empty.
                                String tgChannel = "", email = "", designer = "", tg = "";
                                try {
                                    tg = finalContact.getString("telegram");
                                    email = finalContact.getString("email");
                                    designer = finalContact.getString("designer");
                                    tgChannel = finalContact.getString("telegram_channel");
                                } catch (Exception e) {
                                    // missing fields keep the values read so far
                                }
                                final CustomAlertDialog dialog = new CustomAlertDialog(buttonContactWithDesigner.getContext())
                                        .setMessage(buttonContactWithDesigner.getContext().getString(R.string.contact_with_designer) + " " + designer)
                                        .addLottieAnimation(R.raw.developer_contact_lottie);
                                Log.d("loadDesignerInfo", "tch: " + tg);
                                // A button is added only for a non-empty value. The literal text
                                // "null" also counts as absent.
                                if (tg != null && !tg.equals("null") && !tg.isEmpty()) {
                                    String finalTg = tg;
                                    dialog.addButton("Telegram", (view) -> {
                                        if (Utils.isAppInstalled(buttonContactWithDesigner.getContext(), "org.telegram.messenger")) {
                                            try {
                                                // Drops the value's first character before appending
                                                // it to the Telegram web prefix. For example, "@abc"
                                                // becomes the path "abc".
                                                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://t.me/" + finalTg.substring(1)));
                                                buttonContactWithDesigner.getContext().startActivity(telegramIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Without the Telegram app installed, a fallback
                                            // dialog offers the app's store page or copies the
                                            // link instead.
                                            CustomAlertDialog dialog1 = new CustomAlertDialog(buttonContactWithDesigner.getContext());
                                            dialog1.addLottieAnimation(R.raw.emoji_shock_lottie)
                                                    .setMessage(R.string.cant_have_telegram_message)
                                                    .addButton(R.string.google_play_page, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            buttonContactWithDesigner.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonContactWithDesigner.getContext().getString(R.string.telegram_googleplay))));
                                                            dialog1.dismiss();
                                                        }
                                                    }).addButton(R.string.copy_telegram_chat, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        ClipboardManager clipboard = (ClipboardManager)
                                                                buttonContactWithDesigner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                                        // The copied link is built with the same
                                                        // first-character trim as the Telegram intent above.
                                                        ClipData clip = ClipData.newPlainText("", "http://t.me/" + finalTg.substring(1));
                                                        clipboard.setPrimaryClip(clip);
                                                        dialog1.dismiss();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            dialog1.show();
                                        }
                                    });
                                }
                                if (tgChannel != null && !tgChannel.equals("null") && !tgChannel.isEmpty()) {
                                    String finalTgChannel = tgChannel;
                                    dialog.addButton("Telegram Channel", (view) -> {
                                        if (Utils.isAppInstalled(buttonContactWithDesigner.getContext(), "org.telegram.messenger")) {
                                            try {
                                                // Unlike the personal handle, the channel value is
                                                // used as a complete URI with no trimming.
                                                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTgChannel));
                                                buttonContactWithDesigner.getContext().startActivity(telegramIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            CustomAlertDialog dialog1 = new CustomAlertDialog(buttonContactWithDesigner.getContext());
                                            dialog1.addLottieAnimation(R.raw.emoji_shock_lottie)
                                                    .setMessage(R.string.cant_have_telegram_message)
                                                    .addButton(R.string.google_play_page, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            buttonContactWithDesigner.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonContactWithDesigner.getContext().getString(R.string.telegram_googleplay))));
                                                            dialog1.dismiss();
                                                        }
                                                    }).addButton(R.string.copy_telegram_chat, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        ClipboardManager clipboard = (ClipboardManager)
                                                                buttonContactWithDesigner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                                        // The channel value is copied exactly as stored.
                                                        ClipData clip = ClipData.newPlainText("", finalTgChannel);
                                                        clipboard.setPrimaryClip(clip);
                                                        dialog1.dismiss();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            dialog1.show();
                                        }
                                    });
                                }

                                if (email != null && !email.equals("null") && !email.isEmpty()) {
                                    String finalEmail = email;
                                    dialog.addButton("Email", (view) -> {
                                        Intent gmailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + finalEmail));
                                        // The email subject names the theme and its version, for
                                        // example "Title (1.2)". A chooser lets the user pick the
                                        // mail app.
                                        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, mainItem.title + " (" + mainItem.version + ")");
                                        buttonContactWithDesigner.getContext().startActivity(Intent.createChooser(gmailIntent, buttonContactWithDesigner.getContext().getString(R.string.send_email)));
                                    });
                                }
                                // Shows the dialog with whichever buttons were added. If no field
                                // qualified, it shows only the message and animation.
                                dialog.show();
                            });
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    public void setRatingIcon(float ratingsIconId, ImageView imageRating) {
        // -1 means no rating, and the icon is left untouched.
        if (ratingsIconId != -1) {
            int drawable = -1;
            // The rating is rounded to the nearest whole number. For example, 3.5 becomes 4
            // (happy) and 0.4 becomes 0. Any value outside 1 to 5 picks no drawable.
            switch (Math.round(ratingsIconId)) {
                case 1:
                    drawable = R.drawable.ic_poo_svg;
                    break;
                case 2:
                    drawable = R.drawable.ic_sad_svg;
                    break;
                case 3:
                    drawable = R.drawable.ic_shocked_svg;
                    break;
                case 4:
                    drawable = R.drawable.ic_happy_svg;
                    break;
                case 5:
                    drawable = R.drawable.ic_in_love_svg;
                    break;
            }
            // Only a matched drawable shows the icon. For unmatched values the view keeps its
            // previous visibility.
            if (drawable != -1) {
                imageRating.setVisibility(View.VISIBLE);
                imageRating.setImageDrawable(imageRating.getContext().getResources().getDrawable(drawable));
                imageRating.setOnClickListener((v) -> {
                    // The toast shows the unrounded rating, for example 3.5 rather than 4.
                    Toast.makeText(imageRating.getContext(), imageRating.getContext().getString(R.string.current_rating) + " " + ratingsIconId, Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    public void loadLiveWallpaperIcon(ImageView imageView) {
        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.ic_theme_livewallpaper_svg));
        imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.theme_livewallpaper_background));
        imageView.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.clockwise_rotation);
        // INFINITE repeat keeps the icon spinning until the view's animation is cleared or
        // replaced.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotateAnimation);
    }

    public void purchaseTheme(View view, ThemeEnum mainItem) {
        purchaseTheme(view, mainItem, null);
    }

    public void purchaseTheme(final View view, ThemeEnum mainItem, Callable onAfterInstall) {
        // The helper is built for this theme's product id. Its callbacks decide the next step, so
        // the instance is not kept after this method returns.
        BillingHelper billingHelper = new BillingHelper(view.getContext(), mainItem.product_id) {
            @Override
            public void onInitialized(BillingHelper billingHelper) {
                // The purchase flow starts only after billing reports it is initialized.
                billingHelper.purchase();
            }

            @Override
            public void isAlreadyPurchased() {
                // An owned theme is downloaded again without raising the download counter.
                boolean status = runDownload(view, mainItem.download_link, mainItem.title);
                if (status) {
                    try {
                        if (onAfterInstall != null)
                            onAfterInstall.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A false result means the file already exists or the download could not
                    // start. The user is sent to the system theme manager, and the callback is
                    // skipped.
                    Utils.executeAppByPackage(view.getContext(), "com.huawei.android.thememanager");
                }
            }

            @Override
            public void isPurchaseSuccess() {
                boolean status = runDownload(view, mainItem.download_link, mainItem.title);
                if (status) {
                    // Only a new purchase whose download actually started raises the server-side
                    // download counter.
                    Utils.downloadCounter(mainItem.id);
                    try {
                        if (onAfterInstall != null)
                            onAfterInstall.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.executeAppByPackage(view.getContext(), "com.huawei.android.thememanager");
                }
            }
        };
    }

    public void googlePlayTheme(View view, ThemeEnum mainItem) {
        // The download is counted before the store page opens, whether or not the user installs
        // the app.
        Utils.downloadCounter(mainItem.id);
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainItem.google_play_link)));
    }

    public void freeTheme(final View view, ThemeEnum mainItem) {
        freeTheme(view, mainItem, null);
    }

    public void freeTheme(final View view, ThemeEnum mainItem, Callable onAfterInstall) {
        // The download counter and onAfterInstall run only when a new download was started.
        // onAfterInstall exceptions are logged.
        if (runDownload(view, mainItem.download_link, mainItem.title)) {
            Utils.downloadCounter(mainItem.id);
            if (onAfterInstall != null)
                try {
                    onAfterInstall.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            // theme file already present: open the system theme manager
            Utils.executeAppByPackage(view.getContext(), "com.huawei.android.thememanager");
        }
    }

}
