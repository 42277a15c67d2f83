// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol), not served by the registry: only the members this app calls.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentClickListener;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

/**
 * A row (or grid) of segments of which one at most is selected. Segments come from addSegments or
 * from the layout: android:entries gives their texts, android:numColumns how many fit in one row
 * (all of them when unset).
 */
public class SegmentedControl<D> extends LinearLayout {
    /**
     * This stub reads segment texts and the column count from android:entries and
     * android:numColumns, while the library declares its own attributes for these and for styling
     * options that this stub ignores.
     */
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.numColumns};

    private final List<SegmentViewHolder<D>> segments = new ArrayList<>();
    private final List<OnSegmentClickListener<D>> clickListeners = new ArrayList<>();
    @Nullable
    private OnSegmentSelectRequestListener<D> selectRequestListener;
    private final int accentColor;
    private int columnCount;
    private int radius;
    /**
     * Only one segment can be selected in this stub, while the library can allow several through
     * its supported selections count.
     */
    private int selected = -1;

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        radius = dp(8);
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.rgb(0, 120, 215);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence[] entries = a.getTextArray(0);
        columnCount = a.getInt(1, 0);
        a.recycle();
        if (entries != null) {
            List<D> texts = new ArrayList<>();
            for (CharSequence entry : entries) texts.add((D) entry.toString());
            addSegments(texts);
        }
    }

    public void addSegments(D[] segmentData) {
        addSegments(Arrays.asList(segmentData));
    }

    public void addSegments(List<D> segmentData) {
        for (D data : segmentData) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(8), dp(8), dp(8), dp(8));
            view.setText(String.valueOf(data));
            SegmentViewHolder<D> holder = new SegmentViewHolder<>(view, segments.size(), data);
            view.setOnClickListener(v -> onSegmentClicked(holder));
            segments.add(holder);
        }
        layoutSegments();
    }

    public void setOnSegmentSelectRequestListener(OnSegmentSelectRequestListener<D> listener) {
        selectRequestListener = listener;
    }

    public void addOnSegmentClickListener(OnSegmentClickListener<D> listener) {
        clickListeners.add(listener);
    }

    /** Selects without asking the listeners, as when restoring a saved choice. */
    public void setSelectedSegment(int position) {
        selected = position;
        notifyConfigIsChanged();
    }

    public void clearSelection() {
        setSelectedSegment(-1);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Redraws every segment with the current radius and selection. */
    public void notifyConfigIsChanged() {
        for (SegmentViewHolder<D> holder : segments) {
            boolean isSelected = holder.getAbsolutePosition() == selected;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(radius);
            background.setStroke(dp(1), accentColor);
            background.setColor(isSelected ? accentColor : Color.TRANSPARENT);
            holder.view.setBackground(background);
            holder.view.setTextColor(isSelected ? Color.WHITE : accentColor);
            holder.view.setSelected(isSelected);
        }
    }

    private void onSegmentClicked(SegmentViewHolder<D> holder) {
        for (OnSegmentClickListener<D> listener : clickListeners) listener.onSegmentClick(holder);
        if (selectRequestListener == null || selectRequestListener.onSegmentSelectRequest(holder)) {
            setSelectedSegment(holder.getAbsolutePosition());
        }
    }

    private void layoutSegments() {
        for (int i = 0; i < getChildCount(); i++) ((LinearLayout) getChildAt(i)).removeAllViews();
        removeAllViews();
        int perRow = columnCount > 0 ? columnCount : Math.max(1, segments.size());
        LinearLayout row = null;
        for (SegmentViewHolder<D> holder : segments) {
            if (holder.getAbsolutePosition() % perRow == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        notifyConfigIsChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
