/*
 * Switches the text editor to the panel backed by freeColorGrid. It highlights the texture tab,
 * hides the keyboard, shows freeColorGrid together with textColorLayout, hides the other grids,
 * and installs a new ColorStickerAdapter over StickerResources.stickers.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

class StickerTabClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;


	StickerTabClickListener(Collage_Create_Port collage_Create_Port) {
		this.activity = collage_Create_Port;
	}

	@Override
	public void onClick(View v) {
		activity.keyboardIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.fontIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.colorIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.textureIcon.setBackgroundResource(R.color.color_9);
		activity.alignIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);		
		activity.doneIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);

		Collage_Create_Port.hideKeyboard(activity,activity.customEditText);
		activity.fontGrid.setVisibility(View.GONE);
		activity.colorGrid.setVisibility(View.GONE);
		activity.freeColorGrid.setVisibility(View.VISIBLE);
		activity.textColorLayout.setVisibility(View.VISIBLE);
		// FrameTabClickListener feeds the same sticker list to StickerAdapter2 on colorGrid; this
		// panel uses ColorStickerAdapter instead and keeps textColorLayout visible.
		activity.freeColorAdapter = new ColorStickerAdapter(activity,
				R.layout.item_sticker_1, StickerResources.stickers, activity);
		activity.freeColorGrid.setAdapter(activity.freeColorAdapter);
		
	}

}
