package com.telvivo.libs.main;

public class StickerIds {
    /**
     * Six fixed ids. The ten in stickerSetLarge continue the same consecutive run.
     */
    public static final int[] stickerSetSmall={
            2130837689,
            2130837690,
            2130837691,
            2130837692,
            2130837693,
            2130837694
    };
    public static final int[] stickerSetLarge={
            2130837695,
            2130837696,
            2130837697,
            2130837698,
            2130837699,
            2130837700,
            2130837701,
            2130837702,
            2130837703,
            2130837704
    };
}
