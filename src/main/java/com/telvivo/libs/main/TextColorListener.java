/*
 * Applies a color picked in an AmbilWarna dialog to the text editor's text; cancelling changes
 * nothing.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
final Collage_Create_Land activity;
	TextColorListener(Collage_Create_Land activity) {
		this.activity=activity;
	}
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {

        // Only the editor is changed; the color is not stored on the activity.
        this.activity.textEditor.setTextColor(color);

	}

}
