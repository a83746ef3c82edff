/*
 * Hides the text keyboard through the activity when the watched view loses focus; gaining focus
 * does nothing.
 */
package com.telvivo.libs.main;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
final Collage_Create_Land activity;
	FocusChangeListener(Collage_Create_Land activity) {
		this.activity=activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
        	activity.hideTextKeyboard();
        }
	}

}
