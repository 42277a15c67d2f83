// Stand-in for ShapeOfView's ArcView under its old package (com.github.florent37.shapeofview): the registry serves the
// library only as io.github.florent37:shapeofview, so this hands on to that real ArcView.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class ArcView extends io.github.florent37.shapeofview.shapes.ArcView {
    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
