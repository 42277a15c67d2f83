// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    /** The item last bound to this holder, unbound again when the holder is recycled. */
    Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
