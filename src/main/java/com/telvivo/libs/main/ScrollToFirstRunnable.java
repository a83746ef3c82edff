package com.telvivo.libs.main;

/**
 * Jumps the album list to the album chosen at start.
 */
class ScrollToFirstRunnable implements Runnable {
    final GalleryPanel owner;
    private final int position;

    ScrollToFirstRunnable(GalleryPanel owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.albumList.setSelection(position);
    }
}
