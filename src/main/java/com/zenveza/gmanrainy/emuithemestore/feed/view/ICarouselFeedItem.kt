/*
 * Provides shared extension helpers for carousel feed rows. They round image corners and set up a
 * DiscreteScrollView with a scale effect and a single position listener. They also turn a bitmap
 * into a blurred background that cross-fades in, and animate a label's text colour to contrast
 * with that background. The blur result is applied via Utils.runOnUi. The ShapeableImageView
 * variant of setBackground feeds the background's average colour to updateTextViewColor, while the
 * ImageView variant passes it to an optional callback instead.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.extensions.setDrawableColor
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

interface ICarouselFeedItem {
    /**
     * Rounds all corners by Utils.pxToDp(context, 40) and crops the image to fill the view.
     */
    fun ShapeableImageView.configure() {
        this.shapeAppearanceModel = this.shapeAppearanceModel
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, Utils.pxToDp(context, 40))
            .build();
        this.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    fun DiscreteScrollView.configureDiscreteScrollView(groupAdapter: GroupAdapter<GroupieViewHolder>,  onItemChangeListener: ((Int) -> Unit)? = null) {
        this.apply {
            // The centred item stays at full size and neighbours shrink to 0.8. The top pivot
            // keeps the items' top edges aligned while they scale.
            this.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.TOP)
                    .build()
            )
            this.adapter = groupAdapter
            // Only the adapter position is forwarded. With no listener given, changes are ignored.
            // A rebind replaces the listener of the earlier bind rather than adding to it.
            (getTag(R.id.discretescrollview) as? DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>)
                ?.let { removeItemChangedListener(it) }
            // The view holder argument is ignored.
            val listener = DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { viewHolder, adapterPosition ->
                onItemChangeListener?.invoke(adapterPosition)
            }
            // Storing the listener in a tag lets the next call find and remove it.
            setTag(R.id.discretescrollview, listener)
            this.addOnItemChangedListener(listener)
        }
    }

    fun ShapeableImageView.setBackground(labelTextView: TextView, bitmap: Bitmap) {
        try {
            ImageUtils.BlurBuilder.blur(context, bitmap, 20f, object : ImageUtils.BlurBuilder.Listener() {
                override fun onComplete(currentBackgroundBitmap: Bitmap) {
                    Utils.runOnUi {
                        // Layer 0 is what is shown now. If an earlier call left a
                        // TransitionDrawable, its last layer (the previous blurred bitmap) is
                        // taken, so the new transition holds only two layers instead of nesting
                        // transitions.
                        val drawables = arrayOf<Drawable?>(
                            (this@setBackground.drawable as? TransitionDrawable)?.let { it.getDrawable(it.numberOfLayers - 1) }
                                ?: this@setBackground.drawable,
                            BitmapDrawable(resources, currentBackgroundBitmap)
                        )
                        // With no drawable set yet, the fade starts from the theme background
                        // colour.
                        if (drawables[0] == null)
                            drawables[0] = ColorDrawable(
                                AppThemesHelper.getThemeColor(
                                    context,
                                    R.styleable.Colors_themeBackgroundColor
                                )
                            )
                        // The text colour is chosen from the average colour of the new blurred
                        // layer, not the old one.
                        labelTextView.updateTextViewColor(
                            ImageUtils.calculateAverageColor(
                                ImageUtils.drawableToBitmap(drawables[1]),
                                5
                            )
                        )

                        // The cross-fade runs from layer 0 to layer 1 over 1000 ms.
                        val td = TransitionDrawable(drawables)
                        this@setBackground.setImageDrawable(td)
                        td.startTransition(1000)
                    }
                }
            })
        } catch (e: Exception) {
            // Any exception thrown out of the blur call is printed and the image is left
            // unchanged.
            e.printStackTrace()
        }
    }

    /**
     * Works the same as the ShapeableImageView variant, but passes the average colour to the
     * caller; a null callback discards it.
     */
    fun ImageView.setBackground(bitmap: Bitmap, averageColorCallback: ((Int) -> Unit)? = null) {
        try {
            ImageUtils.BlurBuilder.blur(context, bitmap, 20f, object : ImageUtils.BlurBuilder.Listener() {
                override fun onComplete(currentBackgroundBitmap: Bitmap) {
                    Utils.runOnUi {
                        val drawables = arrayOf<Drawable?>(
                            (this@setBackground.drawable as? TransitionDrawable)?.let { it.getDrawable(it.numberOfLayers - 1) }
                                ?: this@setBackground.drawable,
                            BitmapDrawable(resources, currentBackgroundBitmap)
                        )
                        if (drawables[0] == null)
                            drawables[0] = ColorDrawable(
                                AppThemesHelper.getThemeColor(
                                    context,
                                    R.styleable.Colors_themeBackgroundColor
                                )
                            )
                        averageColorCallback?.invoke(
                            ImageUtils.calculateAverageColor(
                                ImageUtils.drawableToBitmap(drawables[1]),
                                5
                            )
                        )

                        val td = TransitionDrawable(drawables)
                        this@setBackground.setImageDrawable(td)
                        td.startTransition(1000)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun TextView.updateTextViewColor(avgColor: Int) {
        val startColor = this.currentTextColor
        // A dark average gives white text, and any other average gives black.
        val endColor = when (ImageUtils.isColorDark(avgColor)) {
            true -> Color.WHITE
            else -> Color.BLACK
        }

        // ArgbEvaluator blends each channel from the current colour to the target over 500 ms. For
        // example, the label fades from black to white when the background turns dark.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.addUpdateListener { animator ->
            this.setTextColor(animator.animatedValue as Int)
            // The compound drawable, such as the arrow added by makeClickable, is recoloured in
            // step with the text.
            setDrawableColor(this, animator.animatedValue as Int)
        }

        colorAnimation.duration = 500

        colorAnimation.start()
    }

    fun TextView.makeClickable(onClick: () -> Unit) {
        // The arrow goes at the end position; zeros leave the other three sides without a
        // drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_svg, 0)
        setOnClickListener {

            onClick()
        }
    }
}
