// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol), not served by the registry: only the members this app calls.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

/** Asked when a segment is tapped; returning true lets it become the selected one. */
public interface OnSegmentSelectRequestListener<D> {
    boolean onSegmentSelectRequest(SegmentViewHolder<D> segmentViewHolder);
}
