/*
 * On a grid tap, passes the file path at that position in the panel's imagePaths to the panel's
 * callback.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped image's path to the panel's callback.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryPanel owner;

    GalleryItemClickListener(GalleryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // imagePaths holds the file paths as Strings.
        owner.callback.onImageSelected((String) owner.imagePaths.get(position));
    }
}
