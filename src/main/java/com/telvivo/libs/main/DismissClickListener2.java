/*
 * Closes the dialog it was given when its view is tapped; nothing else changes.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
final Collage_Create_Land activity;
	DismissClickListener2(Collage_Create_Land activity,Dialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}
}
