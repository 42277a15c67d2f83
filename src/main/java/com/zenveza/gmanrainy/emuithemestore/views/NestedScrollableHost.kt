package com.zenveza.gmanrainy.emuithemestore.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Wraps a horizontally scrolling child (carousel, inner pager) placed inside a ViewPager2. While
 * the child can still scroll in the direction of a horizontal drag, the outer pager is kept from
 * taking the gesture; at the child's end the outer pager turns the page.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private fun outerPager(): ViewPager2? {
        var view = parent as? View
        while (view != null && view !is ViewPager2) view = view.parent as? View
        return view as? ViewPager2
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null && outerPager() != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - startX
                    val dy = event.y - startY
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        val horizontal = abs(dx) > abs(dy)
                        // Swiping left (dx < 0) scrolls the content forward.
                        val childCanScroll = horizontal && child.canScrollHorizontally(if (dx < 0) 1 else -1)
                        parent.requestDisallowInterceptTouchEvent(childCanScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
