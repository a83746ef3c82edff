/*
 * Replaces the photo in the selected cell with the one at path. It runs placePhotoInRegion off the
 * main thread and reuses the selected item's clip path, so the new photo stays in that item's
 * cell. Before the work, onPreExecute creates a progress dialog, stores it in the activity's
 * progressDialog field and shows it; the user cannot cancel it. Afterwards, onPostExecute
 * dismisses that same dialog and redraws the collage view.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Puts the photo saved by the effect screen (request 101) in place of the tapped photo, keeping its cell and placement.
 */
class SaveTempTask extends AsyncTask<String, Integer, Bitmap> {

	final Collage_Create_Land activity;
	private final String path;

	SaveTempTask(Collage_Create_Land activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// selectedItem is read here on the worker thread, so it has to be set before execute and
		// stay unchanged until the task ends. The null result is never read by onPostExecute.
		activity.placePhotoInRegion(path, activity.selectedItem.getClipPath(), activity.selectedItem);
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.progressDialog.dismiss();
		activity.collageView.invalidate();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("Loading...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}
}
