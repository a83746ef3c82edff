/*
 * Middle step of the flip chain. onPreExecute shows a progress dialog that cannot be cancelled. In
 * the background, the flipped bitmap is written as a PNG under dcim/<folderName>/temp, lastPath
 * and useAddImageMode are updated, and baseBitmap is recycled. onPostExecute then starts
 * FlipApplyTask2, which closes the dialog.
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

/**
 * Writes the flipped photo to a temp PNG, then hands its path to FlipApplyTask2.
 */
class FlipSaveTask2 extends AsyncTask<String, Integer, Bitmap> {

	final Collage_Create_Land activity;
	private final Bitmap bitmap;

	FlipSaveTask2(Collage_Create_Land activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// folderName is set in Collage_Main.onCreate.
		File dir = new File(Environment.getExternalStorageDirectory() + "/dcim/" + AppConfig.folderName + "/temp");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The current millisecond time in the name keeps successive flips from overwriting each
		// other.
		File outFile = new File(dir, "temp_" + Calendar.getInstance().getTimeInMillis() + ".png");
		try {
			// Set before the write starts; onPostExecute and FlipApplyTask2 read this field.
			activity.lastPath = outFile.getAbsolutePath();
			try (FileOutputStream out = new FileOutputStream(outFile)) {
				// PNG is lossless, so the quality value of 100 has no effect on it.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			}
			activity.useAddImageMode = true;
		} catch (Exception e) {
			e.printStackTrace();
			activity.useAddImageMode = false;
		}
		// The source decoded by FlipClickListener2 is recycled only after compress has read the
		// flipped copy from it.
		if (activity.baseBitmap != null) {
			activity.baseBitmap.recycle();
			activity.baseBitmap = null;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// The dialog shown in onPreExecute is closed only by FlipApplyTask2, so it must be started
		// here.
		if (activity.lastPath != null) {
			new FlipApplyTask2(activity, activity.lastPath).execute(new String[]{activity.lastPath});
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("Fliping Photo...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}
}
