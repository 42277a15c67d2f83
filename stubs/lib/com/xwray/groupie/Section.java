// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A header row followed by its child groups. */
public class Section implements Group {
    @Nullable
    private Group header;
    private final List<Group> children = new ArrayList<>();

    @Nullable
    public Group getHeader() {
        return header;
    }

    public void setHeader(@Nullable Group header) {
        this.header = header;
    }

    public void add(@NonNull Group group) {
        // Unlike Groupie's Section, this does not notify its adapter of the inserted rows, so a
        // RecyclerView already showing it is not told.
        children.add(group);
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group child : children) count += child.getItemCount();
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int index = position;
        if (header != null) {
            if (index < header.getItemCount()) return header.getItem(index);
            index -= header.getItemCount();
        }
        for (Group child : children) {
            if (index < child.getItemCount()) return child.getItem(index);
            index -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("Section has " + getItemCount() + " rows, asked for " + position);
    }
}
