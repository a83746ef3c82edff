/*
 * Each test opens the editor on photos of known solid colours and drives it through AppHost steps.
 * It then checks pixels of the drawn view and the placements and clip paths the view reports.
 * Every point comes from p as a portrait and landscape pair, chosen by portrait(), so one test
 * body covers both layouts. The step helper turns point pairs into the host's step syntax, and
 * each test runs once for each constructor value handed to EditorCase.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The collage editor: photos in the frame's cells, the frame strip, the empty cell's gallery, and
 * touches on photos and stickers.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CollageEditorTest extends EditorCase {
    static final int RED = COLORS[0];
    static final int GREEN = COLORS[1];
    static final int BLUE = COLORS[2];

    public CollageEditorTest(String button) {
        super(button);
    }

    /** Points on the view: portrait (320×470, frame 0,75-320,395) or landscape (640×360, frame 20,0-620,360). */
    private int[] p(int px, int py, int lx, int ly) {
        return portrait() ? new int[]{px, py} : new int[]{lx, ly};
    }

    /** In cell 1, where the bitmap of cell 2's photo reaches too (only the clip keeps it out). */
    private int[] cell1() {
        return p(46, 300, 220, 180);
    }

    private int[] cell2() {
        return p(200, 300, 460, 180);
    }

    /** The middle of the frame, where a sticker lands. */
    private int[] middle() {
        return p(160, 235, 320, 180);
    }

    private int at(int[] point) {
        // A pixel of 0 is fully transparent, meaning nothing was drawn there.
        return drawView().getPixel(point[0], point[1]);
    }

    private void step(String action, int[]... points) throws Exception {
        StringBuilder step = new StringBuilder(action);
        for (int i = 0; i < points.length; i++) {
            // The first point follows a colon, the second a comma and the third a >. So
            // (46,300),(46,200) gives drag:46,300,46,200, and four points give a fingers step with
            // start pair > end pair.
            step.append(i == 0 ? ":" : i == 2 ? ">" : ",").append(points[i][0]).append(',').append(points[i][1]);
        }
        host.step(step.toString());
    }

    private int colourOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(editor.getResources(), drawable);
        // The centre pixel represents the drawable's colour, so the drawable must be a solid
        // colour there.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private ImageSticker item(int index) {
        return (ImageSticker) view.getPhoto().get(index);
    }

    private RectF cellOf(int index) {
        RectF bounds = new RectF();
        // The clip path's bounds are the cell that the item's photo is confined to.
        item(index).getClipPath().computeBounds(bounds, true);
        return bounds;
    }

    private static Dialog shown() {
        // Only the latest dialog is checked, so an older one that is still showing counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void opensWithEachPhotoInItsCellUnderTheFrame() throws Exception {
        open(2);
        // photo2 fills the first cell and photo1 the second.
        assertEquals(new File(photos, "photo2.png").getPath(), item(0).getTag());
        assertEquals(new File(photos, "photo1.png").getPath(), item(1).getTag());
        assertEquals(GREEN, at(cell1()));
        assertEquals(RED, at(cell2()));
        int frame = colourOf(R.drawable.sampletransperent);
        // Between the two cells the frame drawable itself shows.
        assertEquals(frame, at(p(92, 300, 305, 180)));
        // The frame fills the width (portrait) or the height (landscape), centred; outside it nothing.
        int[] corner = p(0, 75, 20, 0);
        int[] opposite = p(319, 394, 619, 359);
        // dx chooses which way to step outside the frame: portrait checks one pixel above and
        // below, landscape one pixel left and right. For example, portrait checks (0,74) and
        // (319,395).
        int dx = portrait() ? 0 : 1;
        assertEquals(frame, at(corner));
        assertEquals(frame, at(opposite));
        assertEquals(0, at(new int[]{corner[0] - dx, corner[1] - 1 + dx}));
        assertEquals(0, at(new int[]{opposite[0] + dx, opposite[1] + 1 - dx}));
    }

    @Test
    public void frameStripChangesTheFrameAndMovesThePhotos() throws Exception {
        open(2);
        host.step("click:imgclgclick");
        assertEquals(View.VISIBLE, host.<View>find("includestyle").getVisibility());
        assertEquals(portrait() ? 6 : 10, host.<ViewGroup>find("linear_frame").getChildCount());
        int[] divider = p(101, 300, 275, 180);
        int frame = colourOf(R.drawable.sampletransperent);
        // Before the change this point is not frame colour; after the change it falls on the new
        // frame's divider.
        assertNotEquals(frame, at(divider));

        // big_shape1_05 splits at x 245 of 800, big_shape2_03 at x 340.
        host.step("child:linear_frame:" + (portrait() ? 4 : 2));
        // From the splits above: 245/800 of the 320 px portrait frame is 98, and 340/800 of the
        // 600 px landscape frame is 255, plus the 20 px offset, giving 275.
        float split = portrait() ? 98 : 275;
        assertEquals(split, cellOf(0).right, 0.5);
        assertEquals(split, cellOf(1).left, 0.5);
        assertEquals(frame, at(divider));
        // The photos keep their cells when the frame changes.
        assertEquals(GREEN, at(cell1()));
        assertEquals(RED, at(cell2()));
    }

    @Test
    public void emptyCellShowsTheAddButtonAndTheGalleryFillsIt() throws Exception {
        open(1);
        int[] centre = p(206, 235, 462, 180);
        // The empty second cell shows the add button at its centre.
        assertEquals(colourOf(R.drawable.add_btn), at(centre));
        File picked = new File(photos, "photo3.png");
        Bitmap blue = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        blue.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives photo3 a fixed modification time; the gallery grid is expected to list it first.
        picked.setLastModified(1_000_000_900_000L);

        // Tapping a filled cell stays in the editor; only the empty cell's centre opens the
        // gallery.
        step("tap", cell1());
        assertSame(editor, host.current());
        step("tap", centre);
        assertSame(Collage_D_Gallery.class, host.current().getClass());
        assertEquals("photos", ((AlbumItem) host.<AdapterView<?>>find("listview_gallery").getItemAtPosition(0)).getBucketName());
        AdapterView<?> grid = host.find("gv_gallery");
        assertEquals(2, grid.getCount());
        assertEquals(picked.getPath(), grid.getItemAtPosition(0));

        host.step("item:gv_gallery:0");
        assertSame(editor, host.current());
        // The picked photo fills the empty cell, item 1, and shows at its centre.
        assertEquals(picked.getPath(), item(1).getTag());
        assertEquals(BLUE, at(centre));
        assertEquals(RED, at(cell1()));
    }

    @Test
    public void oneFingerDragsAPhotoTwoScaleAndTurnASticker() throws Exception {
        open(2);
        int[] from = cell1();
        float y = view.getPlacement(item(0)).getCenterY();
        // Portrait: the photo's top edge comes up past this point; landscape: its bottom edge.
        int[] edge = p(46, 150, 220, 320);
        // Before the drag the edge point lies outside the photo in portrait and inside it in
        // landscape; moving the photo up 100 px swaps the two.
        assertEquals(portrait() ? 0 : GREEN, at(edge));
        step("drag", from, new int[]{from[0], from[1] - 100});
        // The centre moves by the finger's full 100 px, because a one-finger move adds the touch
        // offset to the start centre.
        assertEquals(y - 100, view.getPlacement(item(0)).getCenterY(), 0.5);
        assertEquals(portrait() ? GREEN : 0, at(edge));

        host.step("click:imgstickerclick");
        host.step("item:gridviewstickers:0");
        ImageSticker sticker = item(2);
        // The sticker's centre colour is what tells sticker pixels apart from photo pixels.
        int red = colourOf(R.drawable.sticker_1);
        int[] m = middle();
        int[] side = {m[0] + 100, m[1]};
        assertEquals(red, at(m));
        // Before scaling, the point 100 px right of the middle still shows the second photo.
        assertEquals(RED, at(side));
        float photoX = view.getPlacement(item(1)).getCenterX();

        step("fingers", new int[]{m[0] - 20, m[1]}, new int[]{m[0] + 20, m[1]},
                new int[]{m[0], m[1] - 40}, new int[]{m[0], m[1] + 40});
        assertEquals(2, view.getPlacement(sticker).getScale(), 0.01);
        assertEquals(0.5, view.getPlacement(sticker).getRotation(), 0.01);
        // The scaled sticker now covers the side point.
        assertEquals(red, at(side));
        // The untouched photo has not moved, with zero tolerance.
        assertEquals(photoX, view.getPlacement(item(1)).getCenterX(), 0);
    }

    @Test
    public void dragThatWouldTakeAPhotoOffTheScreenIsRefused() throws Exception {
        open(2);
        int[] from = cell1();
        float x = view.getPlacement(item(0)).getCenterX();
        // A drag of 5000 px to the left would take the photo off the screen; the centre must stay
        // exactly where it was.
        step("drag", from, new int[]{from[0] - 5000, from[1]});
        assertEquals(x, view.getPlacement(item(0)).getCenterX(), 0);
        assertEquals(GREEN, at(from));
    }

    @Test
    public void doubleTapOpensThePhotoMenuOrTheDeleteQuestion() throws Exception {
        open(2);
        step("doubletap", cell1());
        // Double tapping a photo opens a dialog with the flip entry, and cancel closes it.
        assertNotNull(shown().findViewById(R.id.linear_flip));
        host.step("click:layoutcancel");
        assertNull(shown());

        host.step("click:imgstickerclick");
        host.step("item:gridviewstickers:0");
        step("doubletap", middle());
        // On a sticker the dialog asks yes or no, and No keeps all three items.
        assertNotNull(shown().findViewById(R.id.imageviewYes));
        host.step("click:imageviewNo");
        assertNull(shown());
        assertEquals(3, view.getPhoto().size());

        step("doubletap", middle());
        host.step("click:imageviewYes");
        assertNull(shown());
        // Yes removes the sticker, leaving the two photos, and the photo shows again where the
        // sticker was.
        assertEquals(2, view.getPhoto().size());
        assertEquals(RED, at(new int[]{middle()[0] + 40, middle()[1]}));

        // A double tap outside the frame opens nothing.
        step("doubletap", p(160, 30, 10, 180));
        assertNull(shown());
    }

    @Test
    public void cellsFitTheFrameOnADenserScreen() throws Exception {
        open(2);
        // Switches to xhdpi after the editor is open, then picks a frame again; the cells must
        // still line up with the frame bounds the view measured.
        RuntimeEnvironment.setQualifiers("+xhdpi");
        host.step("click:imgclgclick");
        host.step("child:linear_frame:2");
        assertEquals(view.frameBounds.left, cellOf(0).left, 0.5);
        // frameBounds right and bottom are compared here as distances from the view's right and
        // bottom edges.
        assertEquals(view.getWidth() - view.frameBounds.right, cellOf(1).right, 0.5);
        assertEquals(view.getHeight() - view.frameBounds.bottom, cellOf(1).bottom, 0.5);
    }
}
