package com.maxmedia.romantic.love.locket.photo.frames;

/**
 * The colour swatches both text colour grids share, and the sticker sets.
 */
public class StickerResources {
    /**
     * Entry 0 (#123123) is the "pick a colour" / "no background" value and entry 1 (#f2f1f0) opens
     * the background picker; the rest are plain colours.
     */
    public static final int[] stickers = {0xFF123123, 0xFFF2F1F0, 0xFF000000, 0xFFFFFFFF,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4,
            0xFF4CAF50, 0xFF8BC34A, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E};

    public static final int[][] stickerSets = {{R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6,
            R.drawable.sticker_7, R.drawable.sticker_8}};
}
