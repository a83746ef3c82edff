/*
 * Confirms the removal of one item: it takes the item out of the collage view, redraws the view
 * and closes the dialog.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final Collage_Create_Land activity;
	ConfirmClickListener(Collage_Create_Land activity, Object o, Dialog dialog) {
		this.activity=activity;
		item=o;
		this.dialog=dialog;
	}
	private final Object item;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		
		activity.collageView.removeItem(item);
		// Without this call the removed item would stay on screen until the next redraw.
		activity.collageView.invalidate();
		dialog.dismiss();
	}
}
