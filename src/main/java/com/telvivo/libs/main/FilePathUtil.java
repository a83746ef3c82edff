/*
 * Resolves a content or file Uri to a filesystem path string. Storage-framework document Uris from
 * the external storage, downloads and media providers are first rewritten: an external storage id
 * becomes a path directly, a download id becomes a public downloads Uri, and a media id becomes
 * its collection Uri plus an _id selection. Content Uris then go through one _data column query
 * and file Uris through uri.getPath(); any other scheme, an empty result or a failed query returns
 * null.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class FilePathUtil {

    @SuppressLint({"NewApi"})
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // DocumentsContract only applies from KitKat on, so older versions go straight to the
        // scheme check.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            String[] split;
            String type;
            if (isExternalStorageDocument(uri)) {
                // Example: id "primary:DCIM/a.jpg" gives the external storage directory plus
                // "/DCIM/a.jpg", and "SD:Pics/b.png" gives "/storage/SD/Pics/b.png".
                split = DocumentsContract.getDocumentId(uri).split(":");
                // The id must contain a colon. The part after it is a path on the volume the part
                // before it names: "primary" is the external storage root, others mount under /storage.
                return ("primary".equalsIgnoreCase(split[0]) ? Environment.getExternalStorageDirectory() : "/storage/" + split[0]) + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                // Only a numeric download id names a public download; other ids give no path.
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // Example: "image:42" selects row 42 of the images collection. The id must contain
                // a colon, as split[1] is read outside any try. For a type other than image, video
                // or audio the document Uri itself is queried with this selection.
                split = DocumentsContract.getDocumentId(uri).split(":");
                type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        String path = null;
        String column = "_data";
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                // A null cursor, a missing _data column or any other exception lands in the empty
                // catch and leaves path null.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
                try {
                    int column_index = cursor.getColumnIndexOrThrow(column);
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(column_index);
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    cursor.close();
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
