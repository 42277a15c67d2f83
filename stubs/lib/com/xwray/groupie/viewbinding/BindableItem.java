// Stand-in for Groupie's viewbinding module (com.xwray.groupie.viewbinding), not served by the registry: only the members this app calls.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

/** An item that binds through the ViewBinding of its layout. */
public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder<T>> {

    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    public abstract T initializeViewBinding(@NonNull View view);

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }
}
