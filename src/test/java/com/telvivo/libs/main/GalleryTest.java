/*
 * Checks the gallery reached from an empty cell of the landscape editor when the album's only
 * photo file has been emptied. The message text shows, the grid is hidden, and every cursor the
 * media provider handed out is closed. CursorsKept records each query result so the test can
 * inspect the cursors after the gallery has run.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.telvivo.stubs.MediaStoreProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/** The in-app gallery an empty cell opens, for an album whose files are empty; it closes the cursors it reads. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAlbumOfEmptyFilesShowsTheMessage() throws Exception {
        File photos = folder.newFolder("photos");
        File photo = new File(photos, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost host = new AppHost();
        host.start(photos);
        host.step("click:btnLandscape");
        // The provider is registered under the authority media only once the editor is open, so it
        // records the queries that the tap triggers.
        Robolectric.setupContentProvider(CursorsKept.class, "media");
        try (RandomAccessFile file = new RandomAccessFile(photo, "rw")) {
            // The file is truncated after the editor has opened, so only the gallery finds it
            // empty.
            file.setLength(0);
        }
        host.step("tap:480,180");
        assertSame(Collage_D_Gallery.class, host.current().getClass());
        assertEquals(View.VISIBLE, host.<View>find("textviewGallery").getVisibility());
        assertEquals(View.INVISIBLE, host.<View>find("gv_gallery").getVisibility());
        // Without at least one recorded cursor, the loop below would pass without checking
        // anything.
        assertFalse(CursorsKept.cursors.isEmpty());
        for (Cursor cursor : CursorsKept.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /** The media store stand-in, keeping each cursor it hands out. */
    public static class CursorsKept extends MediaStoreProvider {
        /**
         * The list is static so the test can reach it after the provider has been created. Nothing
         * here clears it.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // The cursor is returned unchanged and only remembered, so when the caller closes it,
            // that shows up here.
            cursors.add(cursor);
            return cursor;
        }
    }
}
