// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/** One adapter row: its layout, its view holder and how it binds. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong();
    /** Negative, so generated ids never clash with ids an item takes from its own data. */
    private final long id = ID_COUNTER.decrementAndGet();

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public void unbind(@NonNull VH viewHolder) {
    }

    public void onViewDetachedFromWindow(@NonNull VH viewHolder) {
    }

    public long getId() {
        return id;
    }

    /** Items with the same view type share recycled views; by default that is the layout. */
    public int getViewType() {
        return getLayout();
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Item has one row, asked for " + position);
        return this;
    }
}
