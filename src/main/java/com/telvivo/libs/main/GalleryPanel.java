/*
 * Drives an album list and an image grid inside the given layout, using MediaStore image queries.
 * The constructor loads one AlbumItem per bucket name, sorts the albums, wires the list and grid
 * listeners, and then picks a starting album. Choosing an album clears every selected flag, sets
 * one, notifies the adapter and posts a scroll. loadImagesForBucket queries the bucket again,
 * drops zero-length files and installs a new GalleryImageAdapter. Fields such as albums,
 * imagePaths and callback are package-visible so that the listeners and adapters built here can
 * reach them.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GalleryPanel
{
    ListView albumList;
    private GridView imageGrid;
    private TextView emptyView;
    private AlbumAdapter albumAdapter;
    private GalleryImageAdapter imageAdapter;
    private ArrayList pending;
    ArrayList imagePaths;
    ArrayList albums;
    boolean initialized;
    boolean autoScroll;
    private LinearLayout root;
    GalleryCallback callback;

    public GalleryPanel(final Context context, final LinearLayout root, GalleryCallback callback) {
        this.pending = new ArrayList();
        this.autoScroll = true;
        this.root = root;
        this.callback = callback;
        // Must run before the adapter is built, because it creates the albums list that the
        // adapter receives; it reads root's context, so root is assigned above it.
        this.loadAlbums();
        this.albumAdapter = new AlbumAdapter(this, this.root.getContext(), this.albums);
        this.pending = new ArrayList();
        this.albumList = (ListView)this.root.findViewById(R.id.listview_gallery);
        this.imageGrid = (GridView)this.root.findViewById(R.id.gv_gallery);
        this.emptyView = (TextView)this.root.findViewById(R.id.textviewGallery);
        this.albumList.setAdapter(this.albumAdapter);
        this.albumList.setOnScrollListener(new GalleryScrollListener(this));
        this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));
        this.imageGrid.setOnItemClickListener(new GalleryItemClickListener(this));
        // Sorting comes before autoSelectAlbum, so the index that method picks refers to the
        // sorted order.
        if(albums.size() > 0) {
            Collections.sort(albums, new AlbumOrderComparator(this));
        }
        this.autoSelectAlbum();
    }

    private void loadAlbums() {
        this.initialized = true;
        this.albums = new ArrayList();
        // Rows come newest first by datetaken, so for each bucket name the AlbumItem that is kept
        // carries the path and bucket id of that bucket's most recent image.
        Cursor cursor = this.root.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_id", "bucket_display_name", "bucket_id" }, null, null, "datetaken DESC");
        // Holds the bucket names seen so far. HashSet.add returns false for a repeat, so later
        // rows of the same bucket are skipped. Two buckets with the same display name merge into
        // one entry.
        HashSet added = new HashSet();
        for (int i = 0; i < cursor.getCount(); ++i) {

            final AlbumItem albumItem = new AlbumItem(this);
            cursor.moveToPosition(i);

            final int dataColumn = cursor.getColumnIndex("_data");
            final int bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
            final int bucketIDColumn = cursor.getColumnIndex("bucket_id");
            final int imageIDColumn = cursor.getColumnIndex("_id");

            String bucketName = cursor.getString(bucketNameColumn);
            albumItem.setBucketName(bucketName);
            albumItem.setPath(cursor.getString(dataColumn));
            albumItem.bucketId = cursor.getString(bucketIDColumn);

            // one entry per bucket name
            if (added.add(bucketName)) {
                this.albums.add(albumItem);
            }
        }
        cursor.close();
    }

    /**
     * index must be a valid album index, and exactly one album is marked selected afterwards. Null
     * or empty albums leave everything unchanged.
     */
    void selectAlbum(final int index) {
        if (this.albums == null || this.albums.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.albums.size(); ++i) {
            ((AlbumItem) this.albums.get(i)).setSelected(false);
        }
        ((AlbumItem) this.albums.get(index)).setSelected(true);
        if (this.albumAdapter != null && this.albumList != null) {
            this.albumAdapter.notifyDataSetChanged();
            // The scroll is posted rather than run at once, so it takes place after the list has
            // handled the data change.
            this.albumList.post(new ScrollToSelectedRunnable(this, index));
        }
    }

    private void addImagePath(final Cursor cursor, final int dataColumn) {

        final String path = cursor.getString(dataColumn);
        final File file = new File(path);

        // File.length is 0 for a missing or empty file, so a MediaStore row whose file is gone or
        // empty does not appear in the grid.
        if (file.length() != 0.0) {
            this.imagePaths.add(cursor.getString(dataColumn));
        }
    }

    /**
     * Rebuilds the grid for one bucket. An empty bucket shows the message while the grid keeps its
     * space.
     */
    void loadImagesForBucket(final String bucketId) {
        // Same newest-first order as loadAlbums, limited to one bucket through the bucket_id
        // selection argument.
        final Cursor cursor = this.root.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_id" }, "bucket_id=?", new String[] { bucketId }, "datetaken DESC");
        this.imagePaths = new ArrayList();
        for (int i = 0; i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);
            this.addImagePath(cursor, cursor.getColumnIndex("_data"));
        }
        cursor.close();
        // The grid is made visible first so that the empty message from an earlier bucket does not
        // stay on screen; the check below switches back when nothing was found.
        this.emptyView.setVisibility(View.GONE);
        this.imageGrid.setVisibility(View.VISIBLE);
        this.imageAdapter = new GalleryImageAdapter(this, this.root.getContext(), this.imagePaths);
        this.imageGrid.setAdapter(this.imageAdapter);
        if (this.imagePaths == null || this.imagePaths.size() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts every row of the bucket, including rows whose files are empty, and returns -1 when
     * the query gives no cursor.
     */
    private int countImages(final String bucketId) {
        final Cursor cursor = this.root.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_id" }, "bucket_id=?", new String[] { bucketId }, "datetaken DESC");
        if (cursor != null) {
            final int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return -1;
    }

    // Selects the "camera" album if present, otherwise the album with the most images.
    private void autoSelectAlbum() {
        // After the loop, i is the camera album's index if the break ran, or albums.size() if the
        // loop ran to the end without finding one.
        int i;
        int mostImages = 0;
        int largest = -1;
        if (this.albums != null) {

            for (i = 0; i < this.albums.size(); ++i) {
                if (((AlbumItem) this.albums.get(i)).getBucketName().equalsIgnoreCase("camera")) {
                    break;
                }
                // A new maximum needs a strictly larger count, so on a tie the earlier album wins;
                // for counts 5, 9, 9 the chosen index is 1.
                if (this.countImages(((AlbumItem) this.albums.get(i)).bucketId) > mostImages) {
                    mostImages = this.countImages(((AlbumItem) this.albums.get(i)).bucketId);
                    largest = i;
                }
            }

            // Without a camera album, the largest album is taken. mostImages starts at 0, so if every
            // album is empty largest stays -1 and nothing is selected.
            if (i >= this.albums.size()) {
                i = largest;
            }
        }
        else {
            i = -1;
        }
        // Also skipped when albums is empty: the loop ends with i = 0, which equals the size, so i
        // takes largest, which is -1.
        if (i != -1 && this.albumList != null) {
            this.selectAlbum(i);
            this.loadImagesForBucket(((AlbumItem) this.albums.get(i)).bucketId);
            // Posted so that the scroll runs after the list has laid out its rows.
            this.albumList.post(new ScrollToFirstRunnable(this, i));
        }
    }
}
