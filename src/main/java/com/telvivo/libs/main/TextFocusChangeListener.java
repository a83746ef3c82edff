/*
 * Hides the text keyboard through the activity whenever the watched view loses focus; gaining
 * focus does nothing.
 */
package com.telvivo.libs.main;

import android.view.View;

class TextFocusChangeListener implements View.OnFocusChangeListener {

	final Collage_Create_Port activity;


	TextFocusChangeListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.hideTextKeyboard();
		}
	}
}
