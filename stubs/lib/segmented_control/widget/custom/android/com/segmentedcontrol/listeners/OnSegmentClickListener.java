// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol), not served by the registry: only the members this app calls.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

/** Told of every tap on a segment. */
public interface OnSegmentClickListener<D> {
    void onSegmentClick(SegmentViewHolder<D> segmentViewHolder);
}
