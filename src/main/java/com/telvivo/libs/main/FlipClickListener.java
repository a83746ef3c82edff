/*
 * Starts a flip of the tapped photo. It closes the dialog and rebuilds a screen-sized bitmap from
 * the file path held in the ImageSticker's tag. It then flips that bitmap with direction Aaadis
 * and hands the result to FlipSaveTask.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

// FlipClickListener — flips the selected photo and launches save task.
class FlipClickListener implements View.OnClickListener
{
    final Collage_Create_Port host;
    private final Dialog dialog;
    private final Object item;

    FlipClickListener(Collage_Create_Port host, Dialog dialog, Object item)
    {
        this.host = host;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        Point screenPoint = host.getScreenSize();
        host.collageBitmap = BitmapCreator.create(host, screenPoint.x, screenPoint.y, true, null, ((ImageSticker) item).getTag().toString());
        try {
            // When BitmapCreator returns null, no task starts; the dialog is already closed, so
            // the tap shows no further change.
            if(host.collageBitmap != null) {
                new FlipSaveTask(host, Collage_Create_Port.flipBitmap(host.collageBitmap, FlipDirection.Aaadis)).execute(new String[]{host.pendingPath});
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
