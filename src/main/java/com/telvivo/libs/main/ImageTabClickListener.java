/*
 * Switches the text dialog to the color-grid tool. It highlights colorButton, hides the keyboard,
 * shows only colorGrid among the dialog's panels, and binds a new StickerAdapter2 over
 * StickerResources.stickers to that grid.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

class ImageTabClickListener implements View.OnClickListener{
	final Collage_Create_Land activity;
	ImageTabClickListener(Collage_Create_Land activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		
		activity.keyboardButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.fontButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        // colorButton is highlighted and the other five buttons are reset.
        activity.colorButton.setBackgroundResource(R.color.color_9);
        activity.textureButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.alignButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
        activity.doneButton.setBackgroundResource(R.drawable.dialog_text_btn_n);

        Collage_Create_Land.hideKeyboard(activity,activity.textEditor);

        // Of the four panels, only colorGrid stays visible.
        this.activity.fontGrid.setVisibility(View.GONE);
        this.activity.colorGrid.setVisibility(View.VISIBLE);
        this.activity.freeColorGrid.setVisibility(View.GONE);
        this.activity.textColorLayout.setVisibility(View.GONE);

        // A new adapter is built on every tap and replaces the stored colorAdapter.
        this.activity.colorAdapter = new StickerAdapter2(activity, R.layout.item_sticker_1,  StickerResources.stickers,activity);
        this.activity.colorGrid.setAdapter(this.activity.colorAdapter);
	}
}
