/*
 * Binds the spinner_item layout, whose root is itself a TextView, so the binding holds nothing but
 * that root. inflate builds the view and passes it to bind. bind rejects null with a
 * NullPointerException named rootView and casts to TextView, which throws ClassCastException for
 * any other view type.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class SpinnerItemBinding implements ViewBinding {
    private final TextView rootView;

    private SpinnerItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attach false lets the inflater size the root from the parent's
     * layout params. Attaching is then done by addView, which fails if parent is null.
     */
    public static SpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SpinnerItemBinding((TextView) rootView);
    }
}
