/*
 * Middle step of the flip chain. It shows a progress dialog, writes the flipped bitmap as a PNG in
 * a temp folder under external storage, and then starts FlipApplyTask on that file. State travels
 * through the host: pendingPath names the file, useMagicView records whether the write succeeded,
 * and collageBitmap (the bitmap FlipClickListener flipped) is recycled here. The dialog stays open
 * until FlipApplyTask closes it.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

// Render the flipped bitmap to a temp PNG then kick off the job to display.
class FlipSaveTask extends AsyncTask
{
    final Collage_Create_Port host;
    private final Bitmap bitmap;

    FlipSaveTask(Collage_Create_Port activity, Bitmap bitmap)
    {
        super();
        this.host = activity;
        this.bitmap = bitmap;
    }

    protected Bitmap saveFlippedBitmap(String... params)
    {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/dcim/" + AppConfig.folderName + "/temp");
        // The millisecond clock gives each run its own file name, so an earlier temp file is not
        // overwritten.
        String str = "temp_" + Calendar.getInstance().getTimeInMillis();
        if (!mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs();
        }
        File outFile = new File(mediaStorageDir, str + ".png");
        try {
            // pendingPath is assigned before the write begins, so it names this file whether or
            // not compress succeeds; useMagicView is what records the outcome.
            host.pendingPath = outFile.getAbsolutePath();
            try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            host.useMagicView = true;
        } catch (Exception e) {
            e.printStackTrace();
            host.useMagicView = false;
        }
        // Runs after the write whatever its outcome, so host.collageBitmap is null once the
        // background step returns.
        if (host.collageBitmap != null)
        {
            host.collageBitmap.recycle();
            host.collageBitmap = null;
        }
        return null;
    }

    protected void onFlipSaved(Bitmap result)
    {
        try {
            // FlipApplyTask starts only when a path has been set; it reads the file back and
            // dismisses the dialog opened in onPreExecute.
            if(host.pendingPath != null) {
                FlipApplyTask asyncTask = new FlipApplyTask(host, host.pendingPath);
                asyncTask.execute(new String[]{host.pendingPath});
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    protected Object doInBackground(Object[] args)
    {
        return saveFlippedBitmap((String[])args);
    }

    protected void onPostExecute(Object result)
    {
        onFlipSaved((Bitmap)result);
    }

    @SuppressLint("InlinedApi")
    protected void onPreExecute()
    {
        // The dialog is stored on the host rather than in this task because FlipApplyTask, a
        // separate task, has to dismiss it.
        host.progressDialog = new ProgressDialog(host, ProgressDialog.THEME_HOLO_DARK);
        host.progressDialog.setMessage("Fliping Photo...");
        host.progressDialog.setIndeterminate(false);
        host.progressDialog.setCancelable(false);
        host.progressDialog.setCanceledOnTouchOutside(false);
        host.progressDialog.show();
    }
}
