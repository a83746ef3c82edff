/*
 * Renders the landscape collage to a bitmap, crops transparent edges and writes it as a JPEG under
 * external storage, then has the file scanned and opens the share screen. A blocking progress
 * dialog covers the background work. filePath carries the result from doInBackground to
 * onPostExecute, with null meaning the write failed.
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
import java.io.OutputStream;

class SaveImageTask extends AsyncTask<Void, Void, Void> {

	final Collage_Create_Land activity;
	ProgressDialog dialog;
	String filePath;

	SaveImageTask(Collage_Create_Land activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		Bitmap currentCollage = activity.getCollageBitmap();
		currentCollage = activity.cropTransparent(currentCollage);
		// The cropped bitmap is stored in AppConfig.savedBitmap and recycled at the end of this
		// method, whether or not the write succeeded.
		AppConfig.savedBitmap = currentCollage;

		// The millisecond timestamp names the file; the directory string resource is placed
		// between the storage root and that name, so it must supply its own leading and trailing
		// separators.
		String fileName = String.valueOf(System.currentTimeMillis());
		filePath = Environment.getExternalStorageDirectory().toString()
				+ activity.getString(R.string.directory) + fileName
				+ ".jpg";

		File newFile = new File(filePath);
		File parentDir = newFile.getParentFile();
		parentDir.mkdirs();

		try {
			OutputStream out = new FileOutputStream(filePath);

			AppConfig.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			filePath = null;
		} catch (IOException e) {
			e.printStackTrace();
			filePath = null;
		}
		AppConfig.savedBitmap.recycle();

		return null;
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// Any exception from cancelling the dialog is ignored, so the result is still handled.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
		} catch (Exception ex) {

		}
		// A file that could not be written is neither scanned nor shared.
		if (filePath == null) {
			Toast.makeText(activity, "Saving Failed", Toast.LENGTH_SHORT).show();
			return;
		}

		new ImageScanner(activity, activity
				.getApplicationContext(), new File(filePath),
				new Integer(0).toString());
		activity.openShareScreen(filePath);
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_DARK);
		dialog.setMessage("Saving image ...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		super.onPreExecute();
	}

}
