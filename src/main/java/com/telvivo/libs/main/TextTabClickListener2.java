/*
 * Switches the text dialog to the font tool. It highlights fontButton, hides the keyboard, shows
 * only fontGrid, and binds a new FontAdapter over the activity's fontPaths to that grid.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class TextTabClickListener2 implements View.OnClickListener {
final Collage_Create_Land activity;
	TextTabClickListener2(Collage_Create_Land activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {

		activity.keyboardButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        // fontButton is highlighted and the other five buttons are reset.
        activity.fontButton.setBackgroundResource(R.color.color_9);
        activity.colorButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.textureButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.alignButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.doneButton.setBackgroundResource(R.drawable.dialog_text_btn_n);

        Collage_Create_Land.hideKeyboard(activity,activity.textEditor);

        // Of the four panels, only fontGrid stays visible.
        this.activity.fontGrid.setVisibility(View.VISIBLE);
        this.activity.colorGrid.setVisibility(View.GONE);
        this.activity.freeColorGrid.setVisibility(View.GONE);
        this.activity.textColorLayout.setVisibility(View.GONE);

        // A new adapter is built on every tap and replaces the stored fontAdapter.
        this.activity.fontAdapter = new FontAdapter(activity, R.layout.item_text2, this.activity.fontPaths,activity);
        this.activity.fontGrid.setAdapter(this.activity.fontAdapter);

	}

}
