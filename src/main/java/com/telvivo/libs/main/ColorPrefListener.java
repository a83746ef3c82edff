/*
 * Writes a color picked in an AmbilWarna dialog to SharedPreferences. The activity's
 * useSecondaryColor flag picks the key: "color_2" for the secondary color or "color_1" for the
 * primary one.
 */
package com.telvivo.libs.main;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPrefListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Collage_Create_Land activity;
	ColorPrefListener(Collage_Create_Land activity,final SharedPreferences preferences) {
		this.activity=activity;
		this.preferences=preferences;
	}
	private final SharedPreferences preferences;

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// Only the primary branch also pushes the color straight to collageView; the secondary one
		// is just stored.
		if (this.activity.useSecondaryColor) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("color_2", color);
            // commit writes synchronously, so the value is on disk before onOk returns.
            edit.commit();
        } else {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putInt("color_1", color);
            edit.commit();
            this.activity.collageView.setColor(color);
        }

	}

}
