package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.AlertCustomDialogBinding
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible

/**
 * Advanced Custom Dialog
 */
class CustomAlertDialogKt : BlurredAlertDialog {

    lateinit var binding: AlertCustomDialogBinding
    private val dialogConfig = DialogConfig()

    /* For Activities */
    constructor(activity: Activity, context: Context, title: String? = null, message: String? = null, cancelable: Boolean? = null) : super(activity, context) {
        // init() must come first: it creates the lateinit binding that setTitle and setMessage
        // write to. Calling them earlier throws UninitializedPropertyAccessException.
        init()
        setTitle(title)
        setMessage(message)
        // This only records the flag. show() applies it to the dialog, so a null argument keeps
        // the default of true.
        cancelable?.let { dialogConfig.cancelable = it }
    }

    constructor(context: Context, title: Int? = null, message: Int? = null, cancelable: Boolean? = null) : super(context) {
        init()
        setTitle(title)
        setMessage(message)
        cancelable?.let { dialogConfig.cancelable = it }
    }

    /* For Dialogs */
    constructor(context: Context, title: String? = null, message: String? = null, cancelable: Boolean? = null) : super(context) {
        init()
        setTitle(title)
        setMessage(message)
        cancelable?.let { dialogConfig.cancelable = it }
    }

    //  Settings
    class DialogConfig {
        var useSimpleButtonStyle: Boolean = false
        var cancelable: Boolean = true
        var automaticChangeSize: Boolean = true
        /**
         * Read by createNeutralButton at creation time. TextView.textSize treats this number as
         * sp.
         */
        var buttonsTextSize: Int = 15
        var buttonsAllCaps: Boolean = true
    }

    private fun init() {
        binding = AlertCustomDialogBinding.inflate(layoutInflater)
        setView(binding.root)

    }

    /**
     * Runs every time the window gains focus, so the width is re-applied after the dialog is shown
     * and again on each later focus gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (dialogConfig.automaticChangeSize) {
            window?.let {
                val targetHeight: Int = it.decorView.measuredHeight
                changeSize(targetHeight)
            }
        }
    }

    override fun show() {
        // The cancel flag is applied here rather than in the constructor, so changes to
        // dialogConfig before show() still count. Back-press and touch-outside cancelling always
        // follow the same flag.
        super.setCancelable(dialogConfig.cancelable)
        super.setCanceledOnTouchOutside(dialogConfig.cancelable)
        // Hides a title or message view whose text is still empty when the dialog opens, so it
        // takes no space.
        if (binding.customDialogMessageTextview.text.isEmpty()) {
            binding.customDialogMessageTextview.gone()
        }
        if (binding.customDialogTitleTextview.text.isEmpty()) {
            binding.customDialogTitleTextview.gone()
        }
        super.show()
    }


    // Sets the dialog width to 80% of the screen width, centered horizontally
    private fun changeSize(measureHeight: Int) {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // The cast only succeeds once the root sits in a FrameLayout parent. Before it is
        // attached, layoutParams is null and the cast throws, which is why this is reached only
        // from onWindowFocusChanged.
        val params: FrameLayout.LayoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
        // Width is 80% of the screen, for example 1080 px wide gives 864 px.
        params.width = (screenWidth * .8f).toInt()
        params.gravity = Gravity.CENTER_HORIZONTAL
        binding.root.layoutParams = params
    }

    /**
     * The style is read when a button is created, so this must be called before addButton or
     * addAccentButton to affect those buttons.
     */
    fun useSimpleButtonStyle(useSimpleButtonStyle: Boolean) {
        this.dialogConfig.useSimpleButtonStyle = useSimpleButtonStyle
    }

    fun showDividersBetweenButtons() =
            binding.customDialogButtonsLinearlayout.setDividerDrawable(AppThemesHelper.getDrawable(context, R.drawable.separator))

    // Button must be linked with listener later
    private fun createNeutralButton(): Button {
        // 8 dp on every side of each button.
        val margin = Utils.dpToPx(context, 8)
        val button =
                if (dialogConfig.useSimpleButtonStyle) Button(
                        ContextThemeWrapper(context, R.style.Widget_AppCompat_Button_Borderless),
                        null, R.style.RoundedButton
                ) else Button(
                        ContextThemeWrapper(context, R.style.RoundedButton),
                        null, R.style.RoundedButton
                )

        button.textSize = dialogConfig.buttonsTextSize.toFloat()
        button.isAllCaps = dialogConfig.buttonsAllCaps
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(margin, margin, margin, margin)
        button.layoutParams = params
        button.gravity = Gravity.CENTER
        return button
    }

    // Button must be linked with listener later
    private fun createAccentButton(): Button {
        // Same as a neutral button except for the text color.
        val button = createNeutralButton()
        button.setTextColor(AppThemesHelper.getThemeColor(button.context, 17))
        return button
    }

    private fun createCheckBox() = CheckBox(context)


    /**
     * this method adds instance of [Button] to dialog, with provided text and OnClickListener. When OnClickListener is null,
     * instance of it are creating and in the end, dialog are dismiss
     * @param text The text to be displayed on the created button.
     * @param onClickListener The OnClickListener object to be set to the button.
     * @param onLongClickListener The OnLongClickListener object to be set to the button.
     */
    fun addButton(text: String, onClickListener: View.OnClickListener? = null, onLongClickListener: View.OnLongClickListener? = null) {
        val button = createNeutralButton()
        button.text = text
        // With no listener, the button just dismisses the dialog. A supplied listener replaces
        // that, so it has to dismiss the dialog itself if needed.
        button.setOnClickListener(onClickListener ?: dismissOnClickListener())
        onLongClickListener?.let { button.setOnLongClickListener(it) }
        // Buttons and checkboxes share one layout and appear in the order they were added.
        binding.customDialogButtonsLinearlayout.addView(button)
    }

