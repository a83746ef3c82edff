package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

// LoadGalleryTask — places the photo picked in the gallery into the collage slot.
class LoadGalleryTask extends AsyncTask
{
    final Collage_Create_Port host;

    LoadGalleryTask(Collage_Create_Port activity)
    {
        super();
        this.host = activity;
    }

    /**
     * Adds the picked photo, params[0], into slot host.selectedIndex, the empty slot that was
     * tapped. The dialog is dismissed afterwards.
     */
    protected Bitmap loadGalleryImages(String... params)
    {
        host.collageView.setBordered(false);
        host.placeFramedPhoto(params[0]);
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
