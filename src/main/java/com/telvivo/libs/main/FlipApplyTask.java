/*
 * Last step of the flip chain: FlipSaveTask writes the flipped PNG and then starts this task with
 * that file's path. The background step places the file into the selected item's clip path. The UI
 * step closes the progress dialog, shows a toast and redraws the collage.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

// Place the flipped photo into the current frame on a background thread.
class FlipApplyTask extends AsyncTask
{
    final Collage_Create_Port host;
    private final String path;

    FlipApplyTask(Collage_Create_Port host, String path)
    {
        super();
        this.host = host;
        this.path = path;
    }

    protected Bitmap applyFlip(String... params)
    {
        host.placePhotoInPath(path, host.selectedItem.getClipPath(), host.selectedItem);
        return null;
    }

    protected void onFlipDone(Bitmap result)
    {
        // This dialog was opened by FlipSaveTask.onPreExecute. This task's own onPreExecute is
        // empty, so host.progressDialog is still that dialog here.
        host.progressDialog.dismiss();
        Toast.makeText(host, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
        host.collageView.invalidate();
    }

    protected void onPreExecute()
    {
    }

    protected Object doInBackground(Object[] args)
    {
        return applyFlip((String[])args);
    }

    protected void onPostExecute(Object result)
    {
        onFlipDone((Bitmap)result);
    }
}
