/*
 * Shows a theme's title and loads its preview image into a drawee view. The holder's views are
 * bound once in the constructor, and bindTheme refreshes both views for each item.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.complaint_themes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.model.ThemeItem;
import com.zenveza.gmanrainy.themestore.R;

import f.b.g.b.a.e_2;
import f.b.i.n.a;

public class ComplaintViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.theme_title_textview)
    TextView themeTitleTextView;
    @BindView(R.id.tumbnile_preview_imageview)
    SimpleDraweeView simpleDraweeView;

    public ComplaintViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, this.itemView);

    }

    public void bindTheme(ThemeItem item) {

        themeTitleTextView.setText(item.getTitle());

        // The request builder starts from the item's preview URI. The request it builds goes to a
        // controller builder together with the view's current controller, and the resulting
        // controller is installed on the view.
        f.b.i.n.b requestBuilder = f.b.i.n.b.s(item.getPreviewUri());
        requestBuilder.z(true);
        a imageRequest = requestBuilder.a();

        f.b.g.d.b controllerBuilder = f.b.g.b.a.c_2.g();
        controllerBuilder.C(imageRequest);
        controllerBuilder.E(simpleDraweeView.getController());
        f.b.g.d.a controller = ((e_2) controllerBuilder).k();

        simpleDraweeView.setController(controller);

    }
}
