/*
 * Turns slider progress into the brush size, storing it on the activity before passing it to the
 * collage view.
 */
package com.telvivo.libs.main;

import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final Collage_Create_Port activity;


	FontSizeSeekListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar s) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar s) {
	}

	@Override
	public void onProgressChanged(SeekBar s, int progress, boolean user) {
		// Progress below 10 is raised to 10, so 3 becomes 10 and 25 stays 25.
		if (progress < 10) {
			progress = 10;
		}
		activity.brushSize = progress;

		activity.collageView.setSize(activity.brushSize);
	}
}
