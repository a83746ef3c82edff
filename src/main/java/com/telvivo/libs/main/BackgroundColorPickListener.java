/*
 * Receives the color confirmed in the picker dialog, stores it as the activity's text background
 * color and paints the edit text with it; cancelling does nothing.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final Collage_Create_Port activity;


	BackgroundColorPickListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.textBackgroundColor = color;
		activity.customEditText.setBackgroundColor(color);
	}

}
