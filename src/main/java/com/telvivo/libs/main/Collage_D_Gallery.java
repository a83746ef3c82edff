/*
 * Hosts a GalleryPanel in the lineargallery layout and serves as its callback. When an image is
 * tapped, its file path goes back to the caller as extra "path" with RESULT_OK, and the screen
 * closes.
 */
package com.telvivo.libs.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.maxmedia.romantic.love.locket.photo.frames.R;

/**
 * In-app gallery screen: returns the picked image's file path as extra "path".
 */
public class Collage_D_Gallery extends Activity implements GalleryCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The activity serves both as the panel's context and as the callback that receives the
        // picked path.
        new GalleryPanel(this, (LinearLayout) findViewById(R.id.lineargallery), this);
    }

    @Override
    public void onImageSelected(String path) {
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }
}
