package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

// LoadGalleryTask — loads user gallery images into collage slots.
class LoadGalleryTask extends AsyncTask
{
    final Collage_Create_Port host;

    LoadGalleryTask(Collage_Create_Port activity)
    {
        super();
        this.host = activity;
    }

    /**
     * Adds each selected gallery photo in order. An empty photoIdList adds nothing, but the dialog
     * is still dismissed afterwards.
     */
    protected Bitmap loadGalleryImages(String... params)
    {
        int totalImages = host.photoIdList.length;
        for (int i = 0; i < totalImages; i++)
        {
            // Slot numbers are 1-based, so photoIdList {42, 57} sets 1, then 2.
            host.selectedIndex = i + 1;
            host.collageView.setBusy(false);
            Uri galleryImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(host.photoIdList[i]));
            String realPath = host.getRealPath(galleryImageUri);
            Collage_Create_Port.addPhotoFromPath(host, realPath);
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

    protected void onGalleryLoaded(Bitmap result)
    {
        host.progressDialog.dismiss();
        host.collageView.invalidate();
    }

    protected Object doInBackground(Object[] args)
    {
        return loadGalleryImages((String[])args);
    }

    protected void onPostExecute(Object result)
    {
        onGalleryLoaded((Bitmap)result);
    }
}
