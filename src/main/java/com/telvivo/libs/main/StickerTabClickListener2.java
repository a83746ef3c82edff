/*
 * Switches the text dialog to the texture tool. It highlights textureButton, hides the keyboard,
 * shows freeColorGrid together with textColorLayout, and binds a new ColorStickerAdapter over
 * StickerResources.stickers to that grid.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

class StickerTabClickListener2 implements View.OnClickListener{
final Collage_Create_Land activity;
	StickerTabClickListener2(Collage_Create_Land activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.keyboardButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.fontButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.colorButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        // textureButton is highlighted and the other five buttons are reset.
        activity.textureButton.setBackgroundResource(R.color.color_9);
        activity.alignButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.doneButton.setBackgroundResource(R.drawable.dialog_text_btn_n);

        Collage_Create_Land.hideKeyboard(activity,activity.textEditor);

        // Here two panels stay visible: freeColorGrid and textColorLayout.
        this.activity.fontGrid.setVisibility(View.GONE);
        this.activity.colorGrid.setVisibility(View.GONE);
        this.activity.freeColorGrid.setVisibility(View.VISIBLE);
        this.activity.textColorLayout.setVisibility(View.VISIBLE);

        // A new adapter is built on every tap and replaces the stored textureAdapter.
        this.activity.textureAdapter = new ColorStickerAdapter(activity, R.layout.item_sticker_1, StickerResources.stickers,activity);
        this.activity.freeColorGrid.setAdapter(this.activity.textureAdapter);
	}
}
