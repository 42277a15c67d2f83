// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol), not served by the registry: only the members this app calls.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.widget.TextView;

/** One segment: its view, its index among all segments and the data it shows. */
public class SegmentViewHolder<D> {
    public final TextView view;
    private final int absolutePosition;
    private final D segmentData;

    public SegmentViewHolder(TextView view, int absolutePosition, D segmentData) {
        this.view = view;
        this.absolutePosition = absolutePosition;
        this.segmentData = segmentData;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    public D getSegmentData() {
        return segmentData;
    }
}
