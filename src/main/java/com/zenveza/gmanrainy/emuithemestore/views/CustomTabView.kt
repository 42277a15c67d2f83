/*
 * Builds one pager tab by inflating the tab layout into this frame, then giving its text view the
 * title string and a leading icon.
 */
package com.zenveza.gmanrainy.emuithemestore.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveza.gmanrainy.emuithemestore.databinding.CustomTabBinding

/**
 * Tab of the main and profile pagers: the page's icon beside its title.
 */
@SuppressLint("ViewConstructor")
class CustomTabView(context: Context, @StringRes text: Int, @DrawableRes icon: Int) : FrameLayout(context) {

    private val binding = CustomTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textView.setText(text)
        // The relative start slot puts the icon before the title in either text direction, and
        // intrinsic bounds size it from the drawable itself.
        binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}
