/*
 * Maps the seek bar's progress to the activity's brushSize, with a floor of 10, and passes it to
 * the collage view.
 */
package com.telvivo.libs.main;

import android.widget.SeekBar;

class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
final Collage_Create_Land activity;
SizeSeekListener(Collage_Create_Land activity) {
	this.activity=activity;
}
@Override
public void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {
	// Example: progress 4 gives size 10, while progress 25 is kept as is.
	if (progress < 10) {
		progress = 10;
	}
	this.activity.brushSize = progress;
	this.activity.collageView.setSize(this.activity.brushSize);
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
}
}
