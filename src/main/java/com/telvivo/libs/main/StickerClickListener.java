/*
 * Click listener for a frame thumbnail. The view id is an index into StickerPanelBuilder.frameIds,
 * and the frame id stored there goes to onFrameSelected; for example, id 2 reports frameIds[2].
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class StickerClickListener implements View.OnClickListener {
    private final PhotoTapListener listener;
    private final ImageView imageView;

    StickerClickListener(PhotoTapListener listener, ImageView imageView){
        this.listener       = listener;
        this.imageView      = imageView;
    }

    @Override
    public void onClick(View v) {
        listener.onFrameSelected(StickerPanelBuilder.frameIds[imageView.getId()]);
    }
}
