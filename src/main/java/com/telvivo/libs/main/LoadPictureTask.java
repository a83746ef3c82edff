/*
 * Shows a non-cancelable progress dialog while it places the file at the constructor's path into
 * host.selectedItem's clip path in the background. It then dismisses the dialog and redraws the
 * collage. The path comes from the constructor, not from the execute arguments.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

// Place a photo into the current frame on a background thread.
class LoadPictureTask extends AsyncTask
{
    final Collage_Create_Port host;
    private final String path;

    LoadPictureTask(Collage_Create_Port host, String path)
    {
        super();
        this.host = host;
        this.path = path;
    }

    protected Bitmap loadPicture(String... params)
    {
        // host.selectedItem is read on the background thread, so it has to be set before execute
        // and stay in place until this task runs.
        host.placePhotoInPath(path, host.selectedItem.getClipPath(), host.selectedItem);
        return null;
    }

    protected void onPictureLoaded(Bitmap result)
    {
        // Dismisses whichever dialog host.progressDialog refers to at this moment, which is the
        // one onPreExecute stored unless another task has replaced it.
        host.progressDialog.dismiss();
        host.collageView.invalidate();
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    protected void onPreExecute()
    {
        host.progressDialog = new ProgressDialog(host, ProgressDialog.THEME_HOLO_DARK);
        host.progressDialog.setMessage("Loading Picture...");
        host.progressDialog.setIndeterminate(false);
        host.progressDialog.setCancelable(false);
        host.progressDialog.setCanceledOnTouchOutside(false);
        host.progressDialog.show();
    }

    protected Object doInBackground(Object[] args)
    {
        return loadPicture((String[])args);
    }

    protected void onPostExecute(Object result)
    {
        onPictureLoaded((Bitmap)result);
    }
}
