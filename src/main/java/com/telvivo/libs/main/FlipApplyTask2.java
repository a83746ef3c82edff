/*
 * Last step of the flip chain. In the background it puts the flipped file into the selected item's
 * clip region. Back on the main thread it closes the progress dialog that FlipSaveTask2 opened,
 * shows a toast and redraws the collage.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Puts the flipped photo in place of the tapped one; FlipSaveTask2's progress dialog closes here.
 */
class FlipApplyTask2 extends AsyncTask<String, Integer, Bitmap> {

	final Collage_Create_Land activity;
	private final String path;

	FlipApplyTask2(Collage_Create_Land activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Reuses the selected item and its clip path, so the flipped photo keeps its cell; this
		// runs off the main thread.
		activity.placePhotoInRegion(path, activity.selectedItem.getClipPath(), activity.selectedItem);
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
		activity.collageView.invalidate();
	}
}
