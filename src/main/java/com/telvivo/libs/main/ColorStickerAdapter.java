/*
 * Feeds a grid of color swatches from an int array of colors. Each getView call inflates a fresh
 * cell and stores the color as the image view's id. It then attaches a ColorItemClickListener,
 * which reads that id back and reports it through listener.onBackgroundColorSelected.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.maxmedia.romantic.love.locket.photo.frames.R;

public class ColorStickerAdapter extends BaseAdapter {

    Context context;
    PhotoTapListener listener;
    private int itemSize;
    private int colors[];

    public ColorStickerAdapter(Context context, int size, int[] colors, PhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        itemSize = size;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call and convertView is not reused, so each cell gets
        // its id and listener set afresh.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_1, parent, false);

        ImageView imgrowsticker = (ImageView) view.findViewById(R.id.imgrowsticker);

        // The color value doubles as the view id, so the click listener needs no lookup; for
        // example, opaque red 0xFFFF0000 becomes id -65536.
        imgrowsticker.setId(colors[position]);

        // The first two positions show drawable buttons instead of a filled color, but their ids
        // still hold colors[0] and colors[1], so a click on them reports those values.
        if (position == 0) {
            imgrowsticker.setImageResource(R.drawable.dialog_text_btn_m);
        } else if (position == 1) {
            imgrowsticker.setImageResource(R.drawable.dialog_text_btn_l);

        } else {
            imgrowsticker.setBackgroundColor(colors[position]);
        }

        imgrowsticker.setOnClickListener(new ColorItemClickListener(this, imgrowsticker));

        return view;
    }
}
