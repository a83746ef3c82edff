package com.telvivo.libs.main;

import android.graphics.Color;
import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageOptionClickListener implements View.OnClickListener {

	final Collage_Create_Port owner;


	ImageOptionClickListener(Collage_Create_Port owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The view ID indexes defaultStickers. The dialog_text_btn_l entry opens a color picker
		// that starts at opaque red; every other entry is applied as the image
		// directly.
		if (CollageApplication.defaultStickers[v.getId()] == R.drawable.dialog_text_btn_l) {
			AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(owner, Color.RED, true, new ImageColorPickListener(this));
			ambilWarnaDialog.show();
		} else {
			owner.backgroundRes = CollageApplication.defaultStickers[v.getId()];
			owner.collageView
					.setImages(owner
							.blurShadow(owner.maskFrameBitmap(CollageApplication.defaultStickers[v
									.getId()])));
		}

	}

}
