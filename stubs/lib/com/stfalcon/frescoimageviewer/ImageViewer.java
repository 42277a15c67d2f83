// Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer), not served by the registry: only the members this app calls.
package com.stfalcon.frescoimageviewer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shows images full-screen in a dialog, one page per image, swiped sideways. Optionally the pages
 * zoom, a vertical swipe closes the viewer, and the status bar is hidden.
 */
public class ImageViewer {
    private final Builder<?> builder;

    private ImageViewer(Builder<?> builder) {
        this.builder = builder;
    }

    private void show() {
        Context context = builder.context;
        Dialog dialog = new Dialog(context, builder.hideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SimpleDraweeView page = builder.zooming ? new PhotoDraweeView(context) : new SimpleDraweeView(context);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((SimpleDraweeView) holder.itemView).setImageURI(String.valueOf(builder.images.get(position)));
            }

            @Override
            public int getItemCount() {
                return builder.images.size();
            }
        });
        pager.setCurrentItem(builder.startPosition, false);
        FrameLayout root = builder.swipeToDismiss ? new SwipeToDismissLayout(context, dialog) : new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Follows a vertical drag and closes the dialog once it passes a quarter of the height. */
    private static class SwipeToDismissLayout extends FrameLayout {
        private final Dialog dialog;
        private final int touchSlop;
        private float startX;
        private float startY;

        SwipeToDismissLayout(Context context, Dialog dialog) {
            super(context);
            this.dialog = dialog;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                return false;
            }
            float dy = Math.abs(event.getY() - startY);
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && dy > touchSlop && dy > Math.abs(event.getX() - startX);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View page = getChildAt(0);
            float dy = event.getY() - startY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    page.setTranslationY(dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(dy) > getHeight() / 4f) dialog.dismiss();
                    else page.setTranslationY(0f);
                    return true;
                default:
                    return true;
            }
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private int startPosition;
        /**
         * All three options start false in this stub, while the library's Builder starts them
         * true, so a caller that sets none gets a viewer that keeps the status bar, does not zoom
         * and does not close on a vertical swipe.
         */
        private boolean swipeToDismiss;
        private boolean hideStatusBar;
        private boolean zooming;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean value) {
            swipeToDismiss = value;
            return this;
        }

        public Builder<T> hideStatusBar(boolean value) {
            hideStatusBar = value;
            return this;
        }

        public Builder<T> allowZooming(boolean value) {
            zooming = value;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }
    }
}
