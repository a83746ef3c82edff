package com.telvivo.libs.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file for a given size.
 */
public class BitmapCreator {

    /**
     * Decodes the file at path, subsampled while it stays at least width × height; with fit, it is
     * then scaled to fit inside width × height, keeping its aspect ratio. A null options decodes
     * with default options. Returns null when the file cannot be decoded.
     */
    public static Bitmap create(Context context, int width, int height, boolean fit,
                                BitmapFactory.Options options, String path) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (!fit || bitmap == null) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
