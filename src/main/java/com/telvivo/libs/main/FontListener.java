package com.telvivo.libs.main;

/**
 * Notified with the path of the saved image.
 */
public interface FontListener {
    void onImageSaved(String path);
}
