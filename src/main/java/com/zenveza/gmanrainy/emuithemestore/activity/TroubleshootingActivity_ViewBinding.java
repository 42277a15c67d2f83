/*
 * Attaches debounced click listeners to two buttons that forward to
 * TroubleshootingActivity.onClick, and removes them on unbind. No activity fields are assigned, so
 * the messages mention only the method.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class TroubleshootingActivity_ViewBinding implements Unbinder {
    private TroubleshootingActivity target;

    private View downloadDefaultFontButtonView;
    private View tweakerForHuaweiButtonView;

    public TroubleshootingActivity_ViewBinding(TroubleshootingActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.download_default_font_button, "method 'onClick'");
        downloadDefaultFontButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the constructor's target parameter rather than the field, so nulling
                // the field later does not release the activity; removing the listener does.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tweaker_for_huawei_button, "method 'onClick'");
        tweakerForHuaweiButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Uses the field directly; a second call throws before the views are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the last references from these views to the activity.
        downloadDefaultFontButtonView.setOnClickListener(null);
        downloadDefaultFontButtonView = null;
        tweakerForHuaweiButtonView.setOnClickListener(null);
        tweakerForHuaweiButtonView = null;
    }
}