    /**
     * this method adds instance of [Button] to dialog, with provided text and OnClickListener. When OnClickListener is null,
     * instance of it are creating and in the end, dialog are dismiss
     * @param resId The text's Id to be displayed on the created button.
     * @param onClickListener The OnClickListener object to be set to the button.
     * @param onLongClickListener The OnLongClickListener object to be set to the button.
     */
    fun addButton(resId: Int, onClickListener: View.OnClickListener? = null, onLongClickListener: View.OnLongClickListener? = null) =
            addButton(context.getString(resId), onClickListener, onLongClickListener)

    /**
     * this method adds instance of [Button] to dialog, with provided text and OnClickListener. When OnClickListener is null,
     * instance of it are creating and in the end, dialog are dismiss. The button created has the accent text color.
     * @param text The text to be displayed on the created button.
     * @param onClickListener The OnClickListener object to be set to the button.
     * @param onLongClickListener The OnLongClickListener object to be set to the button.
     */
    fun addAccentButton(text: String, onClickListener: View.OnClickListener? = null, onLongClickListener: View.OnLongClickListener? = null) {
        val button = createAccentButton()
        button.text = text
        button.setOnClickListener(onClickListener ?: dismissOnClickListener())
        onLongClickListener?.let { button.setOnLongClickListener(it) }
        binding.customDialogButtonsLinearlayout.addView(button)
    }

    /**
     * this method adds instance of [Button] to dialog, with provided text and OnClickListener. When OnClickListener is null,
     * instance of it are creating and in the end, dialog are dismiss. The button created has the accent text color.
     * @param resId The text's Id to be displayed on the created button.
     * @param onClickListener The OnClickListener object to be set to the button.
     * @param onLongClickListener The OnLongClickListener object to be set to the button.
     */
    fun addAccentButton(resId: Int, onClickListener: View.OnClickListener? = null, onLongClickListener: View.OnLongClickListener? = null) =
            addAccentButton(context.getString(resId), onClickListener, onLongClickListener)

    /**
     * this method adds instance of [CheckBox], with provided text and OnCheckedChangedListener.
     * @param text The text to be displayed with created checkbox.
     * @param onCheckedChangeListener Listening element if checkbox been activated or deactivated
     * @param checked The initial state of checkbox
     */
    fun addCheckBox(text: String, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener, checked: Boolean = false) {
        val checkBox = createCheckBox()
        checkBox.text = text
        checkBox.setTextColor(AppThemesHelper.getThemeColor(checkBox.context, 18))
        checkBox.isChecked = checked
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        // Placed in the button layout, so its position among the buttons follows call order.
        binding.customDialogButtonsLinearlayout.addView(checkBox)
    }

    /**
     * this method adds instance of [CheckBox], with provided text and OnCheckedChangedListener.
     * @param resId The text's id to be displayed with created checkbox.
     * @param onCheckedChangeListener Listening element if checkbox been activated or deactivated
     * @param checked The initial state of checkbox
     */
    fun addCheckBox(resId: Int, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener, checked: Boolean = false) =
            addCheckBox(context.getString(resId), onCheckedChangeListener, checked)

    fun addImage(resId: Int) {
        val imageView = binding.customDialogImageview
        imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                        imageView.context.resources,
                        resId,
                        imageView.context.theme
                )
        )
        // The image view becomes visible only once a drawable is set.
        imageView.visible()
    }

    fun addGif(resId: Int) {
        fun loadGif(id: Int) {
            val hierarchy = GenericDraweeHierarchyBuilder(context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build()

            // Progressive rendering lets partial frames show while the resource decodes.
            val request = ImageRequestBuilder.newBuilderWithResourceId(id)
                    .setProgressiveRenderingEnabled(true)
                    .build()

            // Requests a new layout after the final image arrives, so the view can resize to the
            // loaded image.
            val controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    binding.gifPreviewSimpledraweeview.requestLayout()
                }
            }

            val controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build()

            // Hierarchy and controller replace any earlier ones, so a second call swaps the
            // animation instead of adding one.
            binding.gifPreviewSimpledraweeview.hierarchy = hierarchy
            binding.gifPreviewSimpledraweeview.controller = controller
        }

        val gifImageView = binding.gifPreviewSimpledraweeview
        loadGif(resId)
    }

    fun addLottieAnimation(resId: Int) {
        val view = binding.lottieAnimationView
        view.visible()
        view.setAnimation(resId)
    }

    fun setTitle(title: String?) {
        // Null or empty hides the view but does not clear its old text.
        if (title.isNullOrEmpty()) {
            binding.customDialogTitleTextview.gone()
        } else {
            binding.customDialogTitleTextview.visible()
            binding.customDialogTitleTextview.text = title
        }
    }

    /**
     * A null id leaves the title as it is. setTitle(null as String) hides it instead.
     */
    fun setTitle(resId: Int?) = if (resId != null) setTitle(context.getString(resId)) else Unit

    fun setMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            binding.customDialogMessageTextview.gone()
        } else {
            binding.customDialogMessageTextview.visible()
            binding.customDialogMessageTextview.text = message
        }
    }

    /**
     * A null id leaves the message as it is. It does not hide it.
     */
    fun setMessage(resId: Int?) = if (resId != null) setMessage(context.getString(resId)) else Unit

    /**
     * A new listener is made each time. It only dismisses and does not cancel.
     */
    private fun dismissOnClickListener() = View.OnClickListener { dismiss() }

}
