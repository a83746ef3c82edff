/*
 * Closes the dialog passed at construction when the clicked view is tapped, changing nothing else.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final Collage_Create_Port owner;

	private final Dialog dialog;

	DismissDialogClickListener(Collage_Create_Port owner,Dialog dialog) {
		this.owner =owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
