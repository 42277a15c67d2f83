/*
 * Declares the views of a search dialog layout through ButterKnife @BindView fields, which
 * SearchDialog_ViewBinding fills in. The protected constructor passes null for both BaseDialog
 * arguments.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.themestore.R;

import base.ui.dialog.core.BaseDialog;

public class SearchDialog extends BaseDialog{

    @BindView(R.id.chipScrollView)
    View chipScrollView;

    @BindView(R.id.dragToExpandTextView)
    View dragToExpandTextView;

    @BindView(R.id.search_request_edittext)
    EditText searchRequestEdittext;

    @BindView(R.id.chip_cloud)
    ChipCloud chipCloud;

    @BindView(R.id.back_button)
    Button doSearchRequestButton;

    /**
     * Because the constructor is protected, instances can only be created from subclasses or from
     * this package.
     */
    protected SearchDialog() {
        super(null, null);
    }
}
