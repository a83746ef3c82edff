/*
 * Closes the photo dialog and opens Collage_Filter on the tapped photo. Request code 101 lets
 * Collage_Create_Land recognise the "savepath" result when it returns.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvivo.libs.filter.Collage_Filter;

/**
 * Closes the photo dialog and opens Collage_Filter with the photo's path (request 101).
 */
class EffectClickListener implements View.OnClickListener {
	final Collage_Create_Land activity;
	private final Dialog dialog;
	private final Object item;

	EffectClickListener(Collage_Create_Land activity, Dialog dialog, Object item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(activity, Collage_Filter.class);
		// The sticker's tag is passed as the file path that Collage_Filter decodes.
		intent.putExtra("inputpath", ((ImageSticker) item).getTag());
		activity.startActivityForResult(intent, 101);
	}
}
