/*
 * Binds the cloud notifications layout under a ConstraintLayout root. It requires six children:
 * two SwitchMaterials, a ChipCloud, two MaterialTextViews and a Button. inflate creates the tree
 * and delegates to bind. Construction goes only through these static factories, so every instance
 * that exists has all of its fields non-null. Nothing here configures the views; the class only
 * locates them.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * getRoot exposes the layout's top view through the ViewBinding interface, typed as
 * ConstraintLayout.
 */
public final class ActivityCloudNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial addingNewThemesSwitch;

  @NonNull
  public final ChipCloud designersChipCloud;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final Button subscribeToDesignersButton;

  @NonNull
  public final SwitchMaterial updatingThemesSwitch;

  private ActivityCloudNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial addingNewThemesSwitch, @NonNull ChipCloud designersChipCloud,
      @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2,
      @NonNull Button subscribeToDesignersButton, @NonNull SwitchMaterial updatingThemesSwitch) {
    this.rootView = rootView;
    this.addingNewThemesSwitch = addingNewThemesSwitch;
    this.designersChipCloud = designersChipCloud;
    this.materialTextView = materialTextView;
    this.materialTextView2 = materialTextView2;
    this.subscribeToDesignersButton = subscribeToDesignersButton;
    this.updatingThemesSwitch = updatingThemesSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from that
    // parent without adding the root to it. addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_cloud_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id, so only one missing view is
      // reported even if several are absent.
      id = R.id.addingNewThemesSwitch;
      SwitchMaterial addingNewThemesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addingNewThemesSwitch == null) {
        break missingId;
      }

      // ChipCloud is a third-party widget. The view with this id must be that class or a subclass,
      // or the assignment fails with a ClassCastException.
      id = R.id.designersChipCloud;
      ChipCloud designersChipCloud = ViewBindings.findChildViewById(rootView, id);
      if (designersChipCloud == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.subscribeToDesignersButton;
      Button subscribeToDesignersButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToDesignersButton == null) {
        break missingId;
      }

      id = R.id.updatingThemesSwitch;
      SwitchMaterial updatingThemesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (updatingThemesSwitch == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The root cast still requires the
      // inflated top view to be a ConstraintLayout.
      return new ActivityCloudNotificationsBinding((ConstraintLayout) rootView,
          addingNewThemesSwitch, designersChipCloud, materialTextView, materialTextView2,
          subscribeToDesignersButton, updatingThemesSwitch);
    }
    // For example, if only designersChipCloud is absent, id still holds its value, and the message
    // ends with that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
