/*
 * Shows the image whose path arrives in the intent, decoded at no more than 1024×1024, and offers
 * it to other apps through the system chooser. The image is sent as a file URI built from that
 * same path, with the JPEG MIME type.
 */
package com.telvivo.libs.photos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.telvivo.libs.main.BitmapCreator;

import java.io.File;

/**
 * Share screen: shows the saved image of extra "iimage" and sends it through the system chooser.
 */
public class Collage_Share extends Activity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The path is kept in a field because onClick builds the shared URI from it later. A
        // missing extra leaves it null, and then new File throws when Share is pressed.
        path = getIntent().getStringExtra("iimage");
        ((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapCreator.create(this, 1024, 1024, false, null, path));
    }

    /** The Share button's android:onClick. */
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(send, "Share"));
    }
}
