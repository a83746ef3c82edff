/*
 * Saves a bitmap in the background as a PNG under external storage, cropped to its drawn area.
 * onPreExecute shows a blocking progress dialog on the UI thread, doInBackground runs saveImage on
 * a worker thread, and onPostExecute dismisses the dialog and reports the file path to the
 * starting activity through FontListener.onImageSaved. The saved flag and savedPath are written on
 * the worker thread and read afterwards on the UI thread. Each task recycles its bitmap after
 * writing, so an instance can run only once.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class BitmapSaveTask extends AsyncTask<Void, Void, Void> {
    /**
     * Static, so each new task replaces the activity that every instance uses for its dialog and
     * toast.
     */
    private static Activity activity;
    private Bitmap bitmap;
    private ProgressDialog progressDialog;
    private boolean saved;
    private FontListener callback;
    private String savedPath;

    public BitmapSaveTask(Activity context, Bitmap bitmap) {

        activity = context;
        this.bitmap = bitmap;

        // The starting activity must implement FontListener or this cast throws
        // ClassCastException.
        callback = (FontListener) context;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    private Bitmap cropTransparent(Bitmap srcBitmap) {
        // Min bounds start past the far edge and max bounds at 0, so the first drawn pixel sets
        // all four values.
        int minX = srcBitmap.getWidth();
        int minY = srcBitmap.getHeight();
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i < srcBitmap.getWidth(); i++) {
            for (int j = 0; j < srcBitmap.getHeight(); j++) {
                // Only the all-zero int, transparent black, counts as empty. Example: in a 100x50
                // bitmap whose drawn pixels span x 10 to 19 and y 5 to 9, the crop is 10 by 5
                // starting at (10, 5).
                if (srcBitmap.getPixel(i, j) != 0) {
                    if (minY > j) {
                        minY = j;
                    }
                    if (maxY < j) {
                        maxY = j;
                    }
                    if (minX > i) {
                        minX = i;
                    }
                    if (maxX < i) {
                        maxX = i;
                    }
                }
            }
        }
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        // With no non-zero pixel, minX stays at the width and maxX at 0, so width is negative and
        // the source is returned.
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(srcBitmap, minX, minY, width, height);
        } else {
            return srcBitmap;
        }
    }

    /**
     * Runs on the worker thread through doInBackground; it only records saveImage's result for
     * showSaveResult.
     */
    protected Void saveInBackground(Void... unused) {

        saved = saveImage();

        return (null);
    }

    @SuppressLint("ShowToast")
    protected void showSaveResult(Void result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (saved) {

            callback.onImageSaved(savedPath);
        } else {
            callback.onImageSaved(savedPath);
            Toast.makeText(activity, "Saving Failed", Toast.LENGTH_SHORT)
                    .show();
        }

        super.onPostExecute(result);
    }

    public boolean saveImage() {



        // Cropping first means the PNG holds only the drawn region, not the transparent margin.
        bitmap = cropTransparent(bitmap);


        // The files go to dcim/<AppConfig.folderName>/temp on external storage; mkdirs creates any
        // missing parent folders.
        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory() + "/dcim/" + AppConfig.folderName + "/temp");
        // A millisecond timestamp keeps names distinct between saves.
        String filename = "temp_" + Calendar.getInstance().getTimeInMillis();

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File file = new File(mediaStorageDir, filename + ".png");

        try {
            savedPath = file.getAbsolutePath();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            saved = true;
        } catch (Exception ex) {

            ex.printStackTrace();
            saved = false;
        }

        // Recycled once written, so the bitmap cannot be drawn or saved again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        return saved;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSaveResult(result);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPreExecute() {
        // Created before doInBackground starts and dismissed in showSaveResult; it cannot be
        // cancelled by back or an outside touch.
        progressDialog = new ProgressDialog(activity,
                ProgressDialog.THEME_HOLO_DARK);

        progressDialog.setMessage("Loading Photo...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        super.onPreExecute();
    }

}
