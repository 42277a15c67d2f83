/*
 * Wraps a single ImageView cell: loadImage makes it visible, sets the bitmap and plays the
 * platform fade-in animation, while recycle hides it again.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.icons;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class IconPackAdapterViewHolder extends RecyclerView.ViewHolder{
    private ImageView rootView;

    public IconPackAdapterViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be the ImageView; any other root makes this cast throw.
        rootView = (ImageView) itemView;
    }
    public void loadImage(Bitmap bitmap){
        rootView.setVisibility(View.VISIBLE);
        rootView.setImageBitmap(bitmap);

        rootView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),android.R.anim.fade_in));

    }
    public void recycle(){
        rootView.setVisibility(View.INVISIBLE);
    }

}
