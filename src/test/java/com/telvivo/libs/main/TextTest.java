/*
 * Robolectric tests that drive the editor's text features through host steps ("click:", "item:",
 * "text:", "seek:", "pick:") and then check views, keyboard state, toasts and the pixels of the
 * drawn collage. Each test opens the editor with two photos through open(2). Most tests then call
 * openDialog, which has to run before dialog, text, background() or keyboardShown() are used. The
 * constructor passes its button string on to EditorCase for the parameterized runner. Rendering
 * checks take a drawView bitmap before and after a step, and has looks in them for an exact
 * colour.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.SeekBar;

import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text jobs: the text dialog's six tabs, its text sticker, and the inline text panel. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TextTest extends EditorCase {
    /**
     * The colour and background grids are checked against this array by index. COLOURS[4] serves
     * as a known swatch, while the low entries of each grid do other jobs.
     */
    private static final int[] COLOURS = StickerResources.stickers;
    private Dialog dialog;
    /**
     * The dialog's edit field, found by openDialog; it is found again whenever a new dialog opens,
     * because a new dialog holds a new field.
     */
    private MyEditText text;

    public TextTest(String button) {
        super(button);
    }

    /** Opens the editor with two photos and its text dialog. */
    private void openDialog() throws Exception {
        open(2);
        host.step("click:imgtextclick");
        // Read right after the click so that it is the text dialog and not an earlier one.
        dialog = ShadowDialog.getLatestDialog();
        text = host.find("customedittext");
    }

    private boolean keyboardShown() {
        // Reads the soft-input flag of the shadow InputMethodManager, which the keyboard tab
        // flips.
        return shadowOf((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    private int background() {
        // Throws ClassCastException if the field's background is any drawable other than a
        // ColorDrawable.
        return ((ColorDrawable) text.getBackground()).getColor();
    }

    @Test
    public void keyboardTabTogglesTheSoftKeyboard() throws Exception {
        openDialog();
        assertTrue(dialog.isShowing());
        // Opening the dialog shows the keyboard at once, so the first tap hides it and the second
        // brings it back.
        assertTrue(keyboardShown());
        host.step("click:imgkeyboard");
        assertFalse(keyboardShown());
        host.step("click:imgkeyboard");
        assertTrue(keyboardShown());
    }

    @Test
    public void fontTabListsTheFontsAndSetsTheTypeface() throws Exception {
        openDialog();
        host.step("click:imgfont");
        GridView fonts = host.find("gridviewfont");
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(15, fonts.getAdapter().getCount());
        // Switching to the font tab hides the keyboard.
        assertFalse(keyboardShown());
        host.step("item:gridviewfont:2");
        // assertSame passes only if createFromAsset gives back the same Typeface instance the
        // field holds; item 2 is 0-based, so it matches text_type_face_3.
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/text_type_face_3.TTF"), text.getTypeface());
    }

    @Test
    public void colourTabColoursTheTextAndItsFirstEntryOpensThePicker() throws Exception {
        openDialog();
        host.step("click:imgcolor");
        assertEquals(COLOURS.length, host.<GridView>find("gridviewcolor").getAdapter().getCount());
        host.step("item:gridviewcolor:4");
        assertEquals(COLOURS[4], text.getCurrentTextColor());
        host.step("item:gridviewcolor:0");
        // Entry 0 opens the picker instead of colouring the text, so the colour stays COLOURS[4]
        // until the picker's OK gives Color.GREEN.
        assertEquals(COLOURS[4], text.getCurrentTextColor());
        host.step("pick:#00FF00");
        assertEquals(Color.GREEN, text.getCurrentTextColor());
    }

    @Test
    public void backgroundTabSetsTheBackgroundAndTheBarItsOpacity() throws Exception {
        openDialog();
        host.step("click:imgtexture");
        assertEquals(View.VISIBLE, host.<View>find("lintextcolor").getVisibility());
        SeekBar bar = host.find("seektextopocity");
        host.step("item:girdviewfreecolor:4");
        assertEquals(COLOURS[4], background());
        host.step("seek:seektextopocity:128");
        // The bar replaces only the alpha byte: & keeps the low 24 bits and | adds 128 << 24, so
        // 0xFF112233 would become 0x80112233.
        assertEquals(COLOURS[4] & 0xFFFFFF | 128 << 24, background());
        host.step("item:girdviewfreecolor:1");
        // Entry 1 opens the picker and resets the bar to 255 before any colour is picked.
        assertEquals(255, bar.getProgress());
        host.step("pick:#0000FF");
        assertEquals(Color.BLUE, background());
        // Setting progress in code still fires the bar's listener, so alpha 64 applies to the
        // picked blue, giving 0x400000FF.
        bar.setProgress(64);
        assertEquals(Color.BLUE & 0xFFFFFF | 64 << 24, background());
    }

    /** "No background" clears it, though it resets the bar to 255 and so calls the bar's listener. */
    @Test
    public void noBackgroundEntryClearsTheBackground() throws Exception {
        openDialog();
        host.step("click:imgtexture");
        host.step("item:girdviewfreecolor:0");
        assertEquals(Color.TRANSPARENT, background());
    }

    @Test
    public void alignmentCyclesLeftRightCentre() throws Exception {
        openDialog();
        int[] expected = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        for (int gravity : expected) {
            host.step("click:imgalighment");
            // The mask drops the vertical gravity bits so that only horizontal alignment is
            // compared.
            assertEquals(gravity, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    /** A new dialog starts centred, so its first tap gives left whatever the last dialog ended on. */
    @Test
    public void alignmentStartsAgainInANewDialog() throws Exception {
        openDialog();
        host.step("click:imgalighment");
        // Text is needed here, or Done would only show a toast and leave the dialog open.
        host.step("text:customedittext:A");
        host.step("click:imgtextdones");
        host.step("click:imgtextclick");
        text = host.find("customedittext");
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        host.step("click:imgalighment");
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void doneTurnsTheStyledTextIntoAFixedSticker() throws Exception {
        openDialog();
        int items = view.getPhoto().size();
        host.step("click:imgtextdones");
        // With empty text, Done shows a toast, keeps the dialog and adds no item.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(items, view.getPhoto().size());

        // With no background picked, only the letters change the collage: the rest of the
        // sticker's box stays as it was.
        Bitmap before = drawView();
        host.step("text:customedittext:Hi");
        host.step("click:imgtextdones");
        assertFalse(dialog.isShowing());
        assertEquals(items + 1, view.getPhoto().size());
        // Done appends the sticker, so it sits at index items.
        ImageSticker sticker = (ImageSticker) view.getPhoto().get(items);
        assertTrue(sticker.isFixed());
        Bitmap after = drawView();
        // Counts the pixels inside the sticker's box and how many of them differ from before.
        int inBox = 0;
        int changed = 0;
        for (int y = 0; y < after.getHeight(); y++) {
            for (int x = 0; x < after.getWidth(); x++) {
                if (sticker.contains(x, y)) {
                    inBox++;
                    changed += before.getPixel(x, y) != after.getPixel(x, y) ? 1 : 0;
                }
            }
        }
        assertTrue(changed > 0);
        // Fewer than a fifth of the box may change: a 100x50 box of 5000 pixels allows at most
        // 999.
        assertTrue(changed + " of " + inBox + " pixels changed", changed < inBox / 5);

        // A picked background shows behind the letters.
        host.step("click:imgtextclick");
        dialog = ShadowDialog.getLatestDialog();
        host.step("text:customedittext:Love");
        host.step("click:imgtexture");
        host.step("item:girdviewfreecolor:4");
        host.step("click:imgtextdones");
        assertFalse(dialog.isShowing());
        // The swatch is absent before, so finding it afterwards shows the sticker's background was
        // drawn.
        assertFalse(has(before, COLOURS[4]));
        assertTrue(has(drawView(), COLOURS[4]));
    }

    @Test
    public void inlinePanelAddsATextItemThatTheCollageDraws() throws Exception {
        open(2);
        int items = view.getPhoto().size();
        host.step("click:imageViewDone");
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(items, view.getPhoto().size());

        Bitmap before = drawView();
        host.step("text:textEdit:Hello");
        // Typing alone stores the text in CollageApplication2.lastTextStore, before Done is
        // pressed.
        assertEquals("Hello", CollageApplication2.lastTextStore);
        host.step("click:imageViewDone");
        assertTrue(view.getPhoto().get(items) instanceof TextItem);
        // 0xFFF31919 is colour_2's default, the inline text's colour.
        assertFalse(has(before, 0xFFF31919));
        assertTrue(has(drawView(), 0xFFF31919));
    }

    /** Whether the bitmap has a pixel of exactly this colour. */
    private static boolean has(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads every pixel in one call with the stride equal to the width; the match compares all
        // four ARGB bytes, alpha included.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == colour) {
                return true;
            }
        }
        return false;
    }
}
