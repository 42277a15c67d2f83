/*
 * Binds a VideoInstructionDialog layout: the VideoView and the extended floating action button go
 * into the dialog's fields. unbind nulls both fields, and it throws if called a second time.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.themestore.R;

public class VideoInstructionDialog_ViewBinding implements Unbinder {
  private VideoInstructionDialog target;

  public VideoInstructionDialog_ViewBinding(VideoInstructionDialog target, View source) {
    this.target = target;

    // Both lookups are typed, so the ids must point to a VideoView and an
    // ExtendedFloatingActionButton.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'floatingActionButton'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    VideoInstructionDialog target = this.target;
    // The guard allows the binding to be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.floatingActionButton = null;
  }
}
