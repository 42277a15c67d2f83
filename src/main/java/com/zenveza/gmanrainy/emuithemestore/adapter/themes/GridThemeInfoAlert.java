/*
 * Builds a theme details dialog for one ThemeEnum. The constructor inflates the layout and fills
 * in title, author, version, tags and rating. It also sets a download button label based on
 * install, purchase and Google Play status, then wires the buttons. Each user action goes to an
 * abstract hook that a subclass implements, so this class holds only layout and view state. show()
 * displays it in a blurred dialog, and screenshots load only once that dialog is shown. The
 * context must be an Activity, because show() casts it.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ComplaintDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.FastBlurredAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

public abstract class GridThemeInfoAlert {
    private Context context;
    private View rootView;
    private ThemeEnum themeEnum;
    private ImageButton shareThemeButton;
    private ImageButton moreButton;
    private ImageButton alertThemeButton;
    private ImageButton followThemeButton;
    private Button downloadThemeButton;
    private LinearLayout screenshotsLinearLayout;
    private LinearLayout tagsLinearLayout;
    /**
     * Tracks which panel is visible: false means the download panel, true means the extra panel.
     * Each tap on the more button flips it.
     */
    private boolean moreIsShowing = false;
    private final String TAG = "GridThemeInfoAlert";

    public abstract void loadScreenshots(LinearLayout screenshotsLinearLayout);
    public abstract void loadRatingView(ImageView ratingImageView);
    public abstract void downloadAction();
    public abstract void loadDesignerInfo(View contactDesignerButton);
    public abstract void onDesignerClickAction();
    public abstract void onTagClickAction(String tag);
    public abstract void shareAction();
    public abstract void followAction();
    public abstract void copyDownloadLinkAction();
    public abstract void onDismissAction();

    public GridThemeInfoAlert(Context context, ThemeEnum themeEnum){
        this.context = context;
        this.themeEnum = themeEnum;
        initViews();
        initListeners();
    }


    @SuppressLint("SetTextI18n")
    private void initViews () {
        // Inflated without a parent; the dialog attaches the view later in show().
        rootView = LayoutInflater.from(context).inflate(R.layout.grid_theme_info_alert,null);
        screenshotsLinearLayout = rootView.findViewById(R.id.screenshots_linearlayout);
        tagsLinearLayout = rootView.findViewById(R.id.tagsLinearLayout);

        ((TextView)rootView.findViewById(R.id.theme_title_textview)).setText(themeEnum.title);
        ((TextView)rootView.findViewById(R.id.theme_author_textview)).setText(Utils.removeWrongPosts(themeEnum.author));
        ((TextView)rootView.findViewById(R.id.theme_version_textview)).setText(themeEnum.version);

        moreButton = rootView.findViewById(R.id.alert_more_button);
        downloadThemeButton = rootView.findViewById(R.id.download_theme_button);
        followThemeButton = rootView.findViewById(R.id.follow_theme_button);
        alertThemeButton = rootView.findViewById(R.id.alert_theme_button);
        shareThemeButton = rootView.findViewById(R.id.share_theme_button);

        rootView.findViewById(R.id.theme_author_textview).setOnClickListener(view -> onDesignerClickAction());

        // EMUI versions are split on "/" into plain, non-clickable tags, e.g. "9/10" gives "9" and
        // "10". They are added before the theme tags, so they appear first.
        if(themeEnum.emui_version.length() > 0){
            for (String s:themeEnum.emui_version.split("/"))
                addTag(s);
        }

        // Theme tags are split on "," and each becomes clickable, passing its own text to
        // onTagClickAction. Pieces are not trimmed, so "dark, blue" yields "dark" and " blue".
        if(themeEnum.tags.length() > 0){
            for (String s:themeEnum.tags.split(","))
                addTag(s,true);
        }

        // Label priority is installed first, then paid, then Google Play, then a plain download;
        // an installed theme gets no icon.
        if(UserData.ThemesInfo.checkThemeIsInstalled(Utils.getThemeUniqId(themeEnum.download_link))){
            downloadThemeButton.setText(R.string.theme_already_installed);
            downloadThemeButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        else if(themeEnum.isPaid()){
            downloadThemeButton.setText(rootView.getContext().getString(R.string.buy));
            // Purchase status and price come from the billing helper on a background thread. The
            // button first shows plain Buy, and each later label change is posted back to the UI
            // thread.
            new Thread(()->{
                Log.d(TAG, "Start check price thread");
                if(UserData.Billing.getFastBillingHelper().checkPurchase(themeEnum.product_id))
                {
                    if(themeEnum.size>0){
                        // A purchased theme shows its size in whole megabytes by integer division,
                        // e.g. 25,400,000 bytes gives "25MB". With a size of 0 or less, the Buy
                        // label stays.
                        downloadThemeButton.post(()-> downloadThemeButton.setText(String.format("%s %s", rootView.getContext().getString(R.string.download), themeEnum.size/1000000L + "MB")));
                    }
                }
                else{
                    String price = UserData.Billing.getFastBillingHelper().getPrice(themeEnum.product_id);
                    // If no price is returned, the label stays at plain Buy.
                    if(price != null)
                        downloadThemeButton.post(() -> downloadThemeButton.setText(rootView.getContext().getString(R.string.buy) + " (" + price + ")"));
                }
            }).start();
            downloadThemeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_money_svg, 0);

        }
        else if (themeEnum.isGPTheme()) {
            downloadThemeButton.setText(rootView.getContext().getString(R.string.get_on_google_play));
            downloadThemeButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_google_play_svg, 0);
        }
		else {
            // The size is shown only when it is above 0; otherwise the button keeps its existing
            // text.
            if(themeEnum.size>0){
                downloadThemeButton.setText(String.format("%s %s", rootView.getContext().getString(R.string.download), themeEnum.size/1000000L + "MB"));
            }
            downloadThemeButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_cloud_download_outline_svg,0);
        }

        loadRatingView(rootView.findViewById(R.id.rating_imageview));

    }
    private void addTag(String text){
        addTag(text, false);
    }
    private void addTag(String text, boolean isClickable)
    {
        TextView tagTv = (TextView)LayoutInflater.from(context)
                .inflate(R.layout.tag_item,null,false);
        tagTv.setText(text);
        // The margins of 5 are raw pixels, since LayoutParams takes pixel values. Each tag is as
        // wide as its text and fills the row's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(5);
        params.setMarginEnd(5);
        tagTv.setLayoutParams(params);
        tagsLinearLayout.addView(tagTv);
        if(isClickable)
            tagTv.setOnClickListener(view -> onTagClickAction(text));
    }
    private void initListeners(){

        moreButton.setOnClickListener(view -> moreShowing());

        downloadThemeButton.setOnClickListener(view -> downloadAction());

        followThemeButton.setOnClickListener(view->{
            followAction();
        });

        shareThemeButton.setOnClickListener(view -> shareAction());

        // The complaint button is shown only when the theme counts as installed, checked by the id
        // derived from its download link.
        if (!UserData.ThemesInfo.checkThemeIsInstalled(Utils.getThemeUniqId(themeEnum.download_link)))
            alertThemeButton.setVisibility(View.GONE);
        else {
            alertThemeButton.setVisibility(View.VISIBLE);
            alertThemeButton.setOnClickListener(view -> {
                showComplaintAlert();
            });
        }
    }

    private void showComplaintAlert() {
        // Complaints need a logged-in profile. Otherwise a dialog offers a login button, which
        // opens LoginActivity in login-only mode and dismisses the dialog.
        if(UserData.Profile.isLoggedIn()){
            new ComplaintDialog(rootView.getContext(),themeEnum.id).show();
        }
        else {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(rootView.getContext());
            alertDialog.addLottieAnimation(R.raw.emoji_shock_lottie).setMessage(R.string.send_complaint_need_login).addButton(R.string.login,
                    (view)->{
                        LoginActivity.openForLoginOnly(context);
                        alertDialog.dismiss();
                    }).addButton(R.string.ok).show();
        }
    }

    private void moreShowing() {
        if(moreIsShowing){
            rootView.findViewById(R.id.download_linearlayout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.more_linearlayout).setVisibility(View.GONE);
            moreButton.setImageResource(R.drawable.ic_more_svg);
        }else{
            // The designer info hook runs every time the extra panel opens, not just once.
            loadDesignerInfo(rootView.findViewById(R.id.contact_developer_button));
            rootView.findViewById(R.id.download_linearlayout).setVisibility(View.GONE);
            rootView.findViewById(R.id.more_linearlayout).setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.ic_back_svg);
        }
        moreIsShowing = !moreIsShowing;
    }

    public void show(){
        FastBlurredAlertDialog alert = new FastBlurredAlertDialog((Activity)context,context);
        alert.setView(rootView);
        alert.setOnDismissListener(dialogInterface -> onDismissAction());
        // Screenshot loading waits until the dialog is on screen, through the show listener.
        alert.setOnShowListener(dialogInterface -> loadScreenshots(screenshotsLinearLayout));
        alert.show();
    }


}
