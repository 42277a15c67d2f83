package com.zenveza.gmanrainy.emuithemestore.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveza.gmanrainy.emuithemestore.databinding.BubbleIconLayoutBinding

/**
 * Small badge of a list item: an icon and a short text. In a layout the icon and text come from
 * android:src and android:text.
 */
class BubbleIcon : FrameLayout {

    private val binding = BubbleIconLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, @DrawableRes icon: Int, @StringRes text: Int) : super(context) {
        binding.imageView.setImageResource(icon)
        binding.titleTextView.setText(text)
    }

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        binding.imageView.setImageDrawable(attributes.getDrawable(0))
        binding.titleTextView.text = attributes.getText(1)
        attributes.recycle()
    }
}
