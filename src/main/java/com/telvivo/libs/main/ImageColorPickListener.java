/*
 * Applies a color chosen in the picker that ImageOptionClickListener opens. The frame mask is
 * filled with that color, passed through blurShadow and set as the collage view's images, all
 * reached through that listener's activity reference.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final ImageOptionClickListener owner;


	ImageColorPickListener(ImageOptionClickListener imageOptionClickListener) {
		this.owner = imageOptionClickListener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		owner.owner.collageView
				.setImages(owner.owner.blurShadow(owner.owner.fillMaskWithColor(color)));
	}
}
