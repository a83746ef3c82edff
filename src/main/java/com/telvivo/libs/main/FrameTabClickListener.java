/*
 * Switches the text editor to the panel backed by colorGrid. It highlights the color tab, hides
 * the keyboard and the other panels, and fills colorGrid with a new StickerAdapter2 built over
 * StickerResources.stickers.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

class FrameTabClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;


	FrameTabClickListener(Collage_Create_Port collage_Create_Port) {
		this.activity = collage_Create_Port;
	}

	@Override
	public void onClick(View v) {
		activity.keyboardIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.fontIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.colorIcon.setBackgroundResource(R.color.color_9);
		activity.textureIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
		activity.alignIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);		
		activity.doneIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);

		Collage_Create_Port.hideKeyboard(activity,activity.customEditText);
		// Only colorGrid stays visible among the three grids, and textColorLayout is hidden in
		// this panel.
		activity.fontGrid.setVisibility(View.GONE);
		activity.colorGrid.setVisibility(View.VISIBLE);
		activity.freeColorGrid.setVisibility(View.GONE);
		activity.textColorLayout.setVisibility(View.GONE);
		
		// A new adapter is built and stored on the activity on every tap, replacing whatever
		// colorAdapter held before.
		activity.colorAdapter = new StickerAdapter2(activity,
				R.layout.item_sticker_1, StickerResources.stickers, activity);
		activity.colorGrid.setAdapter(activity.colorAdapter);
		
	}

}
