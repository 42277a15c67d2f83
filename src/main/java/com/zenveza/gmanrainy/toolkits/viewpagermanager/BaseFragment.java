package com.zenveza.gmanrainy.toolkits.viewpagermanager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Pager page whose view is inflated from {@link #getLayout()}; subclasses bind it in
 * onViewCreated.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    @LayoutRes
    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Nullable
    @Override
    public View getTabView(@NonNull Context context) {
        return null;
    }

    /**
     * The tab view while the page is selected; null keeps the plain tab.
     */
    @Nullable
    public View getSelectedTabView(@NonNull Context context) {
        return null;
    }

    /**
     * Identifies the page, for example in broadcasts that select a tab. Defaults to the class name.
     */
    @NonNull
    public String getUUID() {
        return getClass().getName();
    }
}
