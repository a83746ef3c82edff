/*
 * Launcher screen. onCreate stores the screen height and the temp folder name in AppConfig for
 * later tasks to read. A button tap chooses the portrait or landscape first frame and counts its
 * cells. It then takes that many of the newest photo ids from MediaStore and opens the matching
 * editor with frame, type and ids.
 */
package com.telvivo.libs.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.maxmedia.romantic.love.locket.photo.frames.R;

import java.io.File;
import java.util.Arrays;

/**
 * Launcher: sets AppConfig and opens a portrait or landscape collage of the newest photos.
 */
public class Collage_Main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppConfig.screenHeight = getResources().getDisplayMetrics().heightPixels;
        // getName keeps only the last segment of the directory string, so "a/b/Love" gives "Love".
        // FlipSaveTask2 builds dcim/<name>/temp from it.
        AppConfig.folderName = new File(getString(R.string.directory)).getName();
    }

    /** The buttons' android:onClick. */
    public void onClick(View v) {
        // Any button other than btnPortrait opens the landscape editor.
        boolean portrait = v.getId() == R.id.btnPortrait;
        int frame = portrait ? R.drawable.big_shape1_01 : R.drawable.big_shape2_01;
        // The cell count comes from the frame's own shape table, so portrait reads
        // CollageApplication and landscape CollageApplication2, matching layoutMode below.
        int cells = portrait ? CollageApplication.getShapePath(frame).length
                : CollageApplication2.getPathsFor(frame).length;
        AppConfig.layoutMode = portrait ? 0 : 1;

        long[] ids = new long[cells];
        int count = 0;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, "datetaken DESC");
        // Stops at the cell count or the end of the cursor; with 3 photos and 4 cells, count ends
        // at 3.
        while (count < cells && cursor.moveToNext()) {
            ids[count++] = cursor.getLong(0);
        }
        cursor.close();

        Intent intent = new Intent(this, portrait ? Collage_Create_Port.class : Collage_Create_Land.class);
        intent.putExtra("frame", frame);
        intent.putExtra("type", AppConfig.layoutMode);
        // Trimmed to count, so slots that were never filled are not passed on.
        intent.putExtra("photo_id_list", Arrays.copyOf(ids, count));
        startActivity(intent);
    }
}
