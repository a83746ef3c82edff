package com.telvivo.libs.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and asks the system picker for the image that replaces the photo
 * (request 9072).
 */
class ChangePhotoClickListener implements View.OnClickListener {
    final Activity activity;
    private final Dialog dialog;

    ChangePhotoClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9072);
    }
}
