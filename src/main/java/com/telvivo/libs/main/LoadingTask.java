/*
 * Places the file at the constructor's path into host.selectedItem's clip path in the background,
 * with a non-cancelable "Loading..." dialog kept on the host. When the work finishes, the dialog
 * is dismissed and the collage redrawn. The execute arguments are cast to String[] but the path is
 * taken from the constructor.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

// Place a photo into the current frame on a background thread.
class LoadingTask extends AsyncTask
{
    final Collage_Create_Port host;
    private final String path;

    LoadingTask(Collage_Create_Port host, String path)
    {
        super();
        this.host = host;
        this.path = path;
    }

    protected Bitmap loadImage(String... params)
    {
        // Reads host.selectedItem twice on the background thread, so that item has to be set
        // before execute and must not change while the task runs.
        host.placePhotoInPath(path, host.selectedItem.getClipPath(), host.selectedItem);
        return null;
    }

    protected void onLoadDone(Bitmap result)
    {
        // Closes the dialog through host.progressDialog, the field onPreExecute assigned.
        host.progressDialog.dismiss();
        host.collageView.invalidate();
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    protected void onPreExecute()
    {
        host.progressDialog = new ProgressDialog(host, ProgressDialog.THEME_HOLO_DARK);
        host.progressDialog.setMessage("Loading...");
        host.progressDialog.setIndeterminate(false);
        host.progressDialog.setCancelable(false);
        host.progressDialog.setCanceledOnTouchOutside(false);
        host.progressDialog.show();
    }
    protected Object doInBackground(Object[] args)
    {
        return loadImage((String[])args);
    }
    protected void onPostExecute(Object result)
    {
        onLoadDone((Bitmap)result);
    }
}
