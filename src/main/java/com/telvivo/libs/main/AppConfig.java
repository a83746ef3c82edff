package com.telvivo.libs.main;

import android.graphics.Bitmap;

/**
 * Settings the launcher sets for the editors, and the last saved collage.
 */
public class AppConfig {
    /** 0: portrait shape set (CollageApplication), 1: landscape set (CollageApplication2). */
    public static int layoutMode;
    /** Folder under dcim that holds the app's temporary files. */
    public static String folderName;
    public static Bitmap savedBitmap;
    public static int screenHeight;
}
