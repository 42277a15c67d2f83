/*
 * Binds a SelectUpdateThemeDialog to its layout. The recycler view and the search field go into
 * dialog fields, and the cancel button calls the dialog's abstract onClick, which resolves to the
 * concrete subclass at run time. The cancel button view is kept here only so unbind can detach its
 * listener.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class SelectUpdateThemeDialog_ViewBinding implements Unbinder {
  private SelectUpdateThemeDialog target;

  private View cancelButtonView;

  /**
   * target has the abstract type, so an instance of any subclass can be bound through this class.
   */
  public SelectUpdateThemeDialog_ViewBinding(final SelectUpdateThemeDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchQueryEditText = Utils.findRequiredViewAsType(source, R.id.search_query_edittext, "field 'searchQueryEditText'", EditText.class);
    // The cancel button is not stored on the dialog; only cancelButtonView refers to it.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectUpdateThemeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchQueryEditText = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
