/*
 * Switches the text editor to the font panel. It highlights the font tab, hides the keyboard,
 * shows fontGrid while hiding the other grids and textColorLayout, and fills fontGrid with a new
 * FontAdapter over the activity's fontFiles.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class TextTabClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;

	
	TextTabClickListener(Collage_Create_Port collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public void onClick(View v) {
			
		activity.keyboardIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.fontIcon.setBackgroundResource(R.color.color_9);
		activity.colorIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.textureIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.alignIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);		
		activity.doneIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);

		Collage_Create_Port.hideKeyboard(activity,activity.customEditText);
		activity.fontGrid.setVisibility(View.VISIBLE);
		activity.colorGrid.setVisibility(View.GONE);
		activity.freeColorGrid.setVisibility(View.GONE);
		activity.textColorLayout.setVisibility(View.GONE);
		// A new adapter replaces activity.fontAdapter on each tap, built with the item_text2
		// layout rather than the sticker layout the other panels use.
		activity.fontAdapter = new FontAdapter(activity,
				R.layout.item_text2, activity.fontFiles, activity);
		activity.fontGrid.setAdapter(activity.fontAdapter);
	
	}

}
