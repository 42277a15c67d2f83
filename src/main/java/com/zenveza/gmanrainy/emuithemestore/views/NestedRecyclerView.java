/*
 * A RecyclerView that lets a vertically scrolling nested child keep a touch gesture until that
 * child stops using the scroll. Accepting a vertical nested scroll records the child as
 * scrollTarget. While scrollTarget is set, each touch event is dispatched with interception
 * blocked. onNestedScroll notes whether the child consumed or left over vertical distance. The
 * stop callback resets the shared flags.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent {
    private boolean nestedDispatching;
    private View scrollTarget;
    private boolean targetScrolled;
    private boolean unconsumedScroll;

    public NestedRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent event) {
        // Interception is only blocked while a nested child scroll is in progress; otherwise the
        // event takes the plain RecyclerView path.
        boolean nestedScrollAction = scrollTarget != null;
        if (nestedScrollAction) {
            nestedDispatching = true;
        }
        boolean consumed = super.dispatchTouchEvent(event);
        if (nestedScrollAction) {
            nestedDispatching = false;
            // Dispatch again with interception allowed when the nested child did not use the scroll
            if (!consumed || unconsumedScroll) {
                consumed = super.dispatchTouchEvent(event);
            }
        }
        return consumed;
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent e) {
        // nestedDispatching is true only during the first pass in dispatchTouchEvent, so
        // interception is refused there.
        return !nestedDispatching && super.onInterceptTouchEvent(e);
    }

    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only the target's first vertical report counts. Once it consumes any distance,
        // targetScrolled stays true until the scroll stops, and later leftovers never hand the
        // gesture back.
        if (target == scrollTarget && !targetScrolled) {
            if (dyConsumed != 0) {
                targetScrolled = true;
                unconsumedScroll = false;
            } else if (dyUnconsumed != 0) {
                unconsumedScroll = true;
                ViewParent viewParent = target.getParent();
                if (viewParent != null) {
                    // This re-allows interception above the child, so the second dispatch pass can
                    // let this list take over the drag.
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(@NotNull View child, @NotNull View target, int axes) {
        // The value 2 is the vertical axis flag; horizontal-only scrolls leave the tracked state
        // unchanged.
        if ((axes & 2) != 0) {
            scrollTarget = target;
            targetScrolled = false;
            unconsumedScroll = false;
        }
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(@NotNull View child, @NotNull View target, int axes) {
        if ((axes & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(@NotNull View child) {
        scrollTarget = null;
        targetScrolled = false;
        unconsumedScroll = false;
    }
}
