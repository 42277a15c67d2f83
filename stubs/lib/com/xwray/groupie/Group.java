// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A run of adapter rows: one Item, or a Section of items. */
public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);
}
