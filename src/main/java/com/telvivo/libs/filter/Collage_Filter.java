/*
 * Shows the photo from extra "inputpath" with a colour effect and returns the saved result to the
 * caller. The decoded original is never drawn into. Each effect button draws a new bitmap from the
 * original through a colour matrix, so a second effect replaces the first rather than adding to
 * it. Done hands the current bitmap to BitmapSaveTask. That task calls onImageSaved with the file
 * path, which goes back as extra "savepath" before the screen closes.
 */
package com.telvivo.libs.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.telvivo.libs.main.BitmapCreator;
import com.telvivo.libs.main.BitmapSaveTask;
import com.telvivo.libs.main.FontListener;

/**
 * Effect screen: shows the photo of extra "inputpath" with a colour effect, saves it and returns
 * the saved file as extra "savepath".
 */
public class Collage_Filter extends Activity implements FontListener {
    /**
     * Source for every effect; it is only read, so each effect starts from the plain photo.
     */
    private Bitmap original;
    /**
     * What the ImageView shows and what Done saves; at first it is the original itself.
     */
    private Bitmap shown;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        image = (ImageView) findViewById(R.id.imgFilter);
        // With fit false the decode is only subsampled by powers of two while both sides stay at
        // least 1024. For example, a 4000 × 3000 file gets sample size 2, because 4000/4 is 1000
        // and that is under 1024. The result is 2000 × 1500.
        original = BitmapCreator.create(this, 1024, 1024, false, null, getIntent().getStringExtra("inputpath"));
        shown = original;
        image.setImageBitmap(shown);
    }

    /** The buttons' android:onClick. */
    public void onClick(View v) {
        // An identity matrix; a view id with no case leaves it so and yields an unchanged copy.
        ColorMatrix matrix = new ColorMatrix();
        switch (v.getId()) {
            case R.id.btnDone:
                // Returns before the redraw below; the saved path arrives later through
                // onImageSaved.
                new BitmapSaveTask(this, shown).execute();
                return;
            case R.id.btnGray:
                // Saturation 0 maps every pixel to its grey.
                matrix.setSaturation(0);
                break;
            case R.id.btnSepia:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                // Applied after the grey step, this scales red by 1, green by 0.9 and blue by 0.7,
                // so grey 200 becomes 200, 180, 140, a warm brown.
                tint.setScale(1f, 0.9f, 0.7f, 1f);
                matrix.postConcat(tint);
                break;
            case R.id.btnInvert:
                // Each colour channel becomes 255 minus itself, so 200 becomes 55; the last row
                // keeps alpha as it is.
                matrix.set(new float[] {
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0 });
                break;
        }
        // A fresh ARGB_8888 bitmap of the original's size each time, drawn from the original so
        // effects never stack.
        shown = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(shown).drawBitmap(original, 0, 0, paint);
        image.setImageBitmap(shown);
    }

    /** Called by BitmapSaveTask with the saved file's path. */
    @Override
    public void onImageSaved(String path) {
        // The saved path goes back to the activity that started this screen for a result.
        setResult(RESULT_OK, new Intent().putExtra("savepath", path));
        finish();
    }
}
