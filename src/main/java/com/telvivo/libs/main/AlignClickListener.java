/*
 * Handles taps on the text dialog's align button: it marks that button as the active tool and
 * moves the activity's shared alignMode to its next value, setting the editor's gravity and the
 * button icon to match.
 */
package com.telvivo.libs.main;

import android.view.Gravity;
import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class AlignClickListener implements View.OnClickListener {
final Collage_Create_Land activity;
	AlignClickListener(Collage_Create_Land activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {

		activity.keyboardButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.fontButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.colorButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.textureButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        // Like the other tool listeners, this highlights its own button with color_9 and resets
        // the other five to the normal drawable, so exactly one of the six shows as active after a
        // tap.
        activity.alignButton.setBackgroundResource(R.color.color_9);
        activity.doneButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        // Each tap cycles alignMode 1 to 2 to 3 to 1, giving left, right, then center. Any other
        // alignMode leaves alignment unchanged; only the button backgrounds update.
        if (activity.alignMode == 1) {
			activity.alignMode = 2;
			activity.textEditor.setGravity(Gravity.LEFT);
			activity.alignButton.setImageResource(R.drawable.dialog_text_btn_c);
		} else if (activity.alignMode == 2) {
			activity.alignMode = 3;
			activity.textEditor.setGravity(Gravity.RIGHT);
			activity.alignButton.setImageResource(R.drawable.dialog_text_btn_d);
		} else if (activity.alignMode == 3) {
			activity.alignMode = 1;
			activity.textEditor.setGravity(Gravity.CENTER);
			activity.alignButton.setImageResource(R.drawable.dialog_text_btn_b);
		}

	}

}
