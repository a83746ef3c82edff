/*
 * Holds app-wide mutable state and fixed tables of collage shapes as static fields, and maps a
 * shape's drawable id to its outline and bounds. shapeDrawables, shapePaths and bounds are
 * parallel by index, so the drawable at index i uses shapePaths[i] and bounds[i]. Both lookups
 * fall back to index 0 for any id not among the six.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.maxmedia.romantic.love.locket.photo.frames.R;

public class CollageApplication extends Application {
    public static int maxItems = 20;
    public static String currentPath = "";
    public static int selected = 0;
    /**
     * The array is public and mutable, so callers can replace entries; all ten start as the same
     * drawable id.
     */
    public static int[] defaultStickers = new int[]{R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l, R.drawable.dialog_text_btn_l};
    public static final int[] shapeDrawables = new int[]{R.drawable.big_shape1_01, R.drawable.big_shape1_02, R.drawable.big_shape1_03, R.drawable.big_shape1_04, R.drawable.big_shape1_05, R.drawable.big_shape1_06};
    /**
     * Indexed as [shape][polygon][point][x or y], and filled once by the static initializer before
     * any lookup can run.
     */
    public static final float[][][][] shapePaths;
    /**
     * Two (x, y) points per shape; unlike the paths this is an instance field, so getShapeBounds
     * needs the Application object.
     */
    public final float[][][] bounds = {{{110.0f, 704.0f}, {315.0f, 666.0f}}, {{115.0f, 410.0f}, {350.0f, 445.0f}}, {{155.0f, 298.0f}, {327.0f, 360.0f}}, {{155.0f, 525.0f}, {355.0f, 440.0f}}, {{125.0f, 495.0f}, {370.0f, 480.0f}}, {{115.0f, 705.0f}, {320.0f, 666.0f}}};

    static {
        // Each shape is two closed polygons whose last point repeats the first. The first is a
        // rectangle from x 0 to a split column over y 0 to 800; the second runs from that column
        // to x 800, with its lower right corner at (800, 480). Shapes 0, 1 and 5 split at x 230,
        // shapes 2, 3 and 4 at 235, 240 and 245.
        float[][][][] paths = new float[6][][][];
        paths[0] = new float[][][]{{{0.0f, 0.0f}, {230.0f, 0.0f}, {230.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{230.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {230.0f, 800.0f}, {230.0f, 0.0f}}};
        paths[1] = new float[][][]{{{0.0f, 0.0f}, {230.0f, 0.0f}, {230.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{230.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {230.0f, 800.0f}, {230.0f, 0.0f}}};
        paths[2] = new float[][][]{{{0.0f, 0.0f}, {235.0f, 0.0f}, {235.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{235.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {235.0f, 800.0f}, {235.0f, 0.0f}}};
        paths[3] = new float[][][]{{{0.0f, 0.0f}, {240.0f, 0.0f}, {240.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{240.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {240.0f, 800.0f}, {240.0f, 0.0f}}};
        paths[4] = new float[][][]{{{0.0f, 0.0f}, {245.0f, 0.0f}, {245.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{245.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {245.0f, 800.0f}, {245.0f, 0.0f}}};
        paths[5] = new float[][][]{{{0.0f, 0.0f}, {230.0f, 0.0f}, {230.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}}, {{230.0f, 0.0f}, {800.0f, 0.0f}, {800.0f, 480.0f}, {230.0f, 800.0f}, {230.0f, 0.0f}}};
        shapePaths = paths;
    }

    /**
     * Example: R.drawable.big_shape1_04 returns bounds[3], the points (155, 525) and (355, 440),
     * and an unknown id returns bounds[0]. The inner array itself is returned, so writes by the
     * caller change the table.
     */
    public final float[][] getShapeBounds(int img) {
        switch (img) {
            case R.drawable.big_shape1_01:
                return this.bounds[0];
            case R.drawable.big_shape1_02:
                return this.bounds[1];
            case R.drawable.big_shape1_03:
                return this.bounds[2];
            case R.drawable.big_shape1_04:
                return this.bounds[3];
            case R.drawable.big_shape1_05:
                return this.bounds[4];
            case R.drawable.big_shape1_06:
                return this.bounds[5];
            default:
                return this.bounds[0];
        }
    }

    /**
     * Same mapping as getShapeBounds but static; the returned polygons are the shared arrays held
     * in shapePaths.
     */
    public static float[][][] getShapePath(int img) {
        switch (img) {
            case R.drawable.big_shape1_01:
                return shapePaths[0];
            case R.drawable.big_shape1_02:
                return shapePaths[1];
            case R.drawable.big_shape1_03:
                return shapePaths[2];
            case R.drawable.big_shape1_04:
                return shapePaths[3];
            case R.drawable.big_shape1_05:
                return shapePaths[4];
            case R.drawable.big_shape1_06:
                return shapePaths[5];
            default:
                return shapePaths[0];
        }
    }
}
