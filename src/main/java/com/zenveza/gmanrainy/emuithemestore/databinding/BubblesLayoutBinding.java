/*
 * Binds the thirteen BubbleIcon views of the bubbles_layout to final fields. Inflation always
 * places the layout's content into a required parent, and bind then runs on that parent, so the
 * binding's root is the caller's container rather than a view made by inflation. bind looks up
 * each bubble id in turn and builds the binding only when all thirteen are present. The first
 * missing id is named in a NullPointerException.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.BubbleIcon;

public final class BubblesLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to inflate or bind; nothing
   * casts it, so any view type can serve.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BubbleIcon bubbleEngine;

  @NonNull
  public final BubbleIcon bubbleHot;

  @NonNull
  public final BubbleIcon bubbleHugeIconsScope;

  @NonNull
  public final BubbleIcon bubbleLargeScope;

  @NonNull
  public final BubbleIcon bubbleLiveWallpaper;

  @NonNull
  public final BubbleIcon bubbleMiddleScope;

  @NonNull
  public final BubbleIcon bubbleNew;

  @NonNull
  public final BubbleIcon bubbleNormalIconsScope;

  @NonNull
  public final BubbleIcon bubblePaid;

  @NonNull
  public final BubbleIcon bubbleRewarded;

  @NonNull
  public final BubbleIcon bubbleSale;

  @NonNull
  public final BubbleIcon bubbleSmallIconsScope;

  @NonNull
  public final BubbleIcon bubbleSmallScope;

  private BubblesLayoutBinding(@NonNull View rootView, @NonNull BubbleIcon bubbleEngine,
      @NonNull BubbleIcon bubbleHot, @NonNull BubbleIcon bubbleHugeIconsScope,
      @NonNull BubbleIcon bubbleLargeScope, @NonNull BubbleIcon bubbleLiveWallpaper,
      @NonNull BubbleIcon bubbleMiddleScope, @NonNull BubbleIcon bubbleNew,
      @NonNull BubbleIcon bubbleNormalIconsScope, @NonNull BubbleIcon bubblePaid,
      @NonNull BubbleIcon bubbleRewarded, @NonNull BubbleIcon bubbleSale,
      @NonNull BubbleIcon bubbleSmallIconsScope, @NonNull BubbleIcon bubbleSmallScope) {
    this.rootView = rootView;
    this.bubbleEngine = bubbleEngine;
    this.bubbleHot = bubbleHot;
    this.bubbleHugeIconsScope = bubbleHugeIconsScope;
    this.bubbleLargeScope = bubbleLargeScope;
    this.bubbleLiveWallpaper = bubbleLiveWallpaper;
    this.bubbleMiddleScope = bubbleMiddleScope;
    this.bubbleNew = bubbleNew;
    this.bubbleNormalIconsScope = bubbleNormalIconsScope;
    this.bubblePaid = bubblePaid;
    this.bubbleRewarded = bubbleRewarded;
    this.bubbleSale = bubbleSale;
    this.bubbleSmallIconsScope = bubbleSmallIconsScope;
    this.bubbleSmallScope = bubbleSmallScope;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container the bubbles were inflated into, or the view handed to bind, not a view
    // created by this binding.
    return rootView;
  }

  @NonNull
  public static BubblesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, so a null parent fails with the message "parent" before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so the bubbles become
    // children of parent.
    inflater.inflate(R.layout.bubbles_layout, parent);
    // bind searches under parent, so if parent already held views with the same bubble ids, the
    // first match found is the one bound.
    return bind(parent);
  }

  @NonNull
  public static BubblesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps to the error path with id set to the bubble being searched for; e.g.
    // with bubble_engine present and bubble_hot absent, the message names bubble_hot and the
    // remaining lookups never run.
    missingId: {
      id = R.id.bubble_engine;
      BubbleIcon bubbleEngine = ViewBindings.findChildViewById(rootView, id);
      if (bubbleEngine == null) {
        break missingId;
      }

      id = R.id.bubble_hot;
      BubbleIcon bubbleHot = ViewBindings.findChildViewById(rootView, id);
      if (bubbleHot == null) {
        break missingId;
      }

      id = R.id.bubble_huge_icons_scope;
      BubbleIcon bubbleHugeIconsScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleHugeIconsScope == null) {
        break missingId;
      }

      id = R.id.bubble_large_scope;
      BubbleIcon bubbleLargeScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLargeScope == null) {
        break missingId;
      }

      id = R.id.bubble_live_wallpaper;
      BubbleIcon bubbleLiveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLiveWallpaper == null) {
        break missingId;
      }

      id = R.id.bubble_middle_scope;
      BubbleIcon bubbleMiddleScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMiddleScope == null) {
        break missingId;
      }

      id = R.id.bubble_new;
      BubbleIcon bubbleNew = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNew == null) {
        break missingId;
      }

      id = R.id.bubble_normal_icons_scope;
      BubbleIcon bubbleNormalIconsScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNormalIconsScope == null) {
        break missingId;
      }

      id = R.id.bubble_paid;
      BubbleIcon bubblePaid = ViewBindings.findChildViewById(rootView, id);
      if (bubblePaid == null) {
        break missingId;
      }

      id = R.id.bubble_rewarded;
      BubbleIcon bubbleRewarded = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRewarded == null) {
        break missingId;
      }

      id = R.id.bubble_sale;
      BubbleIcon bubbleSale = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSale == null) {
        break missingId;
      }

      id = R.id.bubble_small_icons_scope;
      BubbleIcon bubbleSmallIconsScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSmallIconsScope == null) {
        break missingId;
      }

      id = R.id.bubble_small_scope;
      BubbleIcon bubbleSmallScope = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSmallScope == null) {
        break missingId;
      }

      // rootView is stored without any cast.
      return new BubblesLayoutBinding(rootView, bubbleEngine, bubbleHot, bubbleHugeIconsScope,
          bubbleLargeScope, bubbleLiveWallpaper, bubbleMiddleScope, bubbleNew,
          bubbleNormalIconsScope, bubblePaid, bubbleRewarded, bubbleSale, bubbleSmallIconsScope,
          bubbleSmallScope);
    }
    // getResourceName turns the missed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
