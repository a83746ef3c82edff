package com.telvivo.libs.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collection;

/**
 * A test run in both editors: writes photos, starts the app over them through the host and opens
 * the editor from the launcher, as the user does.
 */
abstract class EditorCase {
    /** The photos' colours, oldest first; each photo has a yellow block in its top-left corner. */
    static final int[] COLORS = {0xFFDC3C3C, 0xFF3CA03C, 0xFF3C5ADC};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final AppHost host = new AppHost();
    /** The launcher button: btnPortrait or btnLandscape. */
    final String button;
    File photos;
    Activity editor;
    MyView view;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        return Arrays.asList(new Object[][]{{"btnPortrait"}, {"btnLandscape"}});
    }

    EditorCase(String button) {
        this.button = button;
    }

    /** Writes the first count photos of COLORS (640 × 480 PNGs, newer ones later) and opens the editor. */
    void open(int count) throws Exception {
        photos = folder.newFolder("photos");
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(COLORS[i]);
            Paint yellow = new Paint();
            yellow.setColor(Color.YELLOW);
            canvas.drawRect(0, 0, 160, 120, yellow);
            File file = new File(photos, "photo" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        host.start(photos);
        host.step("click:" + button);
        editor = host.current();
        view = host.find("clgmagicview");
    }

    boolean portrait() {
        return button.equals("btnPortrait");
    }

    /** The collage view drawn at its size. */
    Bitmap drawView() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
