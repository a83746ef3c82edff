/*
 * Click listener that keeps a Collage_Create_Port and a Dialog. A click on its view calls dismiss
 * on that dialog and nothing else.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

// DismissClickListener — closes the dialog.
class DismissClickListener implements View.OnClickListener
{
    final Collage_Create_Port host;
    private final Dialog dialog;

    DismissClickListener(Collage_Create_Port host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
