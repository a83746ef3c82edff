/*
 * Removes a folder tree depth first, deleting every child before its parent, because a folder must
 * be empty before it can be deleted.
 */
package com.telvivo.libs.main;

import java.io.File;

/**
 * Deletes a folder with everything in it.
 */
public class TempFileCleaner {

    public static void clean(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
