/*
 * Abstract fragment base that connects RecyclerView scrolling to an overridable hook and to
 * load-more callbacks, and swaps a content view for a shared info layout showing a Lottie
 * animation and a message. Subclasses supply the fab text and icon, the filter dialog,
 * scroll-to-top, clearing and refresh, and may override hideFab and getFabType. The endless-scroll
 * overloads ignore the page and item counts and only hand the given Callable to
 * CallableHelper.call. The info-view methods post their work to the root view's message queue, so
 * the view swap happens after the current call returns, in posting order.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.listeners.EndlessRecyclerViewScrollListener
import com.zenveza.gmanrainy.emuithemestore.utils.CallableHelper
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import de.jupf.staticlog.Log
import java.util.concurrent.Callable

abstract class BaseFragment : com.zenveza.gmanrainy.toolkits.viewpagermanager.BaseFragment() {
    companion object{
        /**
         * Values a subclass can return from getFabType; the base implementation returns NONE.
         */
        enum class FilterButtonType {
            NONE,
            THEMES_FILTER,
            SEARCH_WALLPAPER,
            SEARCH_LIVE_WALLPAPERS,
            SEARCH_FONT
        }
    }

    /**
     * called on every scroll of a recycler view registered with [addOnScrollListener]
     */
    open fun onContentScrolled(dx: Int, dy: Int) {
    }

    /**
     * Add scrolled listener to given [recyclerView]
     */
    fun addOnScrollListener(recyclerView: RecyclerView) {
        // The listener is added rather than set, so calling this twice on one RecyclerView makes
        // onContentScrolled run twice per scroll event.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onContentScrolled(dx, dy)
            }
        })
    }

    fun addEndlessScrollListener(
        recyclerView: RecyclerView,
        layoutManager: StaggeredGridLayoutManager?,
        onLoadMore: Callable<*>?
    ) {
        // The nullable layout manager goes straight to EndlessRecyclerViewScrollListener, and the
        // possibly null Callable goes to CallableHelper.call unchanged; page and totalItemsCount
        // are not used.
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                CallableHelper.call(onLoadMore)
            }
        })
    }

    fun addEndlessScrollListener(
        recyclerView: RecyclerView,
        layoutManager: GridLayoutManager,
        onLoadMore: Callable<*>?
    ) {
        // Only this GridLayoutManager overload removes existing listeners first, including one
        // added by addOnScrollListener, so that method must be called after this one or
        // onContentScrolled stops firing.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                CallableHelper.call(onLoadMore)
            }
        })
    }

    fun addEndlessScrollListener(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager?,
        onLoadMore: Callable<*>?
    ) {
        // Like the staggered overload, this adds to any listeners already present.
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                CallableHelper.call(onLoadMore)
            }
        })
    }

    /**
     * Check if fab should be hidden or not, return false by default, override this method if fab should be hidden
     */
    open fun hideFab(): Boolean {
        return false
    }


    /**
     * should return the text resource for fab
     */
    @StringRes
    abstract fun getFabText(): Int

    /**
     * should return the type of icon for fab
     */
    @DrawableRes
    abstract fun getFabIcon(): Int

    /**
     * opens the filter dialog
     */
    abstract fun openFilterDialog()

    abstract fun scrollToTop()

    /** Clears the fragments */
    abstract fun clearFragments()

    /**
     * trigger fragment refresh
     */
    abstract fun refreshFragment()

    /**
     * Hides the view with id hideViewId and shows the info_layout found under rootView, loading
     * animationId and messageId into its Lottie view and text view. rootView must contain
     * info_layout, lottie_animation_view and error_message_textview.
     */
    fun showInfoView(rootView: View, hideViewId: Int, animationId: Int, messageId: Int) {
        rootView.post {
            rootView.findViewById<View>(hideViewId).gone()
            rootView.findViewById<View>(R.id.info_layout).run {
                visible()
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)
                    .run {
                        setAnimation(animationId)
                        // RESTART with INFINITE makes the animation loop from its start with no
                        // end, until closeInfoView cancels it.
                        repeatMode = LottieDrawable.RESTART
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                findViewById<TextView>(R.id.error_message_textview)
                    .run {
                        setText(messageId)
                        visible()
                    }
            }
        }

    }

    /**
     * shows a lottie animation to inform user an error occurred
     */
    fun showInfoErrorView(rootView: View, hideViewId: Int) {
        // The error and nothing-found views share the empty box animation and differ only in the
        // message string.
        showInfoView(rootView, hideViewId, R.raw.empty_box_lottie, R.string.error)
    }

    /**
     * shows a lottie animation to inform user nothing was found
     */
    fun showInfoNothingFoundView(rootView: View, hideViewId: Int) {
        Log.debug("showInfoNothingFoundView")
        showInfoView(rootView, hideViewId, R.raw.empty_box_lottie, R.string.nothing_found)
    }

    /**
     * shows a lottie animation to inform user loading in progress
     */
    fun showInfoLoadingView(rootView: View, hideViewId: Int) {
        // Loading uses its own animation; pair this with closeInfoView using the same view id so
        // the content comes back.
        showInfoView(rootView, hideViewId, R.raw.loading_lottie, R.string.loading_in_progress)
    }

    /**
     * closes lottie animation info view
     */
    fun closeInfoView(rootView: View, showViewId: Int) {
        // Reverses showInfoView: shows the view with id showViewId and hides info_layout.
        rootView.post {
            rootView.findViewById<View>(showViewId).visible()
            rootView.findViewById<View>(R.id.info_layout).run {
                gone()
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)
                    .run {
                        // Cancelling is needed to stop the infinite loop started in showInfoView;
                        // clearAnimation then removes any View animation.
                        cancelAnimation()
                        clearAnimation()
                    }
            }
        }
    }

    open fun getFabType():FilterButtonType{
        return FilterButtonType.NONE
    }

}
