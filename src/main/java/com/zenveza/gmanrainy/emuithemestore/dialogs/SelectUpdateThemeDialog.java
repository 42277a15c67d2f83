/*
 * An abstract dialog base that holds a RecyclerView and a search field, with the cancel button
 * bound through @OnClick to the abstract onClick. Subclasses supply onClick and the
 * ComplaintThemesListener methods.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenveza.gmanrainy.emuithemestore.adapter.complaint_themes.ComplaintThemesListener;
import com.zenveza.gmanrainy.themestore.R;

import base.ui.dialog.core.BaseDialog;

public abstract class SelectUpdateThemeDialog extends BaseDialog implements ComplaintThemesListener {


    @BindView(R.id.contentRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_query_edittext)
    EditText searchQueryEditText;

    /**
     * onClick is package-private so that the binding class in this package can call it.
     */
    @OnClick(R.id.cancel_button)
    abstract void onClick();

    /**
     * The constructor passes null for both BaseDialog arguments.
     */
    protected SelectUpdateThemeDialog() {
        super(null, null);
    }

}
