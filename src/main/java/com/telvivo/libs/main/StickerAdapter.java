/*
 * Supplies sticker thumbnails from an array of drawable resource ids. Each getView call inflates a
 * new cell, sets the ImageView's id to the resource id and loads the drawable through Picasso. It
 * then attaches a StickerItemClickListener, which reports that id via listener.onStickerSelected.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.maxmedia.romantic.love.locket.photo.frames.R;

public class StickerAdapter extends BaseAdapter {

    Context context;
    PhotoTapListener listener;
    private int itemSize;
    private int stickerIds[];

    public StickerAdapter(Context context, int size, int[] stickerIds, PhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        itemSize = size;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Cells are identified only by the view ids set in getView, so getItem and getItemId
        // return no item data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_1, parent, false);

        ImageView imgrowsticker = (ImageView) view.findViewById(R.id.imgrowsticker);

        // The view id carries the drawable resource id, so the click listener can report the
        // tapped sticker without any lookup.
        imgrowsticker.setId(stickerIds[position]);

        // Picasso loads the resource drawable and sets it on this view.
        Picasso.with(context).load((Integer) stickerIds[position]).into(imgrowsticker);
        imgrowsticker.setOnClickListener(new StickerItemClickListener(this, imgrowsticker));

        return view;
    }
}
