/*
 * On a tap in the album list, marks that album selected in GalleryPanel, then loads the images of
 * its bucket id into the grid.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped album and shows its images.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryPanel owner;

    AlbumItemClickListener(GalleryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectAlbum(position);
        // The position indexes the panel's albums list, whose items are AlbumItems.
        owner.loadImagesForBucket(((AlbumItem) owner.albums.get(position)).bucketId);
    }
}
