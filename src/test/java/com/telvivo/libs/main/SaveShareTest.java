/*
 * Checks saving and sharing from the editor in each orientation. save() fills the frame from three
 * photos, clicks save and returns the file named in the share screen's intent. The tests then
 * compare that JPEG with the view as drawn on screen and check the share request it leads to. They
 * also check that a frame left unfilled, or a folder that cannot be made, keeps the editor open
 * with a toast.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.telvivo.libs.photos.Collage_Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Saving the collage as a JPEG and sending it from the share screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SaveShareTest extends EditorCase {

    public SaveShareTest(String button) {
        super(button);
    }

    /** Fills every cell, saves, and returns the file the share screen was opened with. */
    private File save() throws Exception {
        open(3);
        host.step("click:imgsaveclick");
        assertSame(Collage_Share.class, host.current().getClass());
        return new File(host.current().getIntent().getStringExtra("iimage"));
    }

    @Test
    public void savesTheTrimmedCollageAndShowsIt() throws Exception {
        File saved = save();
        Bitmap drawn = drawView();
        Intent intent = host.current().getIntent();
        // The file lies in dcim/Collage under external storage. The intent passes that folder to
        // the share screen and sets both ad extras to false.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "dcim/Collage"), saved.getParentFile());
        assertEquals("/dcim/Collage/", intent.getStringExtra("folder"));
        assertFalse(intent.getBooleanExtra("should_show_ads", true));
        assertFalse(intent.getBooleanExtra("show_inter_ad", true));

        // The transparent margins around the frame are cut off: the file is the frame as fitted on screen.
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        RectF margins = view.frameBounds;
        // The width is exactly the view's width minus the left and right margins of frameBounds,
        // and the height follows the same rule with top and bottom.
        assertEquals(view.getWidth() - margins.left - margins.right, file.getWidth(), 0);
        assertEquals(view.getHeight() - margins.top - margins.bottom, file.getHeight(), 0);
        // and it holds the collage: its pixels are the view's, up to JPEG's losses.
        long difference = 0;
        int samples = 0;
        // Samples every 8th pixel in each direction. The matching view pixel is offset by the
        // margins, cast down to whole pixels.
        for (int x = 0; x < file.getWidth(); x += 8) {
            for (int y = 0; y < file.getHeight(); y += 8) {
                int a = file.getPixel(x, y);
                int b = drawn.getPixel(x + (int) margins.left, y + (int) margins.top);
                difference += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b));
                samples++;
            }
        }
        // The sum of red, green and blue differences is divided as integers. A mean under 12
        // across three channels allows about 4 per channel.
        assertTrue("mean difference " + difference / samples, difference / samples < 12);

        Bitmap shown = ((BitmapDrawable) ((ImageView) host.find("imgShare")).getDrawable()).getBitmap();
        // The image shown on the share screen has the same size as the file.
        assertEquals(file.getWidth(), shown.getWidth());
        assertEquals(file.getHeight(), shown.getHeight());
    }

    @Test
    public void asksForAllPhotosBeforeSaving() throws Exception {
        // One photo leaves a cell of the frame empty.
        open(1);
        host.step("click:imgsaveclick");
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        assertSame(editor, host.current());
        String[] jpegs = new File(Environment.getExternalStorageDirectory(), "dcim/Collage").list();
        // list() gives null if the folder was never made. Otherwise no name may contain .jpg.
        assertTrue(jpegs == null || !String.join(",", jpegs).contains(".jpg"));
    }

    /** Where the folder cannot be made, the failure is told and nothing is shared. */
    @Test
    public void aCollageThatCannotBeWrittenIsNotShared() throws Exception {
        open(3);
        File dcim = new File(Environment.getExternalStorageDirectory(), "dcim");
        dcim.getParentFile().mkdirs();
        // A plain file named dcim blocks making the dcim/Collage folder.
        assertTrue(dcim.createNewFile());
        host.step("click:imgsaveclick");
        assertSame(editor, host.current());
        assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheSavedImage() throws Exception {
        File saved = save();
        host.step("click:btnShare");
        assertEquals(Intent.ACTION_CHOOSER, host.systemRequest.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and that intent's stream is the
        // saved file's Uri.
        Intent send = host.systemRequest.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
