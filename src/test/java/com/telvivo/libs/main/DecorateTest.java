/*
 * Drives the collage editor through its decorating tools in each launcher orientation, after
 * open(2) has put two photos in the frame. Each test sends steps to the host, then draws the
 * collage view into a bitmap with drawView() and reads pixels at coordinates that portrait()
 * chooses per orientation. The picked sticker is read back from the end of the view's photo list.
 * Brush strokes are checked by pixels just inside and just outside the dragged lines.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Decorating a collage: stickers, the frame's colour and drawing with a finger. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DecorateTest extends EditorCase {
    /** The brush colour before one is picked: color_1's default, -845543. */
    static final int BRUSH = -845543;
    /**
     * Fully opaque green, which is how getPixel returns the colour #00FF00 picked in the drawing
     * tests.
     */
    static final int GREEN = 0xFF00FF00;

    /**
     * Receives each button name that editors() lists, so every test runs once per editor.
     */
    public DecorateTest(String button) {
        super(button);
    }

    @Test
    public void aStickerGoesOnTheCollageAtThreeTimesItsSize() throws Exception {
        open(2);
        host.step("click:imgstickerclick");
        GridView grid = host.find("gridviewstickers");
        assertEquals(StickerResources.stickerSets[0].length, grid.getAdapter().getCount());
        // The grid's first cell is a view group whose first child shows the sticker image.
        ImageView first = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        Bitmap loaded = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertTrue(loaded.sameAs(BitmapFactory.decodeResource(editor.getResources(), StickerResources.stickerSets[0][0])));

        host.step("item:gridviewstickers:1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The picked sticker is appended, so it is the last item of the view's list.
        ImageSticker sticker = (ImageSticker) view.getPhoto().get(view.getPhoto().size() - 1);
        assertTrue(sticker.isFixed());
        // sticker_2 is a blue square 34 px wide: 102 px at three times, around the frame's centre.
        int x = portrait() ? 160 : 320;
        int y = portrait() ? 235 : 180;
        Bitmap shown = drawView();
        // Half of 102 is 51, so 49 px right of the centre is still blue and 53 px is past the
        // sticker's edge.
        assertEquals(0xFF2196F3, shown.getPixel(x + 49, y));
        assertNotEquals(0xFF2196F3, shown.getPixel(x + 53, y));

        host.step("doubletap:" + x + "," + y);
        assertNotNull(host.find("imageviewYes"));
    }

    @Test
    public void thePickedColourFillsTheFrameWithItsShadow() throws Exception {
        open(2);
        host.step("click:imgtextureclick");
        assertTrue(host.<View>find("includetexture").isShown());
        assertEquals(CollageApplication.defaultStickers.length, host.<ViewGroup>find("containerTextures").getChildCount());

        host.step("child:containerTextures:0");
        host.step("pick:#2196F3");
        Bitmap shown = drawView();
        int y = portrait() ? 235 : 180;
        // The divider between the cells, a photo's edge in its shadow, and the photo inside.
        assertEquals(0xFF2196F3, shown.getPixel(portrait() ? 92 : 305, y));
        // COLORS[0] has a red value of 0xDC, which is 220, so the shaded edge must read below 180.
        assertTrue(Color.red(shown.getPixel(portrait() ? 98 : 316, y)) < Color.red(COLORS[0]) - 40);
        assertEquals(COLORS[0], shown.getPixel(portrait() ? 200 : 500, portrait() ? 300 : y));
    }

    @Test
    public void aFingerDrawsInTheBrushColourAndSizeWithUndoAndRedo() throws Exception {
        open(2);
        host.step("click:imgdrawclick");
        host.step("click:dummy4");
        assertTrue(host.<View>find("dummy2").isShown());
        host.step("seek:dummy2:30");
        host.step("click:dummy6");
        host.step("pick:#00FF00");
        host.step("drag:40,150,280,150");
        host.step("drag:40,250,280,250");
        Bitmap shown = drawView();
        // The brush was set to 30. Pixels 13 px above and below the line at y 150 are green and
        // pixels 18 px away are not, so the stroke is between 26 and 36 px thick.
        assertEquals(GREEN, shown.getPixel(200, 137));
        assertEquals(GREEN, shown.getPixel(200, 163));
        assertNotEquals(GREEN, shown.getPixel(200, 132));
        assertNotEquals(GREEN, shown.getPixel(200, 168));

        // Clicking dummy8 removes the later stroke at y 250 and leaves the first. Clicking dummy10
        // then restores it.
        host.step("click:dummy8");
        assertEquals(GREEN, drawView().getPixel(200, 150));
        assertNotEquals(GREEN, drawView().getPixel(200, 250));
        host.step("click:dummy10");
        assertEquals(GREEN, drawView().getPixel(200, 250));

        // A new stroke drops what was undone: redo then brings nothing back.
        host.step("click:dummy8");
        host.step("drag:40,300,280,300");
        host.step("click:dummy10");
        assertNotEquals(GREEN, drawView().getPixel(200, 250));
    }

    @Test
    public void theBrushIsAtLeastTenWide() throws Exception {
        open(2);
        host.step("click:imgdrawclick");
        host.step("click:dummy4");
        host.step("seek:dummy2:2");
        host.step("drag:40,150,280,150");
        // 10 px wide, not 2.
        Bitmap shown = drawView();
        // A true 2 px line would cover only y 149 to 151, so colour at 146 and 153 shows that the
        // wider minimum applies.
        assertEquals(BRUSH, shown.getPixel(200, 146));
        assertEquals(BRUSH, shown.getPixel(200, 153));
    }

    @Test
    public void theNextEditorDrawsInThePickedColour() throws Exception {
        open(2);
        host.step("click:imgdrawclick");
        host.step("click:dummy6");
        host.step("pick:#00FF00");
        host.step("click:dummy12");
        host.step("back");
        // Reopens an editor from the launcher with the same button. The view must be found again
        // because it belongs to the new screen, and no colour is picked this time.
        host.step("click:" + button);
        view = host.find("clgmagicview");
        host.step("click:imgdrawclick");
        host.step("drag:40,150,280,150");
        assertEquals(GREEN, drawView().getPixel(200, 150));
    }

    @Test
    public void closingTheDrawPanelEndsDrawingAndBackClosesItBeforeLeaving() throws Exception {
        open(2);
        ImageSticker photo = (ImageSticker) view.getPhoto().get(0);
        int x = portrait() ? 40 : 150;
        int y = portrait() ? 300 : 180;
        float centre = view.getPlacement(photo).getCenterY();
        host.step("click:imgdrawclick");
        host.step("click:dummy12");
        // With the panel closed by dummy12, the same drag moves the photo up by 60 px, within 1
        // px, instead of drawing on it.
        assertFalse(host.<View>find("meaningless3").isShown());
        host.step("drag:" + x + "," + y + "," + x + "," + (y - 60));
        assertEquals(centre - 60, view.getPlacement(photo).getCenterY(), 1);
        assertNotEquals(BRUSH, drawView().getPixel(x, y - 30));

        host.step("click:imgdrawclick");
        // The first back only closes the reopened draw panel. The editor stays current, and a drag
        // afterwards still draws nothing.
        host.step("back");
        assertFalse(host.<View>find("meaningless3").isShown());
        assertSame(editor, host.current());
        host.step("drag:200,150,280,150");
        assertNotEquals(BRUSH, drawView().getPixel(240, 150));
        // A second back finishes the editor and leaves it.
        host.step("back");
        assertTrue(editor.isFinishing());
        assertNotEquals(editor, host.current());
    }
}
