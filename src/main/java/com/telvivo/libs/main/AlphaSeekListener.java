package com.telvivo.libs.main;

import android.graphics.Color;
import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
final Collage_Create_Land activity;
	AlphaSeekListener(Collage_Create_Land activity) {
		this.activity=activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress ,
			boolean fromUser) {
		// Progress becomes the alpha byte over the stored background RGB, so the seek bar should
		// span 0 to 255. Example: progress 128 gives a roughly half-transparent background. With no
		// background (textBackgroundColor 0) the text keeps none.
		if (activity.textBackgroundColor == 0) {
			return;
		}
		activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackgroundColor) ,Color.green(activity.textBackgroundColor), Color.blue(activity.textBackgroundColor)));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
