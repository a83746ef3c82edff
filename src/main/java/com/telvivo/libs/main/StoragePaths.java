package com.telvivo.libs.main;

import android.os.Environment;

/**
 * The app's folders on external storage, taken when the class is first used.
 */
public class StoragePaths {
    public static String saveDirectory = Environment.getExternalStorageDirectory() + "/dcim/" + AppConfig.folderName;
    public static String tempDirectory = saveDirectory + "/temp";
}
