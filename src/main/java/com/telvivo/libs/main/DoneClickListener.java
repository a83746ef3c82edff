/*
 * Turns the text dialog's contents into a sticker on the collage when Done is tapped. Empty text
 * only shows a toast and keeps the dialog open. Otherwise it locks the editor, marks Done as
 * active, hides the keyboard, captures the editor as a bitmap, enlarges it and adds it to the
 * collage view as a fixed, unclipped sticker, then redraws and closes the dialog.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.maxmedia.romantic.love.locket.photo.frames.R;

class DoneClickListener implements View.OnClickListener {
	final Collage_Create_Land activity;
	DoneClickListener(Collage_Create_Land  activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {

		// Nothing is captured or closed in this case.
		if (activity.textEditor.getText().toString().length() == 0) {
			Toast.makeText(this.activity, "Please Add Text", Toast.LENGTH_SHORT)
					.show();
		} else {

			// All three calls are needed together: the editor drops its focus and cannot take it
			// back by touch.
			activity.textEditor.setFocusableInTouchMode(false);
			activity.textEditor.setFocusable(false);
			activity.textEditor.clearFocus();

			activity.keyboardButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
            activity.fontButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
            activity.colorButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
            activity.textureButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
            activity.alignButton.setBackgroundResource(R.drawable.dialog_text_btn_n);
            activity.doneButton.setBackgroundResource(R.color.color_9);
            Collage_Create_Land.hideKeyboard(activity,activity.textEditor);
            activity.collageView.setBordered(false);
            // The capture comes after the keyboard is hidden and the border is turned off.
            Bitmap bmp = Collage_Create_Land.captureView(activity.textEditor);

            // Render the text at triple size so it stays sharp when scaled on the collage
            bmp = Collage_Create_Land.scaleBitmap(bmp,bmp.getWidth()*3,bmp.getHeight()*3);

            // Example: a 200x60 editor capture becomes a 600x180 sticker bitmap.
            ImageSticker sticker = new ImageSticker(bmp,
                    activity.getResources());

            activity.collageView.addSticker(sticker);
            // These flags are set after the sticker has been added to the view.
            sticker.setClipEnabled(false);
            sticker.setFixed(true);
            // placeSticker is given the collage image's own width and height.
            int[] dimens = {
                    activity.collageView.getImage().getWidth(),
                    activity.collageView.getImage().getHeight() };

            activity.collageView.placeSticker(
                    activity, true, dimens);

            activity.collageView.invalidate();
            // The dialog closes only on the success path.
            activity.textDialog.dismiss();
		}

	}
}
