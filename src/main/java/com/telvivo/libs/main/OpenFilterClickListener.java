/*
 * Click listener for a photo's option dialog. It sends the ImageSticker's tag to Collage_Filter
 * under the extra key inputpath and starts that screen for a result. The host's onActivityResult
 * receives request code 101 when the screen returns.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvivo.libs.filter.Collage_Filter;

// OpenFilterClickListener — closes dialog then opens Collage_Filter with selected photo.
class OpenFilterClickListener implements View.OnClickListener
{
    final Collage_Create_Port host;
    private final Dialog dialog;
    private final Object item;

    OpenFilterClickListener(Collage_Create_Port host, Dialog dialog, Object item)
    {
        this.host = host;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        Intent photoEditor = new Intent(host,Collage_Filter.class);
        // item must be an ImageSticker; any other object makes this cast throw ClassCastException.
        photoEditor.putExtra("inputpath",((ImageSticker) item).getTag());
        host.startActivityForResult(photoEditor, 101);
    }
}
