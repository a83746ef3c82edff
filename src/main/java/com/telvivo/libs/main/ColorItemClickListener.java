/*
 * Click handler for one color swatch. It reads the view id, which ColorStickerAdapter set to the
 * color value, and reports it through the adapter's listener as the chosen background color.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class ColorItemClickListener implements View.OnClickListener {
    final ColorStickerAdapter adapter;
    private final ImageView imageView;

    ColorItemClickListener(ColorStickerAdapter adapter, ImageView imageView){
        this.adapter        = adapter;
        this.imageView      = imageView;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBackgroundColorSelected(imageView.getId());
    }
}
