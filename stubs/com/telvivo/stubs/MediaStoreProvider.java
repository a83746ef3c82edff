// Stand-in for the device's MediaStore (authority "media"): lists the images of one folder.
package com.telvivo.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A read-only media store over the jpg, jpeg and png files directly in {@link #folder}, _id being
 * the 1-based position in name order. Understands "column=?" selections, an id at the end of the
 * Uri and "column ASC|DESC" sort orders.
 */
public class MediaStoreProvider extends ContentProvider {

    /** The folder whose images are listed; set before registering the provider. */
    public static File folder;

    private static final List<String> COLUMNS = Arrays.asList(
            "_id", "_data", "bucket_id", "bucket_display_name", "datetaken");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<Object[]>();
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                rows.add(new Object[] {(long) rows.size() + 1, file.getAbsolutePath(),
                        String.valueOf(folder.getAbsolutePath().hashCode()), folder.getName(), file.lastModified()});
            }
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            keepEqual(rows, 0, last);
        }
        if (selection != null) {
            keepEqual(rows, COLUMNS.indexOf(selection.substring(0, selection.indexOf('=')).trim()), selectionArgs[0]);
        }
        if (sortOrder != null) {
            String[] parts = sortOrder.trim().split("\\s+");
            Comparator<Object[]> order = new RowComparator(COLUMNS.indexOf(parts[0]));
            Collections.sort(rows, parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(order) : order);
        }
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[COLUMNS.indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Drops the rows whose value in the column does not read as the given string. */
    private static void keepEqual(List<Object[]> rows, int column, String value) {
        for (Iterator<Object[]> it = rows.iterator(); it.hasNext(); ) {
            if (!String.valueOf(it.next()[column]).equals(value)) {
                it.remove();
            }
        }
    }

    /** Orders rows by one column, numbers as numbers. */
    private static class RowComparator implements Comparator<Object[]> {
        private final int column;

        RowComparator(int column) {
            this.column = column;
        }

        @Override
        public int compare(Object[] a, Object[] b) {
            if (a[column] instanceof Long) {
                return Long.compare((Long) a[column], (Long) b[column]);
            }
            return String.valueOf(a[column]).compareTo(String.valueOf(b[column]));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
