/*
 * Saves the finished collage as a JPEG and then shares it. In the background it captures the
 * collage, trims transparent borders and keeps the result in AppConfig.savedBitmap. It writes that
 * bitmap at quality 90 under external storage plus the directory string resource. On the UI thread
 * it closes its own dialog and either shows a failure toast or registers the file with
 * MediaScanClient and calls host.openShare.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageTask2 extends AsyncTask
{
    final Collage_Create_Port host;
    String savedPath;
    /**
     * This task keeps its progress dialog in its own field rather than on the host.
     */
    ProgressDialog progressDialog;

    SaveImageTask2(Collage_Create_Port activity)
    {
        super();
        this.host = activity;
    }

    protected Void saveImageToFile(Void... params)
    {
        AppConfig.savedBitmap = host.cropTransparentBounds(host.captureCollage());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The name is the millisecond clock plus .jpg. The directory resource is joined by plain
        // concatenation, so it must carry its own leading and trailing separators.
        savedPath = Environment.getExternalStorageDirectory().toString() + host.getString(R.string.directory) + timestamp + ".jpg";
        // Creates the whole directory chain first so that opening the stream does not fail because
        // a folder is missing.
        new File(savedPath).getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try { fileOutputStream = new FileOutputStream(savedPath);
            AppConfig.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) { e.printStackTrace(); savedPath = null; }
        catch (IOException e2) { e2.printStackTrace(); savedPath = null; }
        // Recycled even when writing failed, so AppConfig.savedBitmap is unusable after this.
        AppConfig.savedBitmap.recycle();
        return null;
    }
    @SuppressLint({"UseValueOf"})
    protected void onImageSaved(Void result)
    {
        super.onPostExecute(result);
        // Any exception from cancelling the dialog is swallowed, so the result handling below
        // still runs.
        try{if (progressDialog != null && progressDialog.isShowing()){progressDialog.cancel();}} catch (Exception e) {}
        // A file that could not be written is neither scanned nor shared.
        if (savedPath == null) { Toast.makeText(host, "Saving Failed", Toast.LENGTH_SHORT).show(); return; }
        // Registering the file with the media scanner lets gallery apps list the new JPEG before
        // it is shared.
        new MediaScanClient(host, host.getApplicationContext(), new File(savedPath), new Integer(0).toString());
        host.openShare(savedPath);
    }

    protected Object doInBackground(Object[] args)
    {
        // saveImageToFile takes no arguments, so anything passed to execute plays no part.
        return saveImageToFile();
    }

    @SuppressWarnings("deprecation")
    protected void onPreExecute()
    {
        this.progressDialog = new ProgressDialog(host, ProgressDialog.THEME_HOLO_DARK);
        this.progressDialog.setMessage("Saving image ...");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
    protected void onPostExecute(Object result)
    {
        onImageSaved((Void)result);
    }
}
