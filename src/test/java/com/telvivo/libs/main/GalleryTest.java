package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** The in-app gallery an empty cell opens, for an album whose files are empty. */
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
        try (RandomAccessFile file = new RandomAccessFile(photo, "rw")) {
            file.setLength(0);
        }
        host.step("tap:480,180");
        assertSame(Collage_D_Gallery.class, host.current().getClass());
        assertEquals(View.VISIBLE, host.<View>find("textviewGallery").getVisibility());
        assertEquals(View.INVISIBLE, host.<View>find("gv_gallery").getVisibility());
    }
}
