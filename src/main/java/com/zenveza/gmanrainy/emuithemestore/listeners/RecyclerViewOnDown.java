/*
 * Calls onDown when a downward scroll shows the last item of a list. The constructor registers an
 * inner scroll listener on the given RecyclerView, and that listener reads its counts from the
 * given layout manager.
 */
package com.zenveza.gmanrainy.emuithemestore.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a RecyclerView; the method {@link RecyclerViewOnDown#onDown()}
 * is called when scrolling down reaches the end of the list.
 */
public abstract class RecyclerViewOnDown extends RecyclerView.OnScrollListener {
    /**
     * These hold values from the latest downward scroll event and are overwritten each time.
     */
    int visibleItemCount = 0;
    int totalItemCount = 0;
    int pastVisibleItems = 0;

    public RecyclerViewOnDown(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a positive dy is checked, so upward scrolls and events with no vertical
                // movement never trigger onDown.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 5 children visible, starting at position 15, in a list of 20 items
                    // gives 5 + 15 >= 20, so onDown fires. It fires again on each further downward
                    // event while the end stays in view.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        onDown();
                    }
                }

            }
        });
    }

    public abstract void onDown();
}
