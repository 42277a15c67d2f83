/*
 * Connects the icon pack settings dialog layout to typed fields, so callers can reach its
 * switches, seek bar, segmented controls, labels and OK button without doing their own id lookups.
 * Either inflate overload loads R.layout.icon_pack_settings_dialog and hands the new view tree to
 * bind. bind finds each of the eighteen required children by id, in a fixed order, and builds the
 * binding through the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that id, so a binding exists only when all eighteen views were
 * found. Every field is final and set once, so a binding describes one inflated tree for its whole
 * life.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Holds one inflated settings dialog; because the constructor is private, bind is the only way to
 * create an instance.
 */
public final class IconPackSettingsDialogBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the view it receives to
   * ScrollView, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchMaterial generateBackgroundSwitch;

  @NonNull
  public final SwitchMaterial generateMaskSwitch;

  @NonNull
  public final ImageButton helpImagebutton;

  @NonNull
  public final SeekBar iconSizeSeekBar;

  @NonNull
  public final TextView iconSizeTitle;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SegmentedControl segmentedControlGenerateBackground;

  @NonNull
  public final SegmentedControl segmentedControlGenerateFolder;

  @NonNull
  public final SegmentedControl segmentedControlGenerateMask;

  @NonNull
  public final SegmentedControl segmentedControlIconQuality;

  @NonNull
  public final SegmentedControl segmentedControlIconsFormat;

  @NonNull
  public final SegmentedControl segmentedControlUseIconsForInstalledApps;

  /**
   * The numbered labels keep their layout ids as they stand; bind looks them up last, after the
   * interactive controls, and requires them just as strictly.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  /**
   * Only stores the references it is given; the checks that they are non-null happen in bind
   * before this is called.
   */
  private IconPackSettingsDialogBinding(@NonNull ScrollView rootView,
      @NonNull SwitchMaterial generateBackgroundSwitch,
      @NonNull SwitchMaterial generateMaskSwitch, @NonNull ImageButton helpImagebutton,
      @NonNull SeekBar iconSizeSeekBar, @NonNull TextView iconSizeTitle, @NonNull Button okButton,
      @NonNull SegmentedControl segmentedControlGenerateBackground,
      @NonNull SegmentedControl segmentedControlGenerateFolder,
      @NonNull SegmentedControl segmentedControlGenerateMask,
      @NonNull SegmentedControl segmentedControlIconQuality,
      @NonNull SegmentedControl segmentedControlIconsFormat,
      @NonNull SegmentedControl segmentedControlUseIconsForInstalledApps,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView20) {
    this.rootView = rootView;
    this.generateBackgroundSwitch = generateBackgroundSwitch;
    this.generateMaskSwitch = generateMaskSwitch;
    this.helpImagebutton = helpImagebutton;
    this.iconSizeSeekBar = iconSizeSeekBar;
    this.iconSizeTitle = iconSizeTitle;
    this.okButton = okButton;
    this.segmentedControlGenerateBackground = segmentedControlGenerateBackground;
    this.segmentedControlGenerateFolder = segmentedControlGenerateFolder;
    this.segmentedControlGenerateMask = segmentedControlGenerateMask;
    this.segmentedControlIconQuality = segmentedControlIconQuality;
    this.segmentedControlIconsFormat = segmentedControlIconsFormat;
    this.segmentedControlUseIconsForInstalledApps = segmentedControlUseIconsForInstalledApps;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
  }

  /**
   * Returns the same ScrollView that was passed to bind, typed as ScrollView rather than View, so
   * scroll-specific calls need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent the root gets no layout params
   * from a container, and the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static IconPackSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then used to
   * add the root; when attachToParent is false, parent may be null.
   */
  @NonNull
  public static IconPackSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.icon_pack_settings_dialog, parent, false);
    // Attaching by hand after inflation keeps root as the layout's top view, which bind needs for
    // its ScrollView cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated from this layout by any means, for example one created earlier by
   * other code; it neither inflates nor attaches anything.
   */
  @NonNull
  public static IconPackSettingsDialogBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first absent id is reported: if both
      // generate_mask_switch and ok_button are absent, the exception names generate_mask_switch,
      // because it is checked second and ok_button sixth.
      id = R.id.generate_background_switch;
      SwitchMaterial generateBackgroundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (generateBackgroundSwitch == null) {
        break missingId;
      }

      id = R.id.generate_mask_switch;
      SwitchMaterial generateMaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (generateMaskSwitch == null) {
        break missingId;
      }

      id = R.id.help_imagebutton;
      ImageButton helpImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (helpImagebutton == null) {
        break missingId;
      }

      id = R.id.icon_size_seekBar;
      SeekBar iconSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (iconSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.icon_size_title;
      TextView iconSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconSizeTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.segmented_control_generate_background;
      SegmentedControl segmentedControlGenerateBackground = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlGenerateBackground == null) {
        break missingId;
      }

      id = R.id.segmented_control_generate_folder;
      SegmentedControl segmentedControlGenerateFolder = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlGenerateFolder == null) {
        break missingId;
      }

      id = R.id.segmented_control_generate_mask;
      SegmentedControl segmentedControlGenerateMask = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlGenerateMask == null) {
        break missingId;
      }

      id = R.id.segmented_control_icon_quality;
      SegmentedControl segmentedControlIconQuality = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlIconQuality == null) {
        break missingId;
      }

      id = R.id.segmented_control_icons_format;
      SegmentedControl segmentedControlIconsFormat = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlIconsFormat == null) {
        break missingId;
      }

      id = R.id.segmented_control_use_icons_for_installed_apps;
      SegmentedControl segmentedControlUseIconsForInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlUseIconsForInstalledApps == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the ScrollView cast throws
      // ClassCastException if rootView is some other kind of view.
      return new IconPackSettingsDialogBinding((ScrollView) rootView, generateBackgroundSwitch,
          generateMaskSwitch, helpImagebutton, iconSizeSeekBar, iconSizeTitle, okButton,
          segmentedControlGenerateBackground, segmentedControlGenerateFolder,
          segmentedControlGenerateMask, segmentedControlIconQuality, segmentedControlIconsFormat,
          segmentedControlUseIconsForInstalledApps, textView12, textView13, textView14, textView17,
          textView18, textView20);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the layout's id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
