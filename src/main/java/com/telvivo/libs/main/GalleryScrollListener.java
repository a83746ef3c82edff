/*
 * Clears the panel's autoScroll flag once the album list leaves the idle state, whether by touch
 * scrolling or a fling. This stops the posted automatic scroll from working against the user.
 */
package com.telvivo.libs.main;

import android.widget.AbsListView;

/**
 * Stops the album list's posted auto-scroll once the user scrolls it.
 */
class GalleryScrollListener implements AbsListView.OnScrollListener {
    final GalleryPanel owner;

    GalleryScrollListener(GalleryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            owner.autoScroll = false;
        }
    }

    /**
     * Scroll positions are not needed; only the state change above matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
