/*
 * Fills theme screens from a ThemeItem: screenshot strips, badge bubbles, tag chips,
 * download-count and size labels, a rating face and the label and icon of the download button.
 * Every method is a default method and the interface holds no state. Each method reads flags and
 * strings off the item and either adds new views or toggles views already in a layout. addBubbles,
 * loadBubbles and generateViewType apply the same flag rules in the same order, so a rule changed
 * in one must be changed in the others to keep view types in step with the bubbles shown.
 * Installed-theme, billing and network lookups go through InstalledThemes, BillingProvider and
 * RestfulApi.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.facebook.drawee.view.SimpleDraweeView
import com.stfalcon.frescoimageviewer.ImageViewer
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.PreviewVideoItem
import com.zenveza.gmanrainy.emuithemestore.adapter.PreviewWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.dialogs.FutureThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.BubbleIcon
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.roundToInt

interface BaseThemes {
    /**
     * Builds a fresh GroupAdapter on each call and configures it as a single horizontal row. When
     * the item has a video, its video cell comes first, followed by one wallpaper cell per
     * compressed link. Tapping a wallpaper opens the full-screen viewer on the uncompressed list
     * at that wallpaper's index, so both lists must be in the same order.
     */
    fun loadScreenshotsPreview(recyclerView: RecyclerView, themeItem: ThemeItem) {
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        groupAdapter.configure(recyclerView, orientation = RecyclerView.HORIZONTAL, spanCount = 1)
        val compressedPreviewLinks = themeItem.compressedPreviewLinks.toMutableList()
        // hasVideoPreview is an Int flag, and only the value 1 adds the video cell.
        if (themeItem.hasVideoPreview == 1) {
            val videoPreviewItem = PreviewVideoItem(themeItem.videoPreviewUrl)
            groupAdapter.add(videoPreviewItem)
        }
        for (i in compressedPreviewLinks.indices) {
            // Each loop pass captures its own i, so the viewer opens at the tapped image. The
            // video cell does not shift this index, because the viewer's list holds images only.
            val previewWallpaperItem = PreviewWallpaperItem(compressedPreviewLinks[i], {
                ImageViewer.Builder(
                    recyclerView.context,
                    themeItem.uncompressedPreviewLinks
                )
                    .setStartPosition(i)
                    .allowSwipeToDismiss(true)
                    .hideStatusBar(true)
                    .allowZooming(true)
                    .show()
            })
            groupAdapter.add(previewWallpaperItem)
        }
    }

    /**
     * A background thread inflates one thumbnail per compressed link and posts each image load to
     * the placeholder's UI thread. Thumbnails are added only when their load succeeds, so they
     * appear in the order the loads finish, not in link order. A failed load adds nothing.
     */
    fun loadScreenshotsPreview(linearLayoutPlaceholder: LinearLayout, themeItem: ThemeItem) {
        Thread {
            val compressedPreviewLinks = themeItem.compressedPreviewLinks
            repeat(compressedPreviewLinks.size) { i ->
                try {
                    // The layout is inflated with a null root, so its own layout params are
                    // dropped. They are replaced once the image has loaded.
                    val simpleDraweeView: SimpleDraweeView =
                        LayoutInflater.from(linearLayoutPlaceholder.context)
                            .inflate(R.layout.theme_screenshoots_tumbnail, null) as SimpleDraweeView
                    simpleDraweeView.setOnClickListener {
                        ImageViewer.Builder(
                            linearLayoutPlaceholder.context,
                            themeItem.uncompressedPreviewLinks
                        )
                            .setStartPosition(i)
                            .allowSwipeToDismiss(true)
                            .hideStatusBar(true)
                            .allowZooming(true)
                            .show()
                    }
                    linearLayoutPlaceholder.post {
                        val imageLoader = Coil.imageLoader(simpleDraweeView.context)
                        // The second target() call replaces the first. From then on the anonymous
                        // Target receives the result and sets the drawable on the thumbnail
                        // itself.
                        val request = ImageRequest.Builder(simpleDraweeView.context)
                            .data(compressedPreviewLinks[i])
                            .target(simpleDraweeView)
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {
                                }

                                override fun onSuccess(result: Drawable) {
                                    // The aspect ratio is width over height. A 1080×2340 image
                                    // gives about 0.46, so with the height fixed below, the width
                                    // follows from the image.
                                    simpleDraweeView.setAspectRatio(result.intrinsicWidth.toFloat() / result.intrinsicHeight.toFloat())
                                    // The thumbnail copies the placeholder's layoutParams.height
                                    // value as it stands, whether that is a pixel size or a
                                    // WRAP_CONTENT or MATCH_PARENT constant.
                                    simpleDraweeView.layoutParams =
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            linearLayoutPlaceholder.layoutParams.height
                                        )
                                    simpleDraweeView.setImageDrawable(result)
                                    // This is the only place a thumbnail joins the strip, which is
                                    // why failed or pending loads leave no empty slot.
                                    linearLayoutPlaceholder.addView(simpleDraweeView)
                                }

                                override fun onError(error: Drawable?) {
                                }

                            }).build()
                        imageLoader.enqueue(request)
                    }

                } catch (e: Exception) {
                    // The try sits inside repeat, so an exception while preparing one thumbnail is
                    // printed and the loop goes on with the next link.
                    e.printStackTrace()
                }
            }
        }.start()
    }


    /**
     * Clears the layout and then adds BubbleIcon views in a fixed order: new, hot, rewarded or
     * sale/paid, live wallpaper, engine, font, and then scope. Because the layout is cleared
     * first, calling this again on the same layout does not stack duplicate bubbles.
     */
    fun addBubbles(themeItem: ThemeItem, linearLayout: LinearLayout) {
        linearLayout.removeAllViews()

        // The new bubble is hidden for items on sale unless they are rewarded. For example, isNew
        // with isSale and not isRewarded shows no new bubble, while the same item with isRewarded
        // does show it.
        if (themeItem.isNew && (!themeItem.isSale || themeItem.isRewarded)) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_new_svg,
                    R.string._new
                )
            )
        }
        if (themeItem.isHot) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_hot_svg,
                    R.string.hot
                )
            )
        }
        // A rewarded item shows only the rewarded bubble here. The sale and paid bubbles are never
        // added for it.
        if (themeItem.isRewarded) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_rewarded_svg,
                    R.string.rewarded
                )
            )
        } else {
            if (themeItem.isSale) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_sale_svg,
                        R.string.sale
                    )
                )
            }
            if (themeItem.isPaid) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_coin_black_svg,
                        R.string.tab_paid
                    )
                )
            }
        }
        if (themeItem.hasLiveWallpaper) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_theme_livewallpaper_svg,
                    R.string.live_wallpaper
                )
            )
        }
        if (themeItem.hasEngine) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_wrench_svg,
                    R.string.huawei_engine
                )
            )
        }
        if (themeItem.hasFont) {
            linearLayout.addView(
                getBubble(
                    linearLayout.context,
                    R.drawable.ic_letter_f_svg,
                    R.string.font
                )
            )
        }
        // Scope is matched by case-sensitive substring, so a scope such as "large,small" yields
        // two bubbles. isIcons only switches the label strings; the three scope icons are the same
        // in both branches.
        val scope = themeItem.scope
        if (themeItem.isIcons) {
            if (scope.contains("large")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_large_scope_svg,
                        R.string.huge_icon_pack
                    )
                )
            }
            if (scope.contains("medium")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_medium_scope_svg,
                        R.string.normal_icon_pack
                    )
                )
            }
            if (scope.contains("small")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_small_scope_svg,
                        R.string.small_icon_pack
                    )
                )
            }
        } else {
            if (scope.contains("large")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_large_scope_svg,
                        R.string.large_scope
                    )
                )
            }
            if (scope.contains("medium")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_medium_scope_svg,
                        R.string.middle_scope
                    )
                )
            }
            if (scope.contains("small")) {
                linearLayout.addView(
                    getBubble(
                        linearLayout.context,
                        R.drawable.ic_small_scope_svg,
                        R.string.small_scope
                    )
                )
            }
        }
    }

    /**
     * Creates a bubble with WRAP_CONTENT in both directions, so each bubble takes only the size of
     * its icon and text.
     */
    private fun getBubble(context: Context, icon: Int, text: Int): BubbleIcon {
        val bubbleIcon = BubbleIcon(context, icon, text)
        bubbleIcon.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        return bubbleIcon
    }

    /**
     * Instead of creating views, this toggles bubbles that already exist in the layout, looked up
     * by id. The layout must contain every id used below. The conditions mirror addBubbles, except
     * that there is no font bubble here.
     */
    fun loadBubbles(themeItem: ThemeItem, linearLayout: LinearLayout) {
        if (themeItem.isNew && (!themeItem.isSale || themeItem.isRewarded)) {
            linearLayout.findViewById<View>(R.id.bubble_new).visible()
        } else {
            linearLayout.findViewById<View>(R.id.bubble_new).gone()
        }
        if (themeItem.isHot) {
            linearLayout.findViewById<View>(R.id.bubble_hot).visible()
        } else {
            linearLayout.findViewById<View>(R.id.bubble_hot).gone()
        }
        if (themeItem.isRewarded) {
            linearLayout.findViewById<View>(R.id.bubble_rewarded).visible()
        } else {
            linearLayout.findViewById<View>(R.id.bubble_rewarded).gone()
            if (themeItem.isSale) {
                linearLayout.findViewById<View>(R.id.bubble_sale).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_sale).gone()
            }
            if (themeItem.isPaid) {
                linearLayout.findViewById<View>(R.id.bubble_paid).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_paid).gone()
            }
        }
        if (themeItem.hasLiveWallpaper) {
            linearLayout.findViewById<View>(R.id.bubble_live_wallpaper).visible()
        } else {
            linearLayout.findViewById<View>(R.id.bubble_live_wallpaper).gone()
        }
        if (themeItem.hasEngine) {
            linearLayout.findViewById<View>(R.id.bubble_engine).visible()
        } else {
            linearLayout.findViewById<View>(R.id.bubble_engine).gone()
        }
        val scope = themeItem.scope
        if (themeItem.isIcons) {
            if (scope.contains("large")) {
                linearLayout.findViewById<View>(R.id.bubble_huge_icons_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_huge_icons_scope).gone()
            }
            if (scope.contains("medium")) {
                linearLayout.findViewById<View>(R.id.bubble_normal_icons_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_normal_icons_scope).gone()
            }
            if (scope.contains("small")) {
                linearLayout.findViewById<View>(R.id.bubble_small_icons_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_small_icons_scope).gone()
            }
        } else {
            if (scope.contains("large")) {
                linearLayout.findViewById<View>(R.id.bubble_large_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_large_scope).gone()
            }
            if (scope.contains("medium")) {
                linearLayout.findViewById<View>(R.id.bubble_middle_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_middle_scope).gone()
            }
            if (scope.contains("small")) {
                linearLayout.findViewById<View>(R.id.bubble_small_scope).visible()
            } else {
                linearLayout.findViewById<View>(R.id.bubble_small_scope).gone()
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException when the string is empty or not a whole
     * number, and that exception reaches the caller.
     */
    fun getApproximatedDownloads(downloads: String): String {
        return getApproximatedDownloads(Integer.parseInt(downloads))
    }

    /**
     * Maps the count into buckets. Counts of 101 or more give ">100", 50 to 100 give ">50" (so
     * exactly 100 gives ">50"), 25 to 49 give ">25" and 10 to 24 give ">10". Anything under 10,
     * including 0 and negative counts, gives "<10".
     */
    fun getApproximatedDownloads(downloads: Int): String {
        val approximatedDownloads: String = when {
            downloads > 100 -> {
                ">100"
            }
            downloads in 50..100 -> {
                ">50"
            }
            downloads in 25..49 -> {
                ">25"
            }
            downloads in 10..24 -> {
                ">10"
            }
            else -> {
                "<10"
            }
        }
        return approximatedDownloads
    }

    /**
     * Uses decimal units, where 1 MB is 1,000,000 bytes, and truncates instead of rounding. For
     * example, 2,500,000 gives "2MB", 750,000 gives "750KB" and 999 gives "0KB". A size of 0
     * returns an empty string, so the download label then shows only the word and a trailing
     * space.
     */
    fun getHumanSize(size: Long): String {
        if (size == 0L) return ""
        val sizeInMb = (size / 1000000).toInt()
        return if (sizeInMb == 0) "${size / 1000}KB" else "${sizeInMb}MB"
    }

    /**
     * A rating of -1 means no rating and leaves the view untouched. Other ratings are rounded half
     * up, so 4.5 becomes 5 and 0.4 becomes 0. Any rounded value outside 1 to 5 also leaves the
     * view's visibility, image and click listener unchanged.
     */
    fun setRatingIcon(rating: Float, iconImageView: ImageView) {
        if (rating != -1f) {
            val iconId = when (rating.roundToInt()) {
                5 -> R.drawable.ic_in_love_svg
                4 -> R.drawable.ic_happy_svg
                3 -> R.drawable.ic_shocked_svg
                2 -> R.drawable.ic_sad_svg
                1 -> R.drawable.ic_poo_svg
                else -> -1
            }
            if (iconId != -1) {
                iconImageView.visibility = View.VISIBLE
                iconImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        iconImageView.context.resources,
                        iconId,
                        null
                    )
                )
                iconImageView.setOnClickListener {
                    Toast.makeText(
                        iconImageView.context,
                        "${iconImageView.context.getString(R.string.current_rating)} $rating",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * When applyIcon is set, all four compound drawables are cleared, which removes any download
     * or price icon left from an earlier state of the same button.
     */
    private fun setApplyTheme(button: Button, applyIcon: Boolean) {
        button.setText(R.string.apply_theme)
        if (applyIcon) button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun setUpdateTheme(button: Button, applyIcon: Boolean) {
        button.text = "Update theme"
        if (applyIcon) button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * The size text comes from themes.getHumanSize; setDownloadButtonText passes this. A paid item
     * shows the money icon and any other item the cloud icon. This holds even for a rewarded or
     * already-purchased paid item, since only isPaid is checked.
     */
    private fun setDownloadTheme(button: Button, themes: BaseThemes, item: ThemeItem, applyIcon: Boolean) {
        val downloadString =
            String.format("%s %s", button.context.getString(R.string.download), themes.getHumanSize(item.size))
        button.text = downloadString
        if (applyIcon) {
            if (item.isPaid) {
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_money_svg,
                    0
                )
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_cloud_download_outline_svg,
                    0
                )
            }
        }
    }

    /**
     * Shows the plain buy label at once, then replaces it with the label and price once
     * BillingProvider returns product info. The update is posted to the button so it runs on the
     * UI thread. currentProductId must be non-null here. Compound drawables are not changed, so
     * any earlier icon stays.
     */
    private fun setPurchaseTheme(button: Button, item: ThemeItem) {
        button.text = button.context.getString(R.string.buy)
        BillingProvider().getProductInfo(button.context, item.currentProductId!!, { info ->
            button.post {
                button.text = "${button.context.getString(R.string.buy)} (${info.price})"
            }
        })
    }

    private fun setGetOnGooglePlay(button: Button, applyIcon: Boolean) {
        button.text = button.context.getString(R.string.get_on_google_play)
        if (applyIcon)
            button.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_google_play_svg,
                0
            )
    }

    /**
     * Chooses the button state in a fixed order. An installed item shows update when its version
     * differs and apply otherwise. An item that is not installed shows download when rewarded. A
     * paid item shows download when purchased and buy when not. A Google Play item shows the Play
     * label, and anything else shows download.
     */
    fun setDownloadButtonText(
        themeItem: ThemeItem,
        downloadThemeButton: Button, applyIcon: Boolean = true
    ) {
        // When the installed check says yes but the list lookup finds no entry, the button still
        // shows apply.
        if (InstalledThemes.getInstance().checkThemeIsInstalled(themeItem.uniqid)) {
            val installedThemes: List<InstalledThemeItem?> =
                InstalledThemes.getInstance().getInstalledThemes()
            val installedTheme: InstalledThemeItem? =
                installedThemes.firstOrNull { theme: InstalledThemeItem? -> theme!!.uniqid == themeItem.uniqid }
            if (installedTheme != null) {
                if (installedTheme.version != themeItem.version) {
                    setUpdateTheme(downloadThemeButton, applyIcon)
                } else {
                    setApplyTheme(downloadThemeButton, applyIcon)
                }
            } else {
                setApplyTheme(downloadThemeButton, applyIcon)
            }
        } else {
            if (themeItem.isRewarded) {
                setDownloadTheme(downloadThemeButton, this, themeItem, applyIcon)
            } else if (themeItem.isPaid) {
                // Any non-null product id returned for the item's product ids counts as owned and
                // unlocks the download label.
                val productId = BillingProvider.isPurchased(themeItem.allProductIds)
                if (productId != null) {
                    setDownloadTheme(downloadThemeButton, this, themeItem, applyIcon)
                } else {
                    setPurchaseTheme(downloadThemeButton, themeItem)
                }
            } else if (themeItem.isGooglePlayTheme) {
                setGetOnGooglePlay(downloadThemeButton, applyIcon)
            } else {
                setDownloadTheme(downloadThemeButton, this, themeItem, applyIcon)
            }
        }
    }

    /**
     * Loads the animation, attaches a listener that runs the optional callbacks, and starts it on
     * the view. onStart runs when the animation begins and onEnd when it finishes. Repeats are
     * ignored.
     */
    fun callAnimation(view: View, animationId: Int, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        val loadedAnimation = AnimationUtils.loadAnimation(view.context, animationId)
        loadedAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                onStart?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The animation is cleared before onEnd runs, so the callback works on a view that
                // no longer has the finished animation attached.
                view.clearAnimation()
                onEnd?.invoke()
            }
        })
        view.startAnimation(loadedAnimation)
    }

    fun tagClick(context: Context, tag: String) {
        // Tag and designer clicks send the same broadcast. They differ only in the int code, 2
        // here and 3 in designerClick, and in the string sent with it.
        BroadcastProvider.OpenQuickContentView.sendBroadcast(context, 2, tag)
    }

    fun designerClick(context: Context, designer: String) {
        BroadcastProvider.OpenQuickContentView.sendBroadcast(context, 3, designer)
    }

    /**
     * Appends to the placeholder without clearing it, so calling this twice on the same
     * placeholder shows every chip twice. Version or scope chips come first, then the tag chips.
     * Only tag chips can be clicked.
     */
    fun loadTags(
        themeItem: ThemeItem,
        placeholder: LinearLayout,
        addScope: Boolean = true,
        useSearchClick: Boolean = true
    ) {
        // When addScope is set and the scope contains "small", a single all-versions chip stands
        // in for the per-version chips. Otherwise the version string is split on "/", so "9/10"
        // gives two chips.
        if (addScope && themeItem.scope.contains("small")) {
            placeholder.addView(
                getTagView(
                    placeholder.context,
                    placeholder.context.getString(R.string.all_emui)
                )
            )
        } else {
            if (themeItem.emuiVersion.isNotEmpty()) {
                val emuiVersion = themeItem.emuiVersion
                for (version in emuiVersion.split("/".toRegex()).toTypedArray()) {
                    placeholder.addView(
                        getTagView(placeholder.context, version)
                    )
                }
            }
        }
        // Tags and additional tags are both split on commas and joined into one list. distinct
        // runs before the blank filter and compares untrimmed text, so "a" and " a" both survive.
        // A chip shows its tag untrimmed, and blank or whitespace-only entries are dropped.
        val tags = themeItem.tags.split(",").toMutableList()
        themeItem.additionalTags?.let { tags.addAll(it.split(",")) }
        tags.distinct().filter { it.trim().isNotEmpty() }
            .forEachIndexed { _, tag ->
                val tagView = getTagView(placeholder.context, tag)
                if (useSearchClick) {
                    tagView.setOnClickListener {
                        tagClick(it.context, tag)
                    }
                }
                placeholder.addView(tagView)
            }
    }

    /**
     * Inflates one chip with no parent, sets its text and gives it WRAP_CONTENT width and
     * MATCH_PARENT height. The margins of 5 are in raw pixels, because LayoutParams margins are
     * pixel values.
     */
    private fun getTagView(context: Context, text: String): TextView {
        val tagView = (LayoutInflater.from(context)
            .inflate(R.layout.tag_item, null, false) as TextView).also {
            it.text = text
        }
        tagView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).also {
                it.marginStart = 5
                it.marginEnd = 5
            }
        return tagView
    }

    /**
     * Links to a related version of the theme. A full version id takes precedence over a small
     * version id, and -1 means there is none. With neither id the button is hidden and gets no
     * listener.
     */
    fun applyAdditionalThemes(context: Context, imageButton: ImageButton, themeItem: ThemeItem) {
        var id = -1
        when {
            themeItem.fullVersionId != -1 -> {
                id = themeItem.fullVersionId
                imageButton.setImageResource(R.drawable.ic_large_scope_svg)
            }
            themeItem.smallVersionId != -1 -> {
                id = themeItem.smallVersionId
                imageButton.setImageResource(R.drawable.ic_small_scope_svg)
            }
            else -> {
                imageButton.gone()
            }
        }
        if (id != -1) {
            imageButton.visible()
            imageButton.setOnClickListener {
                // Each click starts a new request. Only a non-null result opens the dialog, built
                // on the UI thread; any other outcome leaves the screen unchanged.
                RestfulApi.getThemesService().getThemeById(id).enqueue(onSuccess = {
                    if (it != null) {
                        Utils.runOnUi {
                            val futureThemeInfoDialog =
                                FutureThemeInfoDialog(context, it, false)
                            futureThemeInfoDialog.setDownloadCallback {
                                // The download provider is created only when the dialog's download
                                // callback fires. Its listener updates the dialog's state first
                                // and then calls the base listener methods, so their default
                                // behaviour still runs.
                                val themesDownloadProvider = ThemesDownloadProvider(context, it)
                                themesDownloadProvider.setListener(object : Listener() {
                                    override fun startDownloading() {
                                        futureThemeInfoDialog.setThemeDownloading()
                                        super.startDownloading()
                                    }

                                    override fun downloadComplete() {
                                        futureThemeInfoDialog.setThemeDownloaded()
                                        super.downloadComplete()
                                    }
                                })
                                themesDownloadProvider.start()
                            }
                            futureThemeInfoDialog.show()
                        }
                    }
                })
            }
        }
    }

    // Items showing the same set of bubbles get the same view type
    fun generateViewType(themeItem: ThemeItem): Int {
        // Adds one letter for each bubble rule that passes, in the same order and under the same
        // conditions as addBubbles, and returns the hash of the resulting string. For example, a
        // new and hot item gives "ab". An item with no flags gives the empty string, whose hash is
        // 0.
        val id = StringBuilder()
        if (themeItem.isNew && (!themeItem.isSale || themeItem.isRewarded)) {
            id.append("a")
        }
        if (themeItem.isHot) {
            id.append("b")
        }
        if (themeItem.isRewarded) {
            id.append("c")
        } else {
            if (themeItem.isSale) {
                id.append("d")
            }
            if (themeItem.isPaid) {
                id.append("e")
            }
        }
        if (themeItem.hasLiveWallpaper) {
            id.append("f")
        }
        if (themeItem.hasEngine) {
            id.append("g")
        }

        val scope = themeItem.scope
        if (themeItem.isIcons) {
            // Icon-pack scopes and general scopes use different letters, so an icon item and a
            // non-icon item with the same scope string get different view types.
            if (scope.contains("large")) id.append("h")
            if (scope.contains("medium")) id.append("j")
            if (scope.contains("small")) id.append("l")
        } else {
            if (scope.contains("large")) id.append("m")
            if (scope.contains("medium")) id.append("n")
            if (scope.contains("small")) id.append("z")
        }
        return id.toString().hashCode()
    }

}
