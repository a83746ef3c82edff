/*
 * Receives the color picked in an AmbilWarna dialog and applies it as the text editor's
 * background; cancelling changes nothing.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
final Collage_Create_Land activity;

	BackgroundColorListener(Collage_Create_Land activity) {
		this.activity=activity;
	}
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
        // Stored on the activity so AlphaSeekListener can later reapply this RGB with a new alpha.
        this.activity.textBackgroundColor = color;

        this.activity.textEditor.setBackgroundColor(color);
	}

}
