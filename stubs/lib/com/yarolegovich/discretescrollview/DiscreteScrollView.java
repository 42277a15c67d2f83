// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by the registry: only the members this app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel: the item nearest the middle snaps to the centre, every item is
 * transformed by its distance from the centre, and listeners hear when the centred item changes
 * after a scroll.
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    @Nullable
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = 0;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Items always run horizontally in this stub, while the library's view can also be set to a
     * vertical orientation.
     */
    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This stub builds the carousel from a LinearLayoutManager and a PagerSnapHelper and still
        // accepts other layout managers, while the library lays items out with its own manager and
        // throws if setLayoutManager is given another.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setItemTransformer(@NonNull DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<ViewHolder> listener) {
        listeners.add(listener);
    }

    public void removeItemChangedListener(@NonNull OnItemChangedListener<ViewHolder> listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Side padding of half the free width lets the first and last items reach the centre.
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                getLayoutManager().scrollToPosition(currentPosition);
                super.onLayout(changed, l, t, r, b);
            }
        }
        applyTransformer();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        View centre = centreChild();
        if (centre == null) return;
        int position = getChildAdapterPosition(centre);
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(centre);
        for (OnItemChangedListener<ViewHolder> listener : listeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    @Nullable
    private View centreChild() {
        float centre = getWidth() / 2f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /** Position -1 is one item width left of the centre, 0 centred, 1 one width right. */
    private void applyTransformer() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float position = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
