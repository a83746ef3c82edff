/*
 * Sorts albums alphabetically by bucket name without regard to case, so "beach" comes before
 * "Birthday".
 */
package com.telvivo.libs.main;

import java.util.Comparator;

/**
 * Orders albums by bucket name, ignoring case.
 */
class AlbumOrderComparator implements Comparator<AlbumItem> {
    final GalleryPanel owner;

    AlbumOrderComparator(GalleryPanel owner) {
        this.owner = owner;
    }

    @Override
    public int compare(AlbumItem a, AlbumItem b) {
        return a.getBucketName().compareToIgnoreCase(b.getBucketName());
    }
}
