/*
 * Handles a tap on the alignment button of the text editor. It marks that button as the active
 * tab, moves the activity's shared alignMode to its next value, and gives the edit text the
 * matching gravity and the button the matching icon.
 */
package com.telvivo.libs.main;

import android.view.Gravity;
import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class AlignmentClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;


	AlignmentClickListener(Collage_Create_Port collage_Create_Port) {
		this.activity = collage_Create_Port;
	}

	@Override
	public void onClick(View v) {
		// All six tab icons are reset to the normal background and only the alignment icon gets
		// the color_9 highlight, the same scheme the other tab listeners use.
		activity.keyboardIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.fontIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.colorIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.textureIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.alignIcon.setBackgroundResource(R.color.color_9);		
		activity.doneIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);

		// Cycle center -> left -> right -> center
		if (activity.alignMode == 1) {
			activity.alignMode = 2;
			activity.customEditText.setGravity(Gravity.LEFT);
			activity.alignIcon.setImageResource(R.drawable.dialog_text_btn_c);
		} else if (activity.alignMode == 2) {
			activity.alignMode = 3;
			activity.customEditText.setGravity(Gravity.RIGHT);
			activity.alignIcon.setImageResource(R.drawable.dialog_text_btn_d);
		} else if (activity.alignMode == 3) {
			// With an alignMode other than 1, 2 or 3, no branch runs and only the highlight
			// changes.
			activity.alignMode = 1;
			activity.customEditText.setGravity(Gravity.CENTER);
			activity.alignIcon.setImageResource(R.drawable.dialog_text_btn_b);
		}

	}
	
	
}
