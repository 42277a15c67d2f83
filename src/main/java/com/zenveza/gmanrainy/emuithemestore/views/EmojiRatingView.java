/*
 * A row of five emoji images acting as a 1-to-5 rating picker. All start dimmed by a colour
 * filter; tapping one asks the listener whether to accept the new rating, and on approval every
 * emoji is reset and the tapped one is undimmed and enlarged. currentRating is 1-based while list
 * positions are 0-based, so rating n maps to index n - 1.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenveza.gmanrainy.emuithemestore.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiRatingView extends LinearLayout {
    /**
     * Holds the emojis in rating order, so index i is rating i + 1.
     */
    private final List<ImageView> starsList = new ArrayList<>();
    private int defaultStarWidth = 0;
    private int defaultStarHeight = 0;
    private int currentRating = -1;

    /**
     * The default onChanged accepts every change; an override returning false leaves the selection
     * as it is.
     */
    public static class RatingListener{
        public boolean onChanged(int newRating){
            return true;
        }
    }

    private RatingListener ratingListener;
    public EmojiRatingView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
        initListeners();
    }

    private void initViews(){
        inflate(getContext(), R.layout.emoji_rating_view, this);
        starsList.add(findViewById(R.id.one_star_imageview));
        starsList.add(findViewById(R.id.two_star_imageview));
        starsList.add(findViewById(R.id.three_star_imageview));
        starsList.add(findViewById(R.id.four_star_imageview));
        starsList.add(findViewById(R.id.five_star_imageview));

        // The first emoji's size serves as the resting size that deselection restores for all
        // five.
        LayoutParams params = (LayoutParams) starsList.get(0).getLayoutParams();
        defaultStarWidth = params.width;
        defaultStarHeight = params.height;
        for(int i = 0;i < starsList.size();++i){
            starsList.get(i).setColorFilter(Color.argb(100,34,32,36));
        }
    }

    /**
     * Sets the rating without consulting the listener; rating must be 1 to 5, since it selects
     * index rating - 1.
     */
    public void setCurrentRating(int rating){
        currentRating = rating;
        for(int i = 0; i < starsList.size();++i){
            setEmojiDeSelected(i);
        }
        setEmojiSelected(rating - 1);
    }

    private void initListeners() {
        for(int i = 0; i < starsList.size(); ++i){
           final int viewRatingPosition = i;
           starsList.get(viewRatingPosition).setOnClickListener(v -> {
               // Without a listener taps do nothing, and tapping the already selected emoji is
               // ignored.
               if(ratingListener == null)
                   return;

               if((currentRating == viewRatingPosition + 1)){
                   return;
               }
               if(ratingListener.onChanged(viewRatingPosition + 1)) {
                   // deselect other
                   for(int j = 0; j< starsList.size(); ++j){
                       setEmojiDeSelected(j);
                   }
                   setEmojiSelected(viewRatingPosition);
                   currentRating = viewRatingPosition + 1;
               }
           });

        }
    }

    private void setEmojiSelected(int position){
        starsList.get(position).setColorFilter(null);
        increaseImageViewSize(starsList.get(position));
    }

    private void setEmojiDeSelected(int position){
        starsList.get(position).setColorFilter(Color.argb(100,34,32,36));
        setDefaultImageViewSize(starsList.get(position));
    }

    private void setDefaultImageViewSize(ImageView v){
        LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = defaultStarWidth;
        params.height = defaultStarHeight;
        v.setLayoutParams(params);
    }

    /**
     * Grows from the current size, so callers reset to the default first; a 100 by 100 emoji
     * becomes 130 by 130.
     */
    private void increaseImageViewSize(ImageView v){
        LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = params.width + 30;
        params.height = params.height + 30;
        v.setLayoutParams(params);
    }

    public void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }
}
