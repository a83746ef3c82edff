/*
 * Shows a "Loading Picture..." dialog that cannot be cancelled. In the background, the photo at
 * params[0] is added through addPhotoWithFrame into the empty cell recorded in the activity. On
 * the main thread the dialog then closes and the collage redraws.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Puts the photo picked in the gallery (request 100), params[0], into the empty cell that was
 * tapped, selectedIndex.
 */
class ImportPhotoTask extends AsyncTask<String, Integer, Bitmap> {

	final Collage_Create_Land activity;

	ImportPhotoTask(Collage_Create_Land activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Turns off the white border of the photos and stickers already placed before the new
		// photo is added.
		activity.collageView.setBordered(false);
		// execute must be given the path as its first argument.
		activity.addPhotoWithFrame(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Closes whichever dialog the shared progressDialog field holds at this moment.
		activity.progressDialog.dismiss();
		activity.collageView.invalidate();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPreExecute() {
		// Stored on the activity so onPostExecute can close it; ImportPhotoTask, LoadImageTask and
		// FlipSaveTask2 all use this field.
		activity.progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("Loading Picture...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}
}
