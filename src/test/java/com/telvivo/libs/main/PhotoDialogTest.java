/*
 * Exercises the dialog that a double tap on a photo opens, in each orientation, with three photos
 * written and two placed. tapPhoto records the tapped photo, its placement centre and its cell
 * bounds in the fields. replacement() then checks against them that a new photo was swapped in:
 * the old one is gone, the list is still two long, and the new photo has the same clip path, the
 * same centre and a scale of one. Tests that expect no change compare the whole list with a copy
 * taken beforehand.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.telvivo.libs.filter.Collage_Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of a double tap on a photo: flip, effect, change photo and cancel. A new photo takes
 * the old one's cell and placement.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhotoDialogTest extends EditorCase {
    /** The photo double-tapped, and where it stood then. */
    private ImageSticker old;
    /**
     * The placement centre is read before the tap, and replacement() requires the new photo to
     * start at this point.
     */
    private float centerX;
    private float centerY;
    /**
     * Reused by every tap, it holds the bounds of the tapped photo's clip path so that later drags
     * can start from the same cell.
     */
    private final RectF cell = new RectF();

    public PhotoDialogTest(String button) {
        super(button);
    }

    /** Double-taps the middle of the cell of photo index (0: blue photo3, 1: green photo2). */
    private void tapPhoto(int index) throws Exception {
        old = (ImageSticker) view.getPhoto().get(index);
        centerX = view.getPlacement(old).getCenterX();
        centerY = view.getPlacement(old).getCenterY();
        old.getClipPath().computeBounds(cell, true);
        // Taps the cell's centre rather than the photo's, so the tap lands inside the cell even
        // after the photo has been dragged.
        host.step("doubletap:" + cell.centerX() + "," + cell.centerY());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The photo that took the tapped one's place, in its cell and at its placement. */
    private ImageSticker replacement() {
        List<Object> items = view.getPhoto();
        assertFalse(items.contains(old));
        assertEquals(2, items.size());
        // The new photo is found at index 1 even when index 0 was tapped, so the swap puts it at
        // the end of the list.
        ImageSticker now = (ImageSticker) items.get(1);
        assertSame(old.getClipPath(), now.getClipPath());
        assertEquals(centerX, now.getCenterX(), 0.01);
        assertEquals(centerY, now.getCenterY(), 0.01);
        assertEquals(1, now.getScaleX(), 0.01);
        assertSame(editor, host.current());
        return now;
    }

    @Test
    public void flipMirrorsThePhotoInItsCell() throws Exception {
        open(3);
        tapPhoto(1);
        host.step("click:linear_flip");
        // The tag is a file path, decoded here to inspect the pixels that were written.
        Bitmap flipped = BitmapFactory.decodeFile(replacement().getTag());
        // The yellow block starts at the top left. After the mirror it sits at the top right, and
        // the top-left corner shows the photo's green.
        assertEquals(Color.YELLOW, flipped.getPixel(flipped.getWidth() - 5, 5));
        assertEquals(COLORS[1], flipped.getPixel(5, 5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectPutsTheEditedPhotoInPlace() throws Exception {
        open(3);
        tapPhoto(1);
        host.step("click:linear_effect");
        assertSame(Collage_Filter.class, host.current().getClass());
        assertEquals(old.getTag(), host.current().getIntent().getStringExtra("inputpath"));
        host.step("click:btnInvert");
        host.step("click:btnDone");
        Bitmap inverted = BitmapFactory.decodeFile(replacement().getTag());
        // Inverting 0xFF3CA03C takes 255 minus each channel, giving 0xC3, 0x5F and 0xC3. The
        // yellow block 0xFFFFFF00 becomes 0xFF0000FF, which is blue.
        assertEquals(0xFFC35FC3, inverted.getPixel(inverted.getWidth() / 2, inverted.getHeight() / 2));
        assertEquals(Color.BLUE, inverted.getPixel(5, 5));
    }

    /** The picker answers with a media store row, then with a file Uri. */
    @Test
    public void changePhotoPutsThePickedImageInPlace() throws Exception {
        open(3);
        tapPhoto(1);
        host.step("click:linear_changephoto");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Intent.ACTION_PICK, host.systemRequest.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, host.systemRequest.getData());
        // Row 1 is the oldest file, photo1.png, and its path becomes the new tag.
        host.step("picked:1");
        assertEquals(new File(photos, "photo1.png").getPath(), replacement().getTag());

        tapPhoto(1);
        host.step("click:linear_changephoto");
        File photo3 = new File(photos, "photo3.png");
        // Answers request 9072 directly with a file Uri instead of a media store row.
        shadowOf(editor).callOnActivityResult(9072, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo3)));
        host.follow();
        assertEquals(photo3.getPath(), replacement().getTag());
    }

    /**
     * Cancel, the effect screen left with back, a picked row the media store does not have, and a
     * download the downloads provider names by a non-numeric id.
     */
    @Test
    public void nothingChangesWithoutANewPhoto() throws Exception {
        open(3);
        List<Object> before = new ArrayList<>(view.getPhoto());
        tapPhoto(1);
        host.step("click:layoutcancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(host.systemRequest);
        tapPhoto(1);
        host.step("click:linear_effect");
        host.step("back");
        assertSame(editor, host.current());
        tapPhoto(1);
        host.step("click:linear_changephoto");
        // Row 99 is absent from the media store, so no photo is swapped in.
        host.step("picked:99");
        assertEquals(before, view.getPhoto());

        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // Registers a provider for the documents interface under the downloads authority, so the
        // Uri below resolves as a downloads document.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        tapPhoto(1);
        host.step("click:linear_changephoto");
        shadowOf(editor).callOnActivityResult(9072, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "msf:12")));
        host.follow();
        assertEquals(before, view.getPhoto());
    }

    /** A dragged photo is flipped where it was dragged to, and the next drag moves it on from there. */
    @Test
    public void aReplacedPhotoKeepsItsDraggedPlace() throws Exception {
        open(3);
        // These are set before tapPhoto only to find the cell to drag from. tapPhoto overwrites
        // them after the drag.
        old = (ImageSticker) view.getPhoto().get(0);
        old.getClipPath().computeBounds(cell, true);
        host.step("drag:" + cell.centerX() + "," + cell.centerY() + "," + (cell.centerX() + 10) + "," + cell.centerY());
        tapPhoto(0);
        host.step("click:linear_flip");
        ImageSticker now = replacement();
        host.step("drag:" + cell.centerX() + "," + cell.centerY() + "," + (cell.centerX() + 10) + "," + cell.centerY());
        // centerX already includes the first 10 px drag. A centre at c moves to c + 10, the
        // replacement starts there, and the second drag takes it to c + 20.
        assertEquals(centerX + 10, now.getCenterX(), 0.01);
        assertEquals(centerY, now.getCenterY(), 0.01);
    }
}
