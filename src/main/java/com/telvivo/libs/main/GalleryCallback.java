package com.telvivo.libs.main;

/**
 * Receives the file path of the image picked in GalleryPanel's grid.
 */
public interface GalleryCallback {
    void onImageSelected(String path);
}
