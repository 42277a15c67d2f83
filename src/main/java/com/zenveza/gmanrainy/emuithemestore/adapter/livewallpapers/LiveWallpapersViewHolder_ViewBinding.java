/*
 * Assigns the live wallpaper holder's preview, name and bubble container by id. The preview and
 * name are required, so missing them fails with an error naming the field. The bubble container
 * uses an optional lookup and stays null when absent, which is why bind checks it before adding
 * bubbles. unbind does nothing.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.livewallpapers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class LiveWallpapersViewHolder_ViewBinding implements Unbinder {
  public LiveWallpapersViewHolder_ViewBinding(LiveWallpapersViewHolder target, View source) {
    target.wallpaperSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.tumbnile_preview_imageview, "field 'wallpaperSimpleDraweeView'", SimpleDraweeView.class);
    target.liveWallpaperNameTextView = Utils.findRequiredViewAsType(source, R.id.liveWallpaperNameTextView, "field 'liveWallpaperNameTextView'", TextView.class);
    target.bubblesRelativeLayout = Utils.findOptionalViewAsType(source, R.id.bubblesRelativeLayout, "field 'bubblesRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
