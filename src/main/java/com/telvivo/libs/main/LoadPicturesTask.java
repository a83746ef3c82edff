/*
 * Loads the photos chosen by ID into the landscape collage activity on a background thread, then
 * sets the frame and lays the photos out. A progress dialog that cannot be cancelled is shown in
 * onPreExecute and dismissed in onPostExecute, and all shared state lives on the activity.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

class LoadPicturesTask extends AsyncTask<String, Integer, Bitmap> {

	final Collage_Create_Land activity;

	LoadPicturesTask(Collage_Create_Land activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		int n = activity.photoIds.length;
		for (int i = 0; i < n; i++) {
			// selectedIndex holds the 1-based position of the photo being added, so three IDs
			// leave it at 3.
			activity.selectedIndex = i + 1;
			activity.collageView.setBordered(false);

			// Each ID is appended to the external images content URI, and that URI is resolved to
			// a file path for addPhotoWithFrame.
			Uri uri = Uri
					.withAppendedPath(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							Long.toString(activity.photoIds[i]));

			String path = activity.getRealPathFromUri(uri);

			activity.addPhotoWithFrame(path);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.progressDialog.dismiss();

		activity.collageView.invalidate();
		activity.collageView.setFrame(
				activity.loadResourceBitmap(activity.frameId, true),
				activity.frameId);
		activity.relayoutPhotos(activity.frameId);
		activity.collageView.invalidate();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPreExecute() {

		activity.progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("Loading Picture...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
