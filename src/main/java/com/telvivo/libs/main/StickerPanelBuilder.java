package com.telvivo.libs.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import java.util.ArrayList;

// StickerPanelBuilder — builds the frame strip of the editor.
public class StickerPanelBuilder {
    public static ArrayList stickers = new ArrayList();
    /**
     * Shared with StickerClickListener, which looks up entries by view id at click time.
     */
    public static int[] frameIds = null;
    public static int[] thumbIds = null;

    // Clears the existing sticker row and rebuilds it with one thumbnail per frame of the current layout mode.
    public static void buildStickerPanel(Context context, LinearLayout toolbarRow, PhotoTapListener listener, int collageType) {

        int itemSize =  (int) context.getResources().getDimension(R.dimen.size_char_3);
        if(toolbarRow!=null) {
            toolbarRow.removeAllViewsInLayout();
        }
        // Mode 1 uses the large set. Mode 0 and any other value use the small set.
        if (AppConfig.layoutMode == 0) {
            frameIds = CollageApplication.shapeDrawables;
            thumbIds = StickerIds.portraitThumbs;
        } else if (AppConfig.layoutMode == 1) {
            frameIds = CollageApplication2.shapeIds;
            thumbIds = StickerIds.landscapeThumbs;
        }else {
            frameIds = CollageApplication.shapeDrawables;
            thumbIds = StickerIds.portraitThumbs;
        }
        // thumbIds must be at least as long as frameIds. toolbarRow must be non-null here
        // whenever frameIds is non-empty.
        for (int i = 0; i < frameIds.length; i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);

            layoutParams.setMargins(5, 5, 5, 5);

            ImageView image = new ImageView(context);
            image.setLayoutParams(layoutParams);
            image.setImageResource(thumbIds[i]);
            // The id is the index into frameIds, not a resource id.
            image.setId(i);
            image.setOnClickListener(new StickerClickListener(listener, image));
            toolbarRow.addView(image);
        }
    }
}
