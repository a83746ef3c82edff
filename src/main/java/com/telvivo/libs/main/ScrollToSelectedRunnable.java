package com.telvivo.libs.main;

/**
 * Smooth-scrolls the album list to the selected album unless the user has scrolled it.
 */
class ScrollToSelectedRunnable implements Runnable {
    final GalleryPanel owner;
    private final int position;

    ScrollToSelectedRunnable(GalleryPanel owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (owner.autoScroll) {
            owner.albumList.smoothScrollToPosition(position);
        }
    }
}
