/*
 * Assigns the complaint holder's title text view and preview drawee view by id. Both lookups are
 * required, so a layout without either one fails with an error naming the field. unbind leaves
 * them set.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.complaint_themes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class ComplaintViewHolder_ViewBinding implements Unbinder {
  public ComplaintViewHolder_ViewBinding(ComplaintViewHolder target, View source) {
    target.themeTitleTextView = Utils.findRequiredViewAsType(source, R.id.theme_title_textview, "field 'themeTitleTextView'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.tumbnile_preview_imageview, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {

  }
}
