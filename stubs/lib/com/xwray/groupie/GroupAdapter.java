// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter whose rows are the items of its groups, in order. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private int spanCount = 1;
    private Item lastItemForViewType;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            try {
                return getItem(position).getSpanSize(spanCount, position);
            } catch (IndexOutOfBoundsException e) {
                return spanCount;
            }
        }
    };

    // Groupie's add also registers the adapter as an observer of the group; this stub does not, so
    // rows a group gains or loses later are never reported to the RecyclerView.
    public void add(@NonNull Group group) {
        int start = getItemCount();
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : newGroups) {
            groups.add(group);
            count += group.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all groups with the given ones and tells the RecyclerView only what changed (rows
     * match by view type and id). The diff runs on the calling thread, so the new rows are in
     * place when this returns.
     */
    public void updateAsync(@NonNull Collection<? extends Group> newGroups) {
        // Groupie's updateAsync computes the diff on a background thread and dispatches it later;
        // here both happen before this method returns.
        final List<Item> oldItems = flatten(groups);
        final List<Item> newItems = flatten(newGroups);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Item a = oldItems.get(oldPosition), b = newItems.get(newPosition);
                return a.getViewType() == b.getViewType() && a.getId() == b.getId();
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equals(newItems.get(newPosition));
            }
        });
        groups.clear();
        groups.addAll(newGroups);
        diff.dispatchUpdatesTo(this);
    }

    private static List<Item> flatten(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) items.add(group.getItem(i));
        }
        return items;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /** For a GridLayoutManager: each row takes the span its item asks for. */
    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @NonNull
    public Item getItem(int position) {
        int index = position;
        for (Group group : groups) {
            if (index < group.getItemCount()) return group.getItem(index);
            index -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Adapter has " + getItemCount() + " rows, asked for " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getViewType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    /** The view type alone does not name a layout (items may use their hash code), so find the item. */
    private Item itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) return lastItemForViewType;
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == viewType) return item;
        }
        throw new IllegalStateException("No item with view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        if (holder.item != null) holder.item.unbind(holder);
        holder.item = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        if (holder.item != null) holder.item.onViewDetachedFromWindow(holder);
    }
}
