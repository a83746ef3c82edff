/*
 * Holds one album entry as GalleryPanel.loadAlbums builds it: the bucket's display name, its
 * MediaStore bucket id, one image path and a selection flag that GalleryPanel.selectAlbum sets.
 */
package com.telvivo.libs.main;

public class AlbumItem
{
    final GalleryPanel owner;
    String bucketName;
    private String path;
    private boolean selected;
    /**
     * MediaStore bucket id; GalleryPanel passes it as the bucket_id=? argument when it counts or
     * lists this album's images.
     */
    public String bucketId;

    public AlbumItem(final GalleryPanel owner) {
        super();
        this.owner = owner;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public void setBucketName(final String bucketName) {
        this.bucketName = bucketName;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
