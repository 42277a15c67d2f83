/*
 * Binds the settings screen's layout to typed view fields. inflate builds the activity_settings
 * layout and hands its root to bind. bind looks up each required child by id and stops at the
 * first one that is absent; otherwise it passes every view to the private constructor, so an
 * instance exists only with all fields non-null. When a view is missing, bind turns the last tried
 * id into its resource name and throws NullPointerException. The root must be a ScrollView, and
 * getRoot and the public rootView field both return that same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same ScrollView object here
   * and in the public rootView field.
   */
  @NonNull
  private final ScrollView rootView_;

  /**
   * Each public view field is set once from bind's lookup of the matching id under the root, so it
   * is non-null for the binding's lifetime and refers to a view inside getRoot's tree.
   */
  @NonNull
  public final Button clearCacheButton;

  @NonNull
  public final MaterialCardView debugMaterialcardview;

  @NonNull
  public final ImageButton infoAutoCheckUpdatesButton;

  @NonNull
  public final ImageButton infoEmuiVersionButton;

  @NonNull
  public final ImageButton infoImageCachingButton;

  @NonNull
  public final ImageButton infoLanguageButton;

  @NonNull
  public final ImageButton infoLiveWallpapersFpsButton;

  @NonNull
  public final ImageButton infoLiveWallpapersQualityButton;

  @NonNull
  public final ImageButton infoSeparatedPaidThemesButton;

  @NonNull
  public final ImageButton infoThemesButton;

  @NonNull
  public final ImageButton infoUiStyleButton;

  @NonNull
  public final MaterialCardView newYearSnowEffect;

  @NonNull
  public final Button restoreEmuiStateButton;

  /**
   * Not a separate child: bind passes the cast root itself into this slot, so rootView and
   * getRoot() are the same object for every instance created by bind.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button saveEmuiStateButton;

  /**
   * Segmented-control fields are typed SegmentedControl; findChildViewById returns its generic
   * type, so a view of another class under that id makes bind fail with ClassCastException at the
   * assignment rather than with the missing-id message.
   */
  @NonNull
  public final SegmentedControl segmentedControlAutoCheckUpdates;

  @NonNull
  public final SegmentedControl segmentedControlEmuiVersion;

  @NonNull
  public final SegmentedControl segmentedControlEnableCache;

  @NonNull
  public final SegmentedControl segmentedControlFrescoCoil;

  @NonNull
  public final SegmentedControl segmentedControlLanguage;

  @NonNull
  public final SegmentedControl segmentedControlLiveWallpaperFps;

  @NonNull
  public final SegmentedControl segmentedControlLiveWallpaperQuality;

  @NonNull
  public final SegmentedControl segmentedControlNewYearEffect;

  @NonNull
  public final SegmentedControl segmentedControlSeparatedPaidThemes;

  @NonNull
  public final SegmentedControl segmentedControlServicesProvider;

  @NonNull
  public final SegmentedControl segmentedControlTheme;

  @NonNull
  public final SegmentedControl segmentedControlUiStyle;

  /**
   * Text view fields map one to one onto their ids; textView371 has its own id, R.id.textView371,
   * and is looked up separately from textView37.
   */
  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView371;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  /**
   * Private, so bind is the only way to create an instance; many parameters share a type, so a
   * reordering still compiles even when the call in bind then puts views into the wrong fields.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView_,
      @NonNull Button clearCacheButton, @NonNull MaterialCardView debugMaterialcardview,
      @NonNull ImageButton infoAutoCheckUpdatesButton, @NonNull ImageButton infoEmuiVersionButton,
      @NonNull ImageButton infoImageCachingButton, @NonNull ImageButton infoLanguageButton,
      @NonNull ImageButton infoLiveWallpapersFpsButton,
      @NonNull ImageButton infoLiveWallpapersQualityButton,
      @NonNull ImageButton infoSeparatedPaidThemesButton, @NonNull ImageButton infoThemesButton,
      @NonNull ImageButton infoUiStyleButton, @NonNull MaterialCardView newYearSnowEffect,
      @NonNull Button restoreEmuiStateButton, @NonNull ScrollView rootView,
      @NonNull Button saveEmuiStateButton, @NonNull SegmentedControl segmentedControlAutoCheckUpdates,
      @NonNull SegmentedControl segmentedControlEmuiVersion,
      @NonNull SegmentedControl segmentedControlEnableCache,
      @NonNull SegmentedControl segmentedControlFrescoCoil,
      @NonNull SegmentedControl segmentedControlLanguage,
      @NonNull SegmentedControl segmentedControlLiveWallpaperFps,
      @NonNull SegmentedControl segmentedControlLiveWallpaperQuality,
      @NonNull SegmentedControl segmentedControlNewYearEffect,
      @NonNull SegmentedControl segmentedControlSeparatedPaidThemes,
      @NonNull SegmentedControl segmentedControlServicesProvider,
      @NonNull SegmentedControl segmentedControlTheme,
      @NonNull SegmentedControl segmentedControlUiStyle, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView37,
      @NonNull TextView textView371, @NonNull TextView textView38, @NonNull TextView textView39) {
    // Stores references only, with no null checks, because bind breaks out before calling this if
    // any lookup returned null.
    this.rootView_ = rootView_;
    this.clearCacheButton = clearCacheButton;
    this.debugMaterialcardview = debugMaterialcardview;
    this.infoAutoCheckUpdatesButton = infoAutoCheckUpdatesButton;
    this.infoEmuiVersionButton = infoEmuiVersionButton;
    this.infoImageCachingButton = infoImageCachingButton;
    this.infoLanguageButton = infoLanguageButton;
    this.infoLiveWallpapersFpsButton = infoLiveWallpapersFpsButton;
    this.infoLiveWallpapersQualityButton = infoLiveWallpapersQualityButton;
    this.infoSeparatedPaidThemesButton = infoSeparatedPaidThemesButton;
    this.infoThemesButton = infoThemesButton;
    this.infoUiStyleButton = infoUiStyleButton;
    this.newYearSnowEffect = newYearSnowEffect;
    this.restoreEmuiStateButton = restoreEmuiStateButton;
    // Receives the same ScrollView as rootView_, because bind passes its cast local into this
    // position.
    this.rootView = rootView;
    this.saveEmuiStateButton = saveEmuiStateButton;
    this.segmentedControlAutoCheckUpdates = segmentedControlAutoCheckUpdates;
    this.segmentedControlEmuiVersion = segmentedControlEmuiVersion;
    this.segmentedControlEnableCache = segmentedControlEnableCache;
    this.segmentedControlFrescoCoil = segmentedControlFrescoCoil;
    this.segmentedControlLanguage = segmentedControlLanguage;
    this.segmentedControlLiveWallpaperFps = segmentedControlLiveWallpaperFps;
    this.segmentedControlLiveWallpaperQuality = segmentedControlLiveWallpaperQuality;
    this.segmentedControlNewYearEffect = segmentedControlNewYearEffect;
    this.segmentedControlSeparatedPaidThemes = segmentedControlSeparatedPaidThemes;
    this.segmentedControlServicesProvider = segmentedControlServicesProvider;
    this.segmentedControlTheme = segmentedControlTheme;
    this.segmentedControlUiStyle = segmentedControlUiStyle;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView371 = textView371;
    this.textView38 = textView38;
    this.textView39 = textView39;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters that a parent would
   * supply are not applied to the root.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout parameters, and the
    // explicit addView below does the attaching, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind propagates out of inflate; when attachToParent was true, the root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView that contains every id looked up below; bind inflates nothing
   * and works on any view tree passed in.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that failed; e.g.
      // if clear_cache_button is found but debug_materialcardview is not, the block exits with id
      // = R.id.debug_materialcardview and the message names that entry.
      id = R.id.clear_cache_button;
      // findChildViewById searches below rootView rather than rootView itself and returns null
      // when no view has the id.
      Button clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.debug_materialcardview;
      MaterialCardView debugMaterialcardview = ViewBindings.findChildViewById(rootView, id);
      if (debugMaterialcardview == null) {
        break missingId;
      }

      id = R.id.info_auto_check_updates_button;
      ImageButton infoAutoCheckUpdatesButton = ViewBindings.findChildViewById(rootView, id);
      if (infoAutoCheckUpdatesButton == null) {
        break missingId;
      }

      id = R.id.info_emui_version_button;
      ImageButton infoEmuiVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (infoEmuiVersionButton == null) {
        break missingId;
      }

      id = R.id.info_image_caching_button;
      ImageButton infoImageCachingButton = ViewBindings.findChildViewById(rootView, id);
      if (infoImageCachingButton == null) {
        break missingId;
      }

      id = R.id.info_language_button;
      ImageButton infoLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (infoLanguageButton == null) {
        break missingId;
      }

      id = R.id.info_live_wallpapers_fps_button;
      ImageButton infoLiveWallpapersFpsButton = ViewBindings.findChildViewById(rootView, id);
      if (infoLiveWallpapersFpsButton == null) {
        break missingId;
      }

      id = R.id.info_live_wallpapers_quality_button;
      ImageButton infoLiveWallpapersQualityButton = ViewBindings.findChildViewById(rootView, id);
      if (infoLiveWallpapersQualityButton == null) {
        break missingId;
      }

      id = R.id.info_separated_paid_themes_button;
      ImageButton infoSeparatedPaidThemesButton = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparatedPaidThemesButton == null) {
        break missingId;
      }

      id = R.id.info_themes_button;
      ImageButton infoThemesButton = ViewBindings.findChildViewById(rootView, id);
      if (infoThemesButton == null) {
        break missingId;
      }

      id = R.id.info_ui_style_button;
      ImageButton infoUiStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (infoUiStyleButton == null) {
        break missingId;
      }

      id = R.id.new_year_snow_effect;
      MaterialCardView newYearSnowEffect = ViewBindings.findChildViewById(rootView, id);
      if (newYearSnowEffect == null) {
        break missingId;
      }

      // Field names follow the R.id entries exactly, whether snake_case or camelCase, so renaming
      // an id in the layout changes the R constant this line refers to.
      id = R.id.restoreEmuiStateButton;
      Button restoreEmuiStateButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmuiStateButton == null) {
        break missingId;
      }

      // The root cast sits between lookups: it runs only after all earlier views were found, and a
      // root that is not a ScrollView throws ClassCastException here instead of giving a
      // missing-id message.
      ScrollView rootView_ = (ScrollView) rootView;

      id = R.id.saveEmuiStateButton;
      Button saveEmuiStateButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEmuiStateButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.segmented_control_auto_check_updates;
      SegmentedControl segmentedControlAutoCheckUpdates = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlAutoCheckUpdates == null) {
        break missingId;
      }

      id = R.id.segmented_control_emui_version;
      SegmentedControl segmentedControlEmuiVersion = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlEmuiVersion == null) {
        break missingId;
      }

      id = R.id.segmented_control_enable_cache;
      SegmentedControl segmentedControlEnableCache = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlEnableCache == null) {
        break missingId;
      }

      id = R.id.segmented_control_fresco_coil;
      SegmentedControl segmentedControlFrescoCoil = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlFrescoCoil == null) {
        break missingId;
      }

      id = R.id.segmented_control_language;
      SegmentedControl segmentedControlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlLanguage == null) {
        break missingId;
      }

      id = R.id.segmented_control_live_wallpaper_fps;
      SegmentedControl segmentedControlLiveWallpaperFps = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlLiveWallpaperFps == null) {
        break missingId;
      }

      id = R.id.segmented_control_live_wallpaper_quality;
      SegmentedControl segmentedControlLiveWallpaperQuality = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlLiveWallpaperQuality == null) {
        break missingId;
      }

      id = R.id.segmented_control_new_year_effect;
      SegmentedControl segmentedControlNewYearEffect = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlNewYearEffect == null) {
        break missingId;
      }

      id = R.id.segmented_control_separated_paid_themes;
      SegmentedControl segmentedControlSeparatedPaidThemes = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlSeparatedPaidThemes == null) {
        break missingId;
      }

      id = R.id.segmented_control_services_provider;
      SegmentedControl segmentedControlServicesProvider = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlServicesProvider == null) {
        break missingId;
      }

      id = R.id.segmented_control_theme;
      SegmentedControl segmentedControlTheme = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlTheme == null) {
        break missingId;
      }

      id = R.id.segmented_control_ui_style;
      SegmentedControl segmentedControlUiStyle = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlUiStyle == null) {
        break missingId;
      }

      // Text views are required like every other field: removing any of these ids from the layout
      // makes bind throw.
      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView371;
      TextView textView371 = ViewBindings.findChildViewById(rootView, id);
      if (textView371 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the first argument,
      // and the earlier local rootView_ fills the public rootView parameter, so both fields hold
      // the same object.
      return new ActivitySettingsBinding((ScrollView) rootView, clearCacheButton,
          debugMaterialcardview, infoAutoCheckUpdatesButton, infoEmuiVersionButton,
          infoImageCachingButton, infoLanguageButton, infoLiveWallpapersFpsButton,
          infoLiveWallpapersQualityButton, infoSeparatedPaidThemesButton, infoThemesButton,
          infoUiStyleButton, newYearSnowEffect, restoreEmuiStateButton, rootView_,
          saveEmuiStateButton, segmentedControlAutoCheckUpdates, segmentedControlEmuiVersion,
          segmentedControlEnableCache, segmentedControlFrescoCoil, segmentedControlLanguage,
          segmentedControlLiveWallpaperFps, segmentedControlLiveWallpaperQuality,
          segmentedControlNewYearEffect, segmentedControlSeparatedPaidThemes,
          segmentedControlServicesProvider, segmentedControlTheme, segmentedControlUiStyle,
          textView30, textView31, textView32, textView34, textView35, textView36, textView37,
          textView371, textView38, textView39);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message, and would itself throw Resources.NotFoundException if the id were not
    // in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate need no
    // throws clause and a missing view surfaces at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
