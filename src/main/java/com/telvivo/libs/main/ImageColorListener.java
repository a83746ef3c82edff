/*
 * Takes the color chosen in ImageClickListener's picker, masks the collage image with it and sets
 * the shadowed result as the collage view's images.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageColorListener implements
		AmbilWarnaDialog.OnAmbilWarnaListener {
	final ImageClickListener clickListener;
	ImageColorListener(ImageClickListener clickListener) {
		this.clickListener=clickListener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog,
			int color) {
		// Same pipeline as the drawable branch, with maskImageWithColor in place of
		// maskImageWithDrawable.
		this.clickListener.activity.collageView
				.setImages(this.clickListener.activity.createShadowBitmap(this.clickListener.activity
						.maskImageWithColor(color)));

	}

}
