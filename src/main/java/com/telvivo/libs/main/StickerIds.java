/*
 * Holds the frame thumbnail drawable ids for the style strip.
 */
package com.telvivo.libs.main;

import com.maxmedia.romantic.love.locket.photo.frames.R;

public class StickerIds {
    /**
     * The frame thumbnails of the style strip: six for set 0 and ten for set 1.
     */
    public static final int[] portraitThumbs={
            R.drawable.thumb_shape1_01,
            R.drawable.thumb_shape1_02,
            R.drawable.thumb_shape1_03,
            R.drawable.thumb_shape1_04,
            R.drawable.thumb_shape1_05,
            R.drawable.thumb_shape1_06
    };
    /**
     * Ten entries whose suffixes 01 to 10 match the big_shape2 drawables in
     * CollageApplication2.shapeIds.
     */
    public static final int[] landscapeThumbs={
            R.drawable.thumb_shape2_01,
            R.drawable.thumb_shape2_02,
            R.drawable.thumb_shape2_03,
            R.drawable.thumb_shape2_04,
            R.drawable.thumb_shape2_05,
            R.drawable.thumb_shape2_06,
            R.drawable.thumb_shape2_07,
            R.drawable.thumb_shape2_08,
            R.drawable.thumb_shape2_09,
            R.drawable.thumb_shape2_10
    };
}
