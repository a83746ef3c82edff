/*
 * Holds app-wide static tables for ten collage shapes plus shared text settings. shapeIds lists
 * the ten large shape drawables, and getPathsFor maps one of those ids to its polygon set in
 * shapePaths, while getBoundsFor maps it to its entry in shapeBounds; any other id falls back to
 * the first entry. selectedIndex, textSize and lastTextStore are static fields any class can read
 * or change. The static block runs once when the class loads, so these values are set before any
 * lookup.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.maxmedia.romantic.love.locket.photo.frames.R;

public class CollageApplication2 extends Application {
    /**
     * Ten ids in the same order as shapePaths and shapeBounds; index n here matches index n there.
     */
    public static final int[] shapeIds;
    /**
     * Starts at 0 when the class loads.
     */
    public static int selectedIndex;
    /**
     * Starts at 20.
     */
    public static int textSize;
    /**
     * Starts as an empty string.
     */
    public static String lastTextStore;
    /**
     * Ten slots that all hold dialog_text_btn_l.
     */
    public static int[] placeholderIds;
    /**
     * Per shape, two closed polygons of x,y points whose last point repeats the first, with x up
     * to 800 and y up to 480. Example: shape 01 splits the area at x 380 into a left rectangle
     * from 0 to 380 and a right one from 380 to 800.
     */
    public static final float[][][][] shapePaths = {
            {
                    {{0, 0}, {380, 0}, {380, 480}, {0, 480}, {0, 0}},
                    {{380, 0}, {800, 0}, {800, 480}, {380, 480}, {380, 0}},
            },// 01
            {
                    {{0, 0}, {375, 0}, {375, 480}, {0, 480}, {0, 0}},
                    {{375, 0}, {800, 0}, {800, 480}, {375, 480}, {375, 0}},
            },// 02
            {
                    {{0, 0}, {340, 0}, {340, 480}, {0, 480}, {0, 0}},
                    {{380, 0}, {800, 0}, {800, 480}, {340, 480}, {340, 0}},
            },// 03
            {
                    {{0, 0}, {370, 0}, {370, 480}, {0, 480}, {0, 0}},
                    {{380, 0}, {800, 0}, {800, 480}, {370, 480}, {370, 0}},
            },// 04
            {
                    {{0, 0}, {375, 0}, {375, 480}, {0, 480}, {0, 0}},
                    {{380, 0}, {800, 0}, {800, 480}, {375, 480}, {375, 0}},
            },// 05
            {
                    {{0, 0}, {370, 0}, {370, 480}, {0, 480}, {0, 0}},
                    {{370, 0}, {800, 0}, {800, 480}, {370, 480}, {370, 0}},
            },// 06
            {
                    {{0, 0}, {372, 0}, {372, 480}, {0, 480}, {0, 0}},
                    {{380, 0}, {800, 0}, {800, 480}, {372, 480}, {372, 0}},
            },// 07
            {
                    {{0, 0}, {355, 0}, {355, 480}, {0, 480}, {0, 0}},
                    {{355, 0}, {800, 0}, {800, 480}, {355, 480}, {355, 0}},
            },// 08
            {
                    {{0, 0}, {350, 0}, {350, 480}, {0, 480}, {0, 0}},
                    {{350, 0}, {800, 0}, {800, 480}, {350, 480}, {350, 0}},
            },// 09
            {
                    {{0, 0}, {360, 0}, {360, 480}, {0, 480}, {0, 0}},
                    {{360, 0}, {800, 0}, {800, 480}, {360, 480}, {360, 0}},
            }};// 10

    static {
        // Static defaults, set once at class load.
        selectedIndex = 0;
        lastTextStore = "";
        textSize = 20;
        int[] iArr = new int[10];// 1-10
        iArr[0] = R.drawable.dialog_text_btn_l;
        iArr[1] = R.drawable.dialog_text_btn_l;
        iArr[2] = R.drawable.dialog_text_btn_l;
        iArr[3] = R.drawable.dialog_text_btn_l;
        iArr[4] = R.drawable.dialog_text_btn_l;
        iArr[5] = R.drawable.dialog_text_btn_l;
        iArr[6] = R.drawable.dialog_text_btn_l;
        iArr[7] = R.drawable.dialog_text_btn_l;
        iArr[8] = R.drawable.dialog_text_btn_l;
        iArr[9] = R.drawable.dialog_text_btn_l;
        placeholderIds = iArr;
        // The order here fixes which shapePaths and shapeBounds entry each drawable maps to.
        shapeIds = new int[]{R.drawable.big_shape2_01, R.drawable.big_shape2_02, R.drawable.big_shape2_03, R.drawable.big_shape2_04, R.drawable.big_shape2_05, R.drawable.big_shape2_06, R.drawable.big_shape2_07, R.drawable.big_shape2_08, R.drawable.big_shape2_09, R.drawable.big_shape2_10};
    }

    /**
     * An instance field rather than a static, so getBoundsFor needs an application instance. Each
     * shape has two x,y pairs.
     */
    public final float[][][] shapeBounds = {
            {
                    {200, 270},
                    {560, 260}
            },
            {
                    {215, 290},
                    {555, 210}
            },
            {
                    {185, 290},
                    {500, 290}
            },
            {
                    {195, 270},
                    {550, 260}
            },
            {
                    {200, 270},
                    {560, 260}
            },
            {
                    {215, 270},
                    {525, 330}
            },
            {
                    {215, 285},
                    {545, 240}
            },
            {
                    {205, 295},
                    {495, 280}
            },
            {
                    {215, 225},
                    {485, 215}
            },
            {
                    {205, 290},
                    {515, 285}
            }
    };

    /**
     * Returns the shared table entry itself, not a copy, so a caller that edits it changes the
     * table for every later lookup.
     */
    public static float[][][] getPathsFor(int mask) {
        float[][][] fArr;
        switch (mask) {
            case R.drawable.big_shape2_01:
                fArr = shapePaths[0];
                break;
            case R.drawable.big_shape2_02:
                fArr = shapePaths[1];
                break;
            case R.drawable.big_shape2_03:
                fArr = shapePaths[2];
                break;
            case R.drawable.big_shape2_04:
                fArr = shapePaths[3];
                break;
            case R.drawable.big_shape2_05:
                fArr = shapePaths[4];
                break;
            case R.drawable.big_shape2_06:
                fArr = shapePaths[5];
                break;
            case R.drawable.big_shape2_07:
                fArr = shapePaths[6];
                break;
            case R.drawable.big_shape2_08:
                fArr = shapePaths[7];
                break;
            case R.drawable.big_shape2_09:
                fArr = shapePaths[8];
                break;
            case R.drawable.big_shape2_10:
                fArr = shapePaths[9];
                break;
            // An id that is not one of the ten shape drawables gets shape 01's paths.
            default:
                fArr = shapePaths[0];
                break;
        }
        return fArr;
    }

    /**
     * Matched the same way as getPathsFor; unknown ids get entry 0.
     */
    public final float[][] getBoundsFor(int mask) {
        float[][] fArr;
        switch (mask) {
            case R.drawable.big_shape2_01:
                fArr = shapeBounds[0];
                break;
            case R.drawable.big_shape2_02:
                fArr = shapeBounds[1];
                break;
            case R.drawable.big_shape2_03:
                fArr = shapeBounds[2];
                break;
            case R.drawable.big_shape2_04:
                fArr = shapeBounds[3];
                break;
            case R.drawable.big_shape2_05:
                fArr = shapeBounds[4];
                break;
            case R.drawable.big_shape2_06:
                fArr = shapeBounds[5];
                break;
            case R.drawable.big_shape2_07:
                fArr = shapeBounds[6];
                break;
            case R.drawable.big_shape2_08:
                fArr = shapeBounds[7];
                break;
            case R.drawable.big_shape2_09:
                fArr = shapeBounds[8];
                break;
            case R.drawable.big_shape2_10:
                fArr = shapeBounds[9];
                break;
            // Unknown ids fall back to the first bounds entry.
            default:
                fArr = shapeBounds[0];
                break;
        }
        return fArr;
    }
}
