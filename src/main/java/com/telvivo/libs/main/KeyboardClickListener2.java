/*
 * Handles taps on the keyboard button: it highlights that button, resets the other five, and
 * toggles the soft keyboard through the system's input method service.
 */
package com.telvivo.libs.main;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class KeyboardClickListener2 implements View.OnClickListener{
final Collage_Create_Land activity;
	KeyboardClickListener2(Collage_Create_Land activity) {
		this.activity=activity;
	}

	public void onClick(View v) {

		activity.keyboardButton.setBackgroundResource(R.color.color_9);
        activity.fontButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.colorButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.textureButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.alignButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.doneButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        ((InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE))
        .toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

	}
}
