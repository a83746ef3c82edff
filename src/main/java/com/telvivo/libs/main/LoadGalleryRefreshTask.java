/*
 * Fills collage slots in the background from the MediaStore image ids in host.photoIdList. On the
 * UI thread it then reloads the frame bitmap for host.frameIndex and refills the frame slots. A
 * non-cancelable progress dialog stored on the host stays up for the whole run.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

// Loads gallery images into collage slots, then refreshes the current frame.
class LoadGalleryRefreshTask extends AsyncTask
{
    final Collage_Create_Port host;

    LoadGalleryRefreshTask(Collage_Create_Port activity)
    {
        super();
        this.host = activity;
    }

    /**
     * Places every photo of photoIdList into its slot, in order. The frame refresh follows
     * afterwards on the UI thread.
     */
    protected Bitmap loadGalleryImagesForRefresh(String... params)
    {
        // With an empty photoIdList nothing is placed, but the frame refresh in
        // onGalleryLoadedAndRefresh still runs.
        int totalImages = host.photoIdList.length;
        for (int i = 0; i < totalImages; i++)
        {
            // Slots are numbered from 1: photo i is placed with selectedIndex i + 1, so the third
            // id fills slot 3.
            host.selectedIndex = i + 1;
            host.collageView.setBordered(false);
            // Appending the numeric id to the external images URI gives that row's content URI,
            // which getRealPath turns into a file path for placeFramedPhoto.
            Uri galleryImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(host.photoIdList[i]));
            String realPath = host.getRealPath(galleryImageUri);
            host.placeFramedPhoto(realPath);
        }
        return null;
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    @SuppressWarnings("deprecation")
    protected void onPreExecute()
    {
        host.progressDialog = new ProgressDialog(host, ProgressDialog.THEME_HOLO_DARK);
        host.progressDialog.setMessage("Loading Picture...");
        host.progressDialog.setIndeterminate(false);
        host.progressDialog.setCancelable(false);
        host.progressDialog.setCanceledOnTouchOutside(false);
        host.progressDialog.show();
    }

    protected void onGalleryLoadedAndRefresh(Bitmap result)
    {
        // After the dialog closes, the collage is redrawn, the frame bitmap for frameIndex is set,
        // the slots are refilled, and the collage is redrawn again to show the result.
        host.progressDialog.dismiss();
        host.collageView.invalidate();
        host.collageView.setFrame(host.loadResourceBitmap(host.frameIndex, true), host.frameIndex);
        host.refillPhotoFrames(host.frameIndex);
        host.collageView.invalidate();
    }

    protected Object doInBackground(Object[] args)
    {
        return loadGalleryImagesForRefresh((String[])args);
    }

    protected void onPostExecute(Object result)
    {
        onGalleryLoadedAndRefresh((Bitmap)result);
    }
}
