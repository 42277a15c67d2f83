/*
 * A card holding a message text that collapses and re-expands with an 80 ms ResizeAnimation.
 * isShrinked stops repeated shrink or extend calls from restarting the animation, and
 * extendedWidth remembers the text width to return to.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.ResizeAnimation;

public class ExtendedFAButton extends CardView {
    private final String TAG = "ExtendedFAButton";
    private TextView messageTextView;
    private int extendedWidth = 0;
    private boolean isShrinked = false;
    public ExtendedFAButton(@NonNull Context context) {
        super(context);
        init();
    }

    public ExtendedFAButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.extended_fab, this);
        setBackgroundColor(Color.TRANSPARENT);
        messageTextView = findViewById(R.id.message_textview);

    }

    public void shrink(){
        if(!isShrinked) {
            // The text width is captured only on the first shrink, so the text must be laid out by
            // then; later changes to its width are not picked up.
            if(extendedWidth == 0) {
                extendedWidth = messageTextView.getWidth();
            }
            ResizeAnimation resizeAnimation = new ResizeAnimation(messageTextView, 0, true);
            resizeAnimation.setDuration(80);
            // setFillAfter keeps the end state of the animation after it finishes.
            resizeAnimation.setFillAfter(true);
            messageTextView.startAnimation(resizeAnimation);
            isShrinked = true;
        }
    }

    public void extend(){
        if(isShrinked) {
            // Animates back to the width recorded at the first shrink.
            ResizeAnimation resizeAnimation = new ResizeAnimation(messageTextView, extendedWidth, false);
            resizeAnimation.setDuration(80);
            resizeAnimation.setFillAfter(true);
            messageTextView.startAnimation(resizeAnimation);
            isShrinked = false;
        }
    }
}
