/*
 * Finishes text editing. Empty text only shows a toast. Otherwise the edit text is locked and the
 * done tab highlighted, the edit text is rendered to a bitmap scaled threefold, and that bitmap is
 * added to the collage view as a fixed, unclipped sticker before the text dialog closes.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class TextDoneClickListener implements View.OnClickListener {

	final Collage_Create_Port activity;


	TextDoneClickListener(Collage_Create_Port activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.customEditText.getText().toString().length() == 0) {
			Toast.makeText(activity, "Please Add Text", Toast.LENGTH_SHORT)
					.show();
		} else {
			
			// Focus and focusability are removed before the view is captured into a bitmap below.
			activity.customEditText.setFocusableInTouchMode(false);
			activity.customEditText.setFocusable(false);
			activity.customEditText.clearFocus();
			
			activity.keyboardIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
			activity.fontIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
			activity.colorIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
			activity.textureIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);
			activity.alignIcon.setBackgroundResource(R.drawable.dialog_text_btn_n);		
			activity.doneIcon.setBackgroundResource(R.color.color_9);	
			
			Collage_Create_Port.hideKeyboard(activity, activity.customEditText);
			
			activity.collageView.setBordered(false);

			Bitmap tempBitmap = Collage_Create_Port
					.viewToBitmap(activity.customEditText);

			// Both sides are tripled, so a 200 by 60 view becomes a 600 by 180 sticker bitmap.
			Bitmap tempBitmapScaled = Collage_Create_Port.scaleBitmap(
					tempBitmap, tempBitmap.getWidth() * 3,
					tempBitmap.getHeight() * 3);

			ImageSticker imageSticker = new ImageSticker(tempBitmapScaled, activity
					.getResources());
			activity.collageView.addSticker(imageSticker);
			// With clipping off, ImageSticker.contains tests the rectangular bounds instead of a
			// clip path.
			imageSticker.setClipEnabled(false);
			imageSticker.setFixed(true);			
						
			int imageSize[] = { activity.collageView.getImage().getWidth(),
					activity.collageView.getImage().getHeight() };
			activity.collageView.placeSticker(activity, true,
					imageSize);
			activity.collageView.invalidate();
			activity.textDialog.dismiss();
		}
	}

}
