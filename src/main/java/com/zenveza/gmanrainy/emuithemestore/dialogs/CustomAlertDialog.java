/*
 * Builds a dialog on top of BlurredAlertDialog from one inflated layout that holds a title, a
 * message, an image, a GIF view, a Lottie view and a button area. Every constructor inflates that
 * layout first, so the setters and add methods can reach the cached views, and any title and
 * message are applied after. Builder-style methods return the dialog so calls chain, and each
 * button or checkbox is appended to the same layout in call order. show() applies the cancelable
 * flag and hides empty text before showing, and unless turned off each window focus change resets
 * the content width to 80% of the display width.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

public class CustomAlertDialog extends BlurredAlertDialog {

    /**
     * Used for inflation, resources and new views; the constructors that take only a Context also
     * cast it to Activity, so that context must be an Activity or the cast throws
     * ClassCastException.
     */
    private final Context context;
    /**
     * Root of the inflated layout; the view fields below are looked up from it once in
     * initialize() and stay null until then.
     */
    private View rootView = null;
    private TextView titleTextView = null;
    private TextView messageTextView = null;
    private LinearLayout buttonsLayout = null;
    private ImageView logoImageView = null;
    private SimpleDraweeView gifPreviewSimpleDraweeView = null;
    private LottieAnimationView lottieAnimationView = null;
    /**
     * Read only in show(), where it controls both back-press cancelling and cancelling on an
     * outside touch; the constructors with a cancelable argument set it before initialize().
     */
    private boolean cancelable = true;
    /**
     * These button settings are read when each button is created, so changing them affects only
     * buttons added afterwards.
     */
    private boolean useSimpleButtonStyle = false;
    /**
     * When true, every window focus change resizes the content through alertSize().
     */
    private boolean automaticChangeSize = true;
    /**
     * Passed to setTextSize(float), which treats the value as scaled pixels, so 15 means 15sp.
     */
    private int buttonsTextSize = 15;
    private boolean buttonsAllCaps = true;

    /**
     * initialize() must run before any setter, because the setters write to the views it finds.
     */
    public CustomAlertDialog(Context context) {
        super((Activity) context, context);
        this.context = context;

        initialize();
    }

    public CustomAlertDialog(Context context, String title, String message) {
        super((Activity) context, context);
        this.context = context;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    public CustomAlertDialog(Context context, String title, String message, boolean cancelable) {
        super((Activity) context, context);
        this.context = context;
        this.cancelable = cancelable;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    /**
     * Resource-id variant: setTitle(int) and setMessage(int) always make their views visible,
     * unlike the String setters, which hide them for null.
     */
    public CustomAlertDialog(Context context, int title, int message){
        super((Activity) context, context);
        this.context = context;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    public CustomAlertDialog(Context context, int title, int message, boolean cancelable){
        super((Activity) context, context);
        this.context = context;
        this.cancelable = cancelable;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    /**
     * Takes the Activity separately, so here the context does not itself have to be an Activity.
     */
    public CustomAlertDialog(Activity activity, Context context) {
        super(activity, context);
        this.context = context;

        initialize();
    }

    public CustomAlertDialog(Activity activity, Context context, String title, String message) {
        super(activity, context);
        this.context = context;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    public CustomAlertDialog(Activity activity, Context context, String title, String message, boolean cancelable) {
        super(activity, context);
        this.context = context;
        this.cancelable = cancelable;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    public CustomAlertDialog(Activity activity, Context context, int title, int message){
        super(activity, context);
        this.context = context;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    public CustomAlertDialog(Activity activity, Context context, int title, int message, boolean cancelable){
        super(activity, context);
        this.context = context;
        this.cancelable = cancelable;

        initialize();

        setTitle(title);
        setMessage(message);
    }

    /**
     * Inflates with a null parent and hands the root to setView(); the six view references found
     * here are what every setter and add method writes to.
     */
    private void initialize() {
        rootView = LayoutInflater.from(context).inflate(R.layout.alert_custom_dialog, null);

        setView(rootView);

        titleTextView = rootView.findViewById(R.id.custom_dialog_title_textview);
        messageTextView = rootView.findViewById(R.id.custom_dialog_message_textview);
        buttonsLayout = rootView.findViewById(R.id.custom_dialog_buttons_linearlayout);
        logoImageView = rootView.findViewById(R.id.custom_dialog_imageview);
        gifPreviewSimpleDraweeView = rootView.findViewById(R.id.gif_preview_simpledraweeview);
        lottieAnimationView = rootView.findViewById(R.id.lottie_animation_view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The base handling runs first; alertSize() only logs the decor view's measured height and
        // takes the new width from the display metrics.
        super.onWindowFocusChanged(hasFocus);

        if(automaticChangeSize)
            alertSize(getWindow().getDecorView().getMeasuredHeight());
    }

    /**
     * Puts the separator drawable on the buttons layout as its divider and returns the dialog so
     * the call chains like the add methods.
     */
    public CustomAlertDialog showDividersBetweenButtons(){
        buttonsLayout.setDividerDrawable(AppThemesHelper.getDrawable(rootView.getContext(), R.drawable.separator));
        return this;
    }

    /**
     * Builds a request from the resource id only to read its source URI, then gives that URI to a
     * new controller that autoplays animations.
     */
    private void loadGifImage(int id) {
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithResourceId(id)
                        .build();
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(imageRequest.getSourceUri())
                        .setAutoPlayAnimations(true)
                        .build();
        gifPreviewSimpleDraweeView.setController(draweeController);
    }

    /**
     * Shows a resource image such as a GIF, scaled with FIT_CENTER and rendered progressively; the
     * hierarchy is replaced before the new controller is attached.
     */
    private void loadGifNew(int id) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithResourceId(id)
                        .setProgressiveRenderingEnabled(true)
                        .build();

        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // The final-image callback may get a null ImageInfo; in that case no relayout is
                // requested.
                if (imageInfo == null) {
                    return;
                }

                updateViewSize(imageInfo);
            }
        };

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        gifPreviewSimpleDraweeView.setHierarchy(hierarchy);
        gifPreviewSimpleDraweeView.setController(controller);
    }

    /**
     * Requests a new layout pass so the view is measured again once the final image has been set;
     * the image info is not read.
     */
    private void updateViewSize(ImageInfo imageInfo) {
        gifPreviewSimpleDraweeView.requestLayout();
    }

    @Override
    public void show() {
        // The flag covers both back press and outside touches, so false keeps the dialog open
        // until something dismisses it, such as a button added without a click listener.
        super.setCancelable(cancelable);
        super.setCanceledOnTouchOutside(cancelable);
        // An empty string set through a setter leaves the view VISIBLE; it is hidden here, just
        // before showing, and nothing here makes it visible again.
        if (messageTextView.getText().toString().isEmpty()) {
            messageTextView.setVisibility(View.GONE);
        }

        if(titleTextView.getText().toString().isEmpty()){
            titleTextView.setVisibility(View.GONE);
        }

        super.show();
    }

    // Stretches the dialog content to 80% of the screen width
    private void alertSize(int height){
        Log.d("alertSize", "" + height);

        // A 1080 px wide display gives (int)(1080 * 0.8) = 864 px for the content width, centred
        // horizontally.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int newWidth = (int) (width * 0.8F);

        // Requires rootView's current layout params to be FrameLayout.LayoutParams; another type
        // throws ClassCastException, and null params throw on the next line.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.width = newWidth;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        rootView.setLayoutParams(params);
    }

    /**
     * Creates an accent-coloured button; a null click listener makes it dismiss the dialog, and
     * the long-click listener is passed through as given, null included.
     */
    public CustomAlertDialog addAccentButton(int stringResId, @Nullable View.OnClickListener onClick, @Nullable View.OnLongClickListener onLongClick){
        Button button = createAccentButton();

        button.setText(stringResId);
        if (onClick != null)
            button.setOnClickListener(onClick);
        else
            button.setOnClickListener(dismissOnClickListener());
        button.setOnLongClickListener(onLongClick);
        buttonsLayout.addView(button);

        return this;
    }

    /**
     * Same as the resource-id form, but with literal text.
     */
    public CustomAlertDialog addAccentButton(String title, @Nullable View.OnClickListener onClick, @Nullable View.OnLongClickListener onLongClick){
        Button button = createAccentButton();

        button.setText(title);

        if (onClick != null)
            button.setOnClickListener(onClick);
        else
            button.setOnClickListener(dismissOnClickListener());
        button.setOnLongClickListener(onLongClick);
        buttonsLayout.addView(button);

        return this;
    }

    /**
     * The shorter overloads pass null for the missing listeners, so their buttons dismiss the
     * dialog on click.
     */
    public CustomAlertDialog addAccentButton(int stringResId, @Nullable View.OnClickListener onClick){
        addAccentButton(stringResId, onClick, null);
        return this;
    }

    public CustomAlertDialog addAccentButton(String title, @Nullable View.OnClickListener onClick){
        addAccentButton(title, onClick, null);
        return this;
    }

    public CustomAlertDialog addAccentButton(int stringResId){
        addAccentButton(stringResId,null, null);
        return this;
    }

    public CustomAlertDialog addAccentButton(String title){
        addAccentButton(title,null, null);
        return this;
    }

    /**
     * A neutral button whose text colour is replaced by the theme colour AppThemesHelper returns
     * for 17; size, caps and margins come from createNeutralButton().
     */
    private Button createAccentButton() {
        Button button = createNeutralButton();

        button.setTextColor(AppThemesHelper.getThemeColor(context, 17));

        return button;
    }

    /**
     * Same flow as addAccentButton, but it keeps the neutral style's text colour.
     */
    public CustomAlertDialog addButton(int stringResId, @Nullable View.OnClickListener onClick, @Nullable View.OnLongClickListener onLongClick){
        Button button = createNeutralButton();

        button.setText(stringResId);

        if (onClick != null)
            button.setOnClickListener(onClick);
        else
            button.setOnClickListener(dismissOnClickListener());

        button.setOnLongClickListener(onLongClick);
        buttonsLayout.addView(button);

        return this;
    }

    public CustomAlertDialog addButton(String title, @Nullable View.OnClickListener onClick, @Nullable View.OnLongClickListener onLongClick){
        Button button = createNeutralButton();

        button.setText(title);

        if (onClick != null)
            button.setOnClickListener(onClick);
        else
            button.setOnClickListener(dismissOnClickListener());

        button.setOnLongClickListener(onLongClick);
        buttonsLayout.addView(button);

        return this;
    }

    public CustomAlertDialog addButton(int stringResId, @Nullable View.OnClickListener onClick){
        addButton(stringResId, onClick, null);
        return this;
    }

    public CustomAlertDialog addButton(String title, @Nullable View.OnClickListener onClick){
        addButton(title, onClick, null);
        return this;
    }

    public CustomAlertDialog addButton(int stringResId){
        addButton(stringResId,null, null);
        return this;
    }

    public CustomAlertDialog addButton(String title){
        addButton(title,null, null);
        return this;
    }

    /**
     * Each call returns a new listener that dismisses this dialog.
     */
    private View.OnClickListener dismissOnClickListener(){
        return v -> dismiss();
    }

    /**
     * useSimpleButtonStyle picks the borderless or the RoundedButton theme wrapper at creation
     * time; both variants pass R.style.RoundedButton as the third constructor argument.
     */
    private Button createNeutralButton(){
        Button button;
        if(useSimpleButtonStyle)
            button = new Button(new ContextThemeWrapper(context, R.style.Widget_AppCompat_Button_Borderless), null, R.style.RoundedButton);
        else
            button = new Button(new ContextThemeWrapper(context, R.style.RoundedButton), null, R.style.RoundedButton);

        // Each button spans the full width of the buttons layout, takes its content's height and
        // gets 8dp, converted by Utils.dpToPx, as the margin on every side.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int buttonMargins = Utils.dpToPx(context, 8);
        buttonParams.setMargins(buttonMargins, buttonMargins, buttonMargins, buttonMargins);

        button.setTextSize(buttonsTextSize);
        button.setAllCaps(buttonsAllCaps);
        button.setLayoutParams(buttonParams);
        button.setGravity(Gravity.CENTER);

        return button;
    }

    /**
     * The listener is set before setChecked, and a new CheckBox starts unchecked, so checked =
     * true fires the listener once with true, while false leaves it uncalled; the text colour is
     * the theme colour for 18.
     */
    public CustomAlertDialog addCheckBox(int stringResId, @Nullable CompoundButton.OnCheckedChangeListener onCheckChange, boolean checked){
        CheckBox checkBox = createCheckBox();

        checkBox.setText(stringResId);

        checkBox.setTextColor( AppThemesHelper.getThemeColor(context, 18));
        checkBox.setOnCheckedChangeListener(onCheckChange);
        checkBox.setChecked(checked);
        buttonsLayout.addView(checkBox);

        return this;
    }

    public CustomAlertDialog addCheckBox(String title, @Nullable CompoundButton.OnCheckedChangeListener onCheckChange, boolean checked){
        CheckBox checkBox = createCheckBox();

        checkBox.setText(title);

        checkBox.setTextColor(AppThemesHelper.getThemeColor(context, 18));
        checkBox.setOnCheckedChangeListener(onCheckChange);
        checkBox.setChecked(checked);
        buttonsLayout.addView(checkBox);

        return this;
    }

    /**
     * The checkbox starts unchecked, so the listener is not called when it is created.
     */
    public CustomAlertDialog addCheckBox(int stringResId, @Nullable CompoundButton.OnCheckedChangeListener onCheckChange){
        addCheckBox(stringResId, onCheckChange, false);
        return this;
    }

    public CustomAlertDialog addCheckBox(String title, @Nullable CompoundButton.OnCheckedChangeListener onCheckChange){
        addCheckBox(title, onCheckChange, false);
        return this;
    }

    private CheckBox createCheckBox() {
        return new CheckBox(context);
    }

    /**
     * Null hides the title; any other string, even an empty one, makes it visible, and show() then
     * hides an empty one.
     */
    public CustomAlertDialog setTitle(String title) {
        if (title == null)
            titleTextView.setVisibility(View.GONE);
        else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
        return this;
    }

    /**
     * Overrides the base setTitle(int), so it returns void and cannot be chained; the resource
     * text is always made visible.
     */
    @Override
    public void setTitle(int title) {
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
    }

    /**
     * Same null rule as setTitle(String).
     */
    public CustomAlertDialog setMessage(String message){
        if(message == null)
            messageTextView.setVisibility(View.GONE);
        else {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }
        return this;
    }

    /**
     * Always shows the message, like setTitle(int).
     */
    public CustomAlertDialog setMessage(int stringResId) {
        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(stringResId);
        return this;
    }

    /**
     * Replaces the drawable on each call, so only the last image is shown.
     */
    public CustomAlertDialog addImage(int resId){
        logoImageView.setImageDrawable(AppThemesHelper.getDrawable(context,resId));
        logoImageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the GIF view before the load starts; a second call replaces both its hierarchy and its
     * controller.
     */
    public CustomAlertDialog addGif(int resId){
        gifPreviewSimpleDraweeView.setVisibility(View.VISIBLE);
        loadGifNew(resId);
        return this;
    }

    public CustomAlertDialog addLottieAnimation(int lottie){
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation(lottie);
        return this;
    }

    /**
     * False stops focus changes from resizing the content, so the width from the inflated layout
     * stays.
     */
    public CustomAlertDialog automaticChangeSize(boolean automaticChangeSize){
        this.automaticChangeSize = automaticChangeSize;
        return this;
    }

    /**
     * These two setters return void and affect only buttons created after the call.
     */
    public void setButtonsAllCaps(boolean buttonsAllCaps) {
        this.buttonsAllCaps = buttonsAllCaps;
    }

    public void setButtonsTextSize(int size){
        this.buttonsTextSize = size;
    }

    /**
     * Must be called before adding buttons to change their style.
     */
    public CustomAlertDialog useSimpleButtonStyle(boolean useSimpleButtonStyle){
        this.useSimpleButtonStyle = useSimpleButtonStyle;
        return this;
    }
}
