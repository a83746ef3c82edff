/*
 * Highlights the keyboard tab of the text editor, resets the other tab icons to their normal
 * background, and asks the input method manager to toggle the soft keyboard.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class KeyboardClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;

	KeyboardClickListener(Collage_Create_Port collage_Create_Port) {
		this.activity = collage_Create_Port;
	}

	@Override
	public void onClick(View v) {
		
		activity.keyboardIcon.setBackgroundResource(R.color.color_9);
		activity.fontIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.colorIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.textureIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.alignIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);		
		activity.doneIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current state, so a tap while the keyboard is showing hides
		// it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

}
