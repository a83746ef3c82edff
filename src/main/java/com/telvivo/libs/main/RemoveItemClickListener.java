/*
 * Removes the item passed at construction from the collage view, redraws the view, then closes the
 * dialog.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

	final Collage_Create_Port owner;

	private final Object item;
	private final Dialog dialog;

	RemoveItemClickListener(Collage_Create_Port owner,Object item, Dialog dialog) {
		this.owner = owner;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.collageView.removeItem(item);
		owner.collageView.invalidate();
		dialog.dismiss();
	}
}
