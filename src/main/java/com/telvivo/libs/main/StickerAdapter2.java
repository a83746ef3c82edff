/*
 * Lists color swatches, one per entry of colors, and reports a tapped swatch's color to the
 * PhotoTapListener through StickerClickListener2. Each swatch view's id is set to its color value,
 * so the click handler reads the color back from the view rather than from the position.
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

public class StickerAdapter2 extends BaseAdapter {
    Context context;
    PhotoTapListener listener;
    private int size;
    private int[] colors;

    public StickerAdapter2(Context context, int size, int[] colors, PhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        this.size = size;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, hence the suppressed
        // ViewHolder check.
        View row = LayoutInflater.from(context).inflate(
                R.layout.item_sticker_1, parent, false);
        ImageView imgRowSticker = (ImageView) row
                .findViewById(R.id.imgrowsticker);
        // getId later returns this value unchanged, so the id doubles as the swatch's color.
        imgRowSticker.setId(colors[position]);
        // Position 0 shows a drawable instead of a color fill, yet its id still holds colors[0],
        // so tapping it reports colors[0].
        if (position == 0) {
            imgRowSticker.setImageResource(R.drawable.dialog_text_btn_l);
        } else {
            imgRowSticker.setBackgroundColor(colors[position]);
        }
        imgRowSticker.setOnClickListener(new StickerClickListener2(this,
                imgRowSticker));
        return row;
    }
}
