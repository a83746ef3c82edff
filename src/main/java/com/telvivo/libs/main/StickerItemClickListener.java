/*
 * Click listener for one sticker cell. It reads the resource id that StickerAdapter stored as the
 * view id and passes it to the adapter's listener through onStickerSelected.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class StickerItemClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    private final ImageView imageView;

    StickerItemClickListener(StickerAdapter adapter, ImageView imageView){
        this.adapter        = adapter;
        this.imageView      = imageView;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStickerSelected(imageView.getId());
    }
}
