/*
 * Assigns the X and Y offset TickSeekBar views of a LiveWallpaperLayers by id from its layout and
 * nulls them again on unbind.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;
import com.warkiz.tickseekbar.TickSeekBar;

public class LiveWallpaperLayers_ViewBinding implements Unbinder {
  private LiveWallpaperLayers target;

  public LiveWallpaperLayers_ViewBinding(LiveWallpaperLayers target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view found is not a TickSeekBar.
    target.offsetXTickSeekBar = Utils.findRequiredViewAsType(source, R.id.offsetXTickSeekBar, "field 'offsetXTickSeekBar'", TickSeekBar.class);
    target.offsetYTickSeekBar = Utils.findRequiredViewAsType(source, R.id.offsetYTickSeekBar, "field 'offsetYTickSeekBar'", TickSeekBar.class);
  }

  @Override
  public void unbind() {
    LiveWallpaperLayers target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offsetXTickSeekBar = null;
    target.offsetYTickSeekBar = null;
  }
}
