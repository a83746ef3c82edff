/*
 * Lists one row per font asset path, each drawn in its own typeface, and reports a tapped row's
 * path to the PhotoTapListener through FontClickListener.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.maxmedia.romantic.love.locket.photo.frames.R;

public class FontAdapter extends BaseAdapter {
    Context context;
    PhotoTapListener listener;
    private int size;
    private String[] fontPaths;

    public FontAdapter(Context context, int size, String[] fontPaths, PhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        this.size = size;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        // fontPaths must not be null; an empty array gives an empty list.
        return fontPaths.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Rows are identified by the tag set in getView, not by getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row loads its
        // typeface again; this is why the ViewHolder lint check is suppressed.
        View row = LayoutInflater.from(context).inflate(R.layout.item_text2, parent, false);
        TextView txt = (TextView) row.findViewById(R.id.textViewFontItem);
        // The tag carries the asset path, which FontClickListener hands to the listener on tap.
        txt.setTag(fontPaths[position]);
        txt.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        txt.setOnClickListener(new FontClickListener(this, txt));
        return row;
    }
}
