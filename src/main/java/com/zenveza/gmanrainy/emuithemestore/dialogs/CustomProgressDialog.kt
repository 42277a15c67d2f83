/*
 * Shows a blurred alert whose inflated layout holds an optional title and message, and makes it a
 * square the first time its window gains focus. Every constructor goes through the primary one.
 * Its init block inflates the binding before any secondary constructor body calls setTitle and
 * setMessage, so those setters can reach the views. Each String and resource overload hides its
 * text view when given null or 0. show and dismiss keep their own showing flag, and isShowing
 * reports that flag instead of asking the base class.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.zenveza.gmanrainy.emuithemestore.databinding.CustomProgressDialogBinding
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog

import de.jupf.staticlog.Log

@Suppress("unused")
class CustomProgressDialog(activity: Activity, context: Context, cancelable: Boolean) :
    BlurredAlertDialog(activity, context) {
    private lateinit var binding: CustomProgressDialogBinding
    /**
     * Guards alertSize so the resize runs once, although window focus can change many times.
     */
    private var sizeChanged = false
    /**
     * Backing value for isShowing. It is true only between a show and the next dismiss made
     * through this class.
     */
    private var showing = false

    constructor(
        activity: Activity,
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean
    ) : this(activity, context, cancelable) {
        setTitle(title)
        setMessage(message)
    }

    constructor(
        activity: Activity,
        context: Context,
        title: Int,
        message: Int,
        cancelable: Boolean
    ) : this(activity, context, cancelable) {
        setTitle(title)
        setMessage(message)
    }

    init {
        setDismissable(cancelable)
        initViews()
    }

    private fun initViews() {
        // The let block sets the inflated root as the dialog view and gives it the transparent
        // alert background before the binding is stored.
        binding = CustomProgressDialogBinding.inflate(layoutInflater).let {
            setView(it.root)
            it.root.background =
                AppThemesHelper.getAlertsBackgroundTransparent(context)
            it
        }

    }

    // Makes the dialog a square of 60% of the screen width, only once
    private fun alertSize() {
        // On a display 1080 px wide the root becomes 648 x 648 px. Layout params of any other type
        // are left alone, but the flag is still set, so no later attempt is made.
        if (!sizeChanged) {
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels

            binding.root.layoutParams.let {
                when (it) {
                    is FrameLayout.LayoutParams -> {
                        it.gravity = Gravity.CENTER_HORIZONTAL
                        it.height = (0.6f * width.toFloat()).toInt()
                        it.width = it.height
                    }
                    is WindowManager.LayoutParams -> {
                        it.gravity = Gravity.CENTER_HORIZONTAL
                        it.height = (0.6f * width.toFloat()).toInt()
                        it.width = it.height
                    }
                }
            }

            binding.root.requestLayout()
            sizeChanged = true
        }
    }

    /**
     * The resize is hooked to focus changes rather than to construction. The flag in alertSize
     * turns every later focus change into a no-op.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        alertSize()
    }

    fun setTitle(title: String?) {
        // Null hides the title, while an empty string keeps it visible with no text.
        if (title != null) {
            binding.titleTextView.visibility = View.VISIBLE
        } else {
            binding.titleTextView.visibility = View.GONE
        }
        binding.titleTextView.text = title
    }

    override fun setTitle(
        @StringRes titleId: Int
    ) {
        // 0 is treated as no resource, so the view is hidden and its text cleared instead of
        // calling setText with that id.
        if (titleId != 0) {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.setText(titleId)
        } else {
            binding.titleTextView.visibility = View.GONE
            binding.titleTextView.text = null
        }
    }


    fun setMessage(text: String?) {
        Log.debug("setMessage = $text")
        if (text != null) {
            binding.messageTextview.visibility = View.VISIBLE
        } else {
            binding.messageTextview.visibility = View.GONE
        }
        binding.messageTextview.text = text
    }

    fun setMessage(@StringRes resourceId: Int) {
        // Same rule as the resource overload of setTitle: 0 hides the message and clears it.
        if (resourceId != 0) {
            binding.messageTextview.visibility = View.VISIBLE
            binding.messageTextview.setText(resourceId)
        } else {
            binding.messageTextview.visibility = View.GONE
            binding.messageTextview.text = null
        }
    }

    override fun show() {
        super.show()
        showing = true
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Reflects the flag set by show and dismiss above rather than querying the base class.
     */
    override fun isShowing(): Boolean {
        return showing
    }

}
