/*
 * Gives typed access to every view of the themes_search_dialog layout under a LinearLayout root: a
 * text input, four segmented controls, apply and reset buttons, two text views and an inner linear
 * layout. Both inflate overloads inflate detached and pass the root to bind. bind looks up the ten
 * children one by one in a fixed order and either builds the holder or throws with the first ID it
 * could not find. All fields are final, so one binding instance always reflects the single view
 * tree it was built from.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class ThemesSearchDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView filterThemesSalesTextview;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final EditText searchRequestEdittext;

  @NonNull
  public final SegmentedControl segmentedControlLockscreenEngine;

  @NonNull
  public final SegmentedControl segmentedControlOrder;

  @NonNull
  public final SegmentedControl segmentedControlSales;

  @NonNull
  public final SegmentedControl segmentedControlScope;

  @NonNull
  public final LinearLayout settingsLinearlayout;

  @NonNull
  public final TextView textView7;

  private ThemesSearchDialogBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull TextView filterThemesSalesTextview, @NonNull Button resetButton,
      @NonNull EditText searchRequestEdittext,
      @NonNull SegmentedControl segmentedControlLockscreenEngine,
      @NonNull SegmentedControl segmentedControlOrder,
      @NonNull SegmentedControl segmentedControlSales,
      @NonNull SegmentedControl segmentedControlScope,
      @NonNull LinearLayout settingsLinearlayout, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.filterThemesSalesTextview = filterThemesSalesTextview;
    this.resetButton = resetButton;
    this.searchRequestEdittext = searchRequestEdittext;
    this.segmentedControlLockscreenEngine = segmentedControlLockscreenEngine;
    this.segmentedControlOrder = segmentedControlOrder;
    this.segmentedControlSales = segmentedControlSales;
    this.segmentedControlScope = segmentedControlScope;
    this.settingsLinearlayout = settingsLinearlayout;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form uses no parent and does not attach, so placing getRoot into a hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach false so bind receives the layout root itself and
    // not the parent. If attachToParent is true the root is added by hand, which throws when
    // parent is null.
    View root = inflater.inflate(R.layout.themes_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesSearchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before searching, so on a break id holds the failing view's ID. The
    // checks run in field order: if both reset_button and textView7 are absent, only reset_button
    // is reported.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.filter_themes_sales_textview;
      TextView filterThemesSalesTextview = ViewBindings.findChildViewById(rootView, id);
      if (filterThemesSalesTextview == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.search_request_edittext;
      EditText searchRequestEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchRequestEdittext == null) {
        break missingId;
      }

      // The four segmented controls are checked the same way. The first absent one ends binding,
      // and the controls after it are never searched.
      id = R.id.segmented_control_lockscreen_engine;
      SegmentedControl segmentedControlLockscreenEngine = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlLockscreenEngine == null) {
        break missingId;
      }

      id = R.id.segmented_control_order;
      SegmentedControl segmentedControlOrder = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlOrder == null) {
        break missingId;
      }

      id = R.id.segmented_control_sales;
      SegmentedControl segmentedControlSales = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlSales == null) {
        break missingId;
      }

      id = R.id.segmented_control_scope;
      SegmentedControl segmentedControlScope = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlScope == null) {
        break missingId;
      }

      id = R.id.settings_linearlayout;
      LinearLayout settingsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinearlayout == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ThemesSearchDialogBinding((LinearLayout) rootView, applyButton,
          filterThemesSalesTextview, resetButton, searchRequestEdittext,
          segmentedControlLockscreenEngine, segmentedControlOrder, segmentedControlSales,
          segmentedControlScope, settingsLinearlayout, textView7);
    }
    // getResourceName turns the stored integer into the package:type/name form, so the message
    // names the layout ID in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
