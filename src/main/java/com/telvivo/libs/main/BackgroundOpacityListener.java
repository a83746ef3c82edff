package com.telvivo.libs.main;

import android.graphics.Color;
import android.widget.SeekBar;

class BackgroundOpacityListener implements SeekBar.OnSeekBarChangeListener {

	final Collage_Create_Port activity;


	BackgroundOpacityListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Keeps the saved background RGB and uses progress as the alpha, so progress must stay
		// within 0–255; 128 gives about half opacity. With no background (color 0) the text keeps
		// none.
		if (activity.textBackgroundColor == 0) {
			return;
		}
		activity.customEditText
				.setBackgroundColor(Color.argb(
						progress, Color.red(activity.textBackgroundColor),
						Color.green(activity.textBackgroundColor),
						Color.blue(activity.textBackgroundColor)));
	}
}
