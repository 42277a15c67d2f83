// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by the registry: only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item by its position relative to the centre, from -1 (left) through 0 to 1 (right). */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
