/*
 * Persists a color picked in the color dialog to shared preferences: under "color_2" when the
 * activity's secondColorMode is set, otherwise under "color_1". Only the "color_1" case also sends
 * the color to the collage view.
 */
package com.telvivo.libs.main;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPrefSaveListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final Collage_Create_Port owner;

	private final SharedPreferences prefs;


	ColorPrefSaveListener(Collage_Create_Port owner,SharedPreferences prefs) {
		this.owner = owner;
		this.prefs = prefs;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		if (owner.secondColorMode) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("color_2", color);
			// commit writes the preference before returning.
			editor.commit();
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("color_1", color);
			editor.commit();
			owner.collageView.setColor(color);
		}
	}

}
