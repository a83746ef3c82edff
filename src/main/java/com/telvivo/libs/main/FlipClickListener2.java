/*
 * Closes the photo dialog and decodes the tapped photo, fitted to the screen, into
 * activity.baseBitmap. It mirrors the photo with mode Aaadis and starts FlipSaveTask2, which
 * writes the result and recycles baseBitmap.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

/**
 * Closes the photo dialog, mirrors the photo left to right and hands it to FlipSaveTask2.
 */
class FlipClickListener2 implements View.OnClickListener {
	final Collage_Create_Land activity;
	private final Dialog dialog;
	private final Object item;

	FlipClickListener2(Collage_Create_Land activity, Dialog dialog, Object item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Point screen = activity.getScreenSize();
		// fit true scales the decoded photo to fit inside the screen size, keeping its aspect
		// ratio.
		activity.baseBitmap = BitmapCreator.create(activity, screen.x, screen.y, true, null, ((ImageSticker) item).getTag());
		// Null when the file cannot be decoded; then no task runs and no progress dialog appears.
		if (activity.baseBitmap != null) {
			new FlipSaveTask2(activity, Collage_Create_Land.flipBitmap(activity.baseBitmap, FlipDirection.Aaadis)).execute(new String[]{activity.lastPath});
		}
	}
}
