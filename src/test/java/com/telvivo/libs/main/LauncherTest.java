/*
 * Checks what opening an editor from the launcher hands over: the activity class and frame
 * drawable for each orientation, the static AppConfig values it sets, and the photo ids in the
 * intent.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/** The start: the launcher opens an editor with the newest photos, as many as the frame has cells. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LauncherTest extends EditorCase {

    public LauncherTest(String button) {
        super(button);
    }

    @Test
    public void opensTheEditorWithTheNewestPhotos() throws Exception {
        open(3);
        assertSame(portrait() ? Collage_Create_Port.class : Collage_Create_Land.class, editor.getClass());
        assertEquals(portrait() ? R.drawable.big_shape1_01 : R.drawable.big_shape2_01, editor.getIntent().getIntExtra("frame", 0));
        assertEquals(portrait() ? 0 : 1, AppConfig.layoutMode);
        assertEquals("Collage", AppConfig.folderName);
        // Three photos are written, each a minute newer than the one before. Only ids 3 and 2
        // arrive, newest first, one per cell.
        assertArrayEquals(new long[]{3, 2}, editor.getIntent().getLongArrayExtra("photo_id_list"));
    }
}
