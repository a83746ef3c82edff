package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/** The in-app gallery an empty cell opens: it shows the album's images and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AppHost host = new AppHost();
    private File photo;

    /** Writes one photo and opens the editor with it, its second cell empty. */
    private void open(String button) throws Exception {
        File photos = folder.newFolder("photos");
        photo = new File(photos, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.start(photos);
        host.step("click:" + button);
    }

    @Test
    public void thePickedImageFillsTheTappedCell() throws Exception {
        open("btnPortrait");
        host.step("tap:240,230");
        assertSame(Collage_D_Gallery.class, host.current().getClass());
        host.step("item:gv_gallery:0");
        assertSame(Collage_Create_Port.class, host.current().getClass());
        ArrayList<Object> items = host.<MyView>find("clgmagicview").getPhoto();
        assertEquals(2, items.size());
        ImageSticker picked = (ImageSticker) items.get(1);
        assertEquals(photo.getPath(), picked.getTag());
        RectF cell = new RectF();
        picked.getClipPath().computeBounds(cell, true);
        assertTrue(cell.contains(240, 230));
    }

    @Test
    public void anAlbumOfEmptyFilesShowsTheMessage() throws Exception {
        open("btnLandscape");
        try (RandomAccessFile file = new RandomAccessFile(photo, "rw")) {
            file.setLength(0);
        }
        host.step("tap:480,180");
        assertSame(Collage_D_Gallery.class, host.current().getClass());
        assertEquals(View.VISIBLE, host.<View>find("textviewGallery").getVisibility());
        assertEquals(View.INVISIBLE, host.<GridView>find("gv_gallery").getVisibility());
    }
}
