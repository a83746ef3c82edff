/*
 * Supplies GalleryPanel's image grid with one square ImageView per file path. Picasso loads each
 * file off the main thread, resizes it and centre-crops it to SIZE × SIZE.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Image grid cells: square thumbnails of the album's image files.
 */
public class GalleryImageAdapter extends BaseAdapter {
    /**
     * Cell and thumbnail size in raw pixels, not scaled by screen density.
     */
    private static final int SIZE = 96;
    final GalleryPanel owner;
    private Context context;
    private ArrayList imagePaths;

    public GalleryImageAdapter(GalleryPanel owner, Context context, ArrayList imagePaths) {
        this.owner = owner;
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell; a new one gets its size and crop mode just once.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(SIZE, SIZE));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused cell makes Picasso cancel any earlier request still pending for
        // that view.
        Picasso.with(context).load(new File((String) imagePaths.get(position))).resize(SIZE, SIZE).centerCrop().into(cell);
        return cell;
    }
}
