package com.telvivo.libs.main;

/**
 * What the editors' grids and strips report when an entry is tapped.
 */
public interface PhotoTapListener {
    /** A font asset path from the font grid. */
    void onFontSelected(Object font);

    /** A frame drawable id from the frame style strip. */
    void onFrameSelected(int frameId);

    /** A sticker drawable id from the sticker grid. */
    void onStickerSelected(int stickerId);

    void onTextColorSelected(int color);

    void onBackgroundColorSelected(int color);
}
