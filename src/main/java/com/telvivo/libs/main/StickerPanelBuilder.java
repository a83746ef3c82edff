package com.telvivo.libs.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import java.util.ArrayList;

// StickerPanelBuilder — builds the sticker strip of the editor.
public class StickerPanelBuilder {
    public static ArrayList stickers = new ArrayList();
    /**
     * Shared with StickerClickListener, which looks up entries by view id at click time.
     */
    public static int[] stickerIds = null;
    public static int[] stickerResIds = null;

    // Clears the existing sticker row and rebuilds it with one image per sticker of the current layout mode.
    public static void buildStickerPanel(Context context, LinearLayout toolbarRow, PhotoTapListener listener, int panelSize) {

        int am =  (int) context.getResources().getDimension(R.dimen.size_char_3);
        if(toolbarRow!=null) {
            toolbarRow.removeAllViewsInLayout();
        }
        // Mode 1 uses the large set. Mode 0 and any other value use the small set.
        if (AppConfig.layoutMode == 0) {
            stickerIds = CollageApplication.shapeDrawables;
            stickerResIds = StickerIds.stickerSetSmall;
        } else if (AppConfig.layoutMode == 1) {
            stickerIds = CollageApplication2.shapeIds;
            stickerResIds = StickerIds.stickerSetLarge;
        }else {
            stickerIds = CollageApplication.shapeDrawables;
            stickerResIds = StickerIds.stickerSetSmall;
        }
        // stickerResIds must be at least as long as stickerIds. toolbarRow must be non-null here
        // whenever stickerIds is non-empty.
        for (int i = 0; i < stickerIds.length; i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(am, am);

            layoutParams.setMargins(5, 5, 5, 5);

            ImageView image = new ImageView(context);
            image.setLayoutParams(layoutParams);
            image.setImageResource(stickerResIds[i]);
            // The id is the index into stickerIds, not a resource id.
            image.setId(i);
            image.setOnClickListener(new StickerClickListener(listener, image));
            toolbarRow.addView(image);
        }
    }
}
