/*
 * Applies one entry of CollageApplication.defaultStickers, chosen by the tapped view's id, to the
 * collage image. The placeholder entry opens a color picker whose result ImageColorListener
 * applies instead.
 */
package com.telvivo.libs.main;

import android.graphics.Color;
import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageClickListener implements View.OnClickListener {
	final Collage_Create_Land activity;
	ImageClickListener(Collage_Create_Land activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// The color placeholder entry opens a color picker instead of applying a drawable
		if (CollageApplication.defaultStickers[v.getId()]== R.drawable.dialog_text_btn_l) {
			// The picker opens on red; the true flag lets it also choose alpha.
			new AmbilWarnaDialog(activity, Color.RED, true,
					new ImageColorListener(this)).show();
		} else {
			// Recorded only on this branch; a picked color leaves backgroundResId unchanged.
			this.activity.backgroundResId = CollageApplication.defaultStickers[v.getId()];
			this.activity.collageView.setImages(this.activity.createShadowBitmap(this.activity.maskImageWithDrawable(CollageApplication.defaultStickers[v.getId()])));
		}
	}
}
