/*
 * Assigns the carousel holder's title, background view and scroll view by id. Each lookup is
 * required, so a layout missing any of them fails with a message naming the field. unbind does
 * nothing, so the fields remain set.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.carousel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class CarouselThemesViewHolder_ViewBinding implements Unbinder {
  public CarouselThemesViewHolder_ViewBinding(CarouselThemesViewHolder target, View source) {

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.top_themes_textview, "field 'titleTextView'", TextView.class);
    target.backgroundLinearLayout = Utils.findRequiredView(source, R.id.backgroundLinearLayout, "field 'backgroundLinearLayout'");
    target.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.discretescrollview, "field 'discreteScrollView'", DiscreteScrollView.class);
  }

  @Override
  public void unbind() {

  }
}
