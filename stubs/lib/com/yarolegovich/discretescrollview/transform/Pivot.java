// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by the registry: only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** The point an item scales around. */
public final class Pivot {
    private Pivot() {
    }

    public enum X {
        CENTER;

        void setOn(View view) {
            view.setPivotX(view.getWidth() / 2f);
        }
    }

    public enum Y {
        TOP;

        void setOn(View view) {
            view.setPivotY(0f);
        }
    }
}
