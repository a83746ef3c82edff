/*
 * Supplies GalleryPanel's album list with one simple_list_item_1 text row per AlbumItem in the
 * list it was given. Each row shows the bucket name; the selected album gets a light blue
 * background and the others a transparent one.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Album list rows: the bucket name, the selected album on a coloured background.
 */
public class AlbumAdapter extends BaseAdapter {
    final GalleryPanel owner;
    private Context context;
    private ArrayList albums;

    public AlbumAdapter(GalleryPanel owner, Context context, ArrayList albums) {
        this.owner = owner;
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; the cast holds because
        // simple_list_item_1's root is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        AlbumItem album = (AlbumItem) albums.get(position);
        row.setText(album.getBucketName());
        // Set in both cases because a recycled row keeps the background of the album it showed
        // last; 0 is fully transparent.
        row.setBackgroundColor(album.isSelected() ? 0xFF9ED0F0 : 0);
        return row;
    }
}
