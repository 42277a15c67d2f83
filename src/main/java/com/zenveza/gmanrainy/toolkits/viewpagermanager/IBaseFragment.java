package com.zenveza.gmanrainy.toolkits.viewpagermanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A pager page that may give its tab a custom view.
 */
public interface IBaseFragment {
    /**
     * The view shown in the page's tab, or null for a plain tab.
     */
    @Nullable
    View getTabView(@NonNull Context context);
}
