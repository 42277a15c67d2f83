/*
 * Assigns the font holder's preview drawee view and name text view by id. Both lookups are
 * required, so a layout missing either fails with an error naming the field. unbind does nothing.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.fonts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class FontsViewHolder_ViewBinding implements Unbinder {
  public FontsViewHolder_ViewBinding(FontsViewHolder target, View source) {
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.font_item_imageview, "field 'previewImageView'", SimpleDraweeView.class);
    target.fontNameTextView = Utils.findRequiredViewAsType(source, R.id.font_name_textview, "field 'fontNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
