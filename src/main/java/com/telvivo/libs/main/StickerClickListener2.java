/*
 * Forwards a tap on a swatch to the adapter's listener with the swatch view's id, which
 * StickerAdapter2 set to the color value.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class StickerClickListener2 implements View.OnClickListener {
    final StickerAdapter2 owner;
    private final ImageView imgRowSticker;

    StickerClickListener2(StickerAdapter2 owner, ImageView imgRowSticker) {
        this.owner = owner;
        this.imgRowSticker = imgRowSticker;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onTextColorSelected(imgRowSticker.getId());
    }
}
