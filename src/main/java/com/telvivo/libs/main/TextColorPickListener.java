/*
 * Applies the color confirmed in the picker dialog as the edit text's text color; cancelling
 * leaves it unchanged.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final Collage_Create_Port activity;


	TextColorPickListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.customEditText.setTextColor(color);
	}
}
