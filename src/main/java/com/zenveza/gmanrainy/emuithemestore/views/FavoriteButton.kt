package com.zenveza.gmanrainy.emuithemestore.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FavoriteButtonLayoutBinding

/**
 * Like button: a red heart when followed, a grey one when not. Touches go to this view, so
 * listeners are set on it, not on the inner image button.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FavoriteButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var isFavorite = false
        private set

    init {
        binding.appcompatImagebutton.apply {
            isClickable = false
            isFocusable = false
            setImageResource(R.drawable.ic_like_red_svg)
        }
        setUnFavorite()
    }

    /**
     * animate = false shows the state at once, e.g. when a dialog opens on a followed item.
     */
    fun setFavorite(animate: Boolean = true) {
        isFavorite = true
        binding.appcompatImagebutton.clearColorFilter()
        if (animate) {
            binding.appcompatImagebutton.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
                binding.appcompatImagebutton.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            }.start()
        }
    }

    fun setUnFavorite() {
        isFavorite = false
        binding.appcompatImagebutton.setColorFilter(Color.GRAY)
    }
}
