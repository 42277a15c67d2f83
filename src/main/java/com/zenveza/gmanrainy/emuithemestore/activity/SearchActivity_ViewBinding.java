/*
 * Connects the three SearchActivity view fields to their views by id and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type; the quoted
 * field name goes into the error message.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.themestore.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.searchRequestEdittext = Utils.findRequiredViewAsType(source, R.id.search_request_edittext, "field 'searchRequestEdittext'", EditText.class);
        target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
        // The search button is looked up under the back_button id.
        target.doSearchRequestButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'doSearchRequestButton'", Button.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchRequestEdittext = null;
        target.chipCloud = null;
        target.doSearchRequestButton = null;
    }
}
