/*
 * Keeps a stack of the activities it has built, plus a parallel stack holding the request code of
 * each pushed screen, so a closing screen's result reaches the screen below it. Each step finds
 * its view by resource name, looking first in the newest showing dialog and then in the top
 * activity, and acts on it. It then calls follow, which idles the main looper and repeats until no
 * screen opens or closes. Synthesised touches take their times from one clock field that only
 * moves forward. AsyncTasks run inline, and idling then delivers their results on the main looper.
 */
package com.telvivo.libs.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.telvivo.stubs.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;

/**
 * The app's host under Robolectric: registers the media-store stand-in over a folder of photos,
 * opens the launcher, carries out steps on the screen shown, follows the screens the app opens
 * and closes, and writes a PNG of each screen to target/screens. Started by the README's start
 * command (-Dtest=AppHost -Dphotos=FOLDER -Dsteps="STEP;STEP…"); the tests drive it the same way.
 * <p>
 * Steps: click:ID, child:ID:N (N-th child of a strip), item:ID:N (N-th entry of a grid or list),
 * text:ID:TEXT, seek:ID:N, tap:X,Y, doubletap:X,Y, drag:X,Y,X2,Y2, fingers:X1,Y1,X2,Y2>X1,Y1,X2,Y2
 * (two fingers from one pair of points to another), pick:#RRGGBB (colour picker OK),
 * picked:N (the system picker answers with image id N), back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * The bottom entry is the launcher; follow never pops it, because it only closes screens while
     * more than one remains.
     */
    final ArrayDeque<Activity> screens = new ArrayDeque<>();
    /**
     * One request code for each screen above the launcher, pushed and popped together with that
     * screen.
     */
    private final ArrayDeque<Integer> requestCodes = new ArrayDeque<>();
    /** The last request to a screen of the system (picker, share chooser), or null. */
    Intent systemRequest;
    /**
     * The request code of systemRequest, which the picked step uses to answer it.
     */
    private int systemRequestCode;
    private int shots;
    /**
     * Event clock for the synthesised touches: touch adds 60 ms per event, send adds 20, and
     * fingers adds another 1000 after each gesture.
     */
    private long time = SystemClock.uptimeMillis();

    @Test
    public void run() throws Exception {
        // The photos property is required, because new File throws when getProperty returns null.
        start(new File(System.getProperty("photos")));
        shot("launcher");
        // Steps are separated by semicolons, and empty pieces such as those left by a trailing
        // semicolon are skipped. A screenshot named after each step follows it.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isEmpty()) {
                step(step);
                shot(step);
            }
        }
    }

    void start(File photos) {
        // Points the provider registered under the media authority at the photo folder before any
        // screen queries it.
        MediaStoreProvider.folder = photos;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the inline executor, each AsyncTask's background work runs at once on the thread
        // that calls execute.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // setup runs create, start and resume, so the launcher is ready for the first step.
        screens.push(Robolectric.buildActivity(Collage_Main.class).setup().get());
    }

    Activity current() {
        return screens.peek();
    }

    @SuppressWarnings("unchecked")
    <T> T find(String idName) {
        // Looks up the id by name in the app's package; getIdentifier gives 0 for an unknown name.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        Dialog dialog = topDialog();
        // A showing dialog takes precedence, so an id found in both the dialog and the activity
        // resolves to the dialog's view.
        View view = dialog != null ? dialog.findViewById(id) : null;
        return (T) (view != null ? view : current().findViewById(id));
    }

    /** The newest dialog still showing, or null. */
    static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched newest first; the list can still hold dialogs that have been dismissed, hence
        // the isShowing check.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    void step(String step) throws Exception {
        // A limit of three parts keeps any colons inside a text step's TEXT. n holds the numbers
        // of a touch step, split on commas and on the > that divides a fingers step's two sets of
        // points: fingers:1,2,3,4>5,6,7,8 gives eight values.
        String[] parts = step.split(":", 3);
        String[] n = parts.length > 1 ? parts[1].split("[,>]") : new String[0];
        switch (parts[0]) {
            case "click":
                this.<View>find(parts[1]).performClick();
                break;
            case "child":
                this.<ViewGroup>find(parts[1]).getChildAt(Integer.parseInt(parts[2])).performClick();
                break;
            case "item":
                clickItem(this.<AdapterView<?>>find(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "text":
                this.<EditText>find(parts[1]).setText(parts[2]);
                break;
            case "seek":
                SeekBar bar = find(parts[1]);
                // The listener is called by hand with fromUser set to true, because setProgress
                // reports its change as not coming from the user. setProgress then moves the bar
                // itself.
                shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, Integer.parseInt(parts[2]), true);
                bar.setProgress(Integer.parseInt(parts[2]));
                break;
            case "tap":
                touch(f(n[0]), f(n[1]), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
                break;
            case "doubletap":
                touch(f(n[0]), f(n[1]), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
                break;
            case "drag":
                fingers(new float[]{f(n[0]), f(n[1])}, new float[]{f(n[2]), f(n[3])});
                break;
            case "fingers":
                fingers(new float[]{f(n[0]), f(n[1]), f(n[2]), f(n[3])},
                        new float[]{f(n[4]), f(n[5]), f(n[6]), f(n[7])});
                break;
            case "pick":
                pick(android.graphics.Color.parseColor(parts[1]));
                break;
            case "picked":
                // Answers the last system request on the current screen with an image URI, as if a
                // picker had returned image id N.
                shadowOf(current()).callOnActivityResult(systemRequestCode, Activity.RESULT_OK, new Intent().setData(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(parts[1]))));
                break;
            case "back":
                current().onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step ends by following the screen changes it caused, so the next step acts on
        // whatever screen is now on top.
        follow();
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    /** Clicks the entry's own clickable view where it has one, else the entry itself. */
    private void clickItem(AdapterView<?> list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        // The entry is built fresh from the adapter rather than taken from the list's children, so
        // positions that were never laid out still work.
        View entry = list.getAdapter().getView(position, null, list);
        View clickable = clickableIn(entry);
        if (clickable != null) {
            clickable.performClick();
        } else {
            // If no view in the entry has a click listener, the list's own item click runs
            // instead, with the position also used as the id.
            list.performItemClick(entry, position, position);
        }
    }

    private static View clickableIn(View view) {
        // Depth first: the view itself, then each child in order; the first view with a click
        // listener wins.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the colour picker's bars (R, G, B, then A when it has one) and presses OK. */
    private void pick(int color) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Alpha is always set to 255, so any alpha in the colour string is ignored.
        int[] values = {android.graphics.Color.red(color), android.graphics.Color.green(color),
                android.graphics.Color.blue(color), 255};
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        int bar = 0;
        // Walks the dialog's views breadth first. The first four SeekBars met in that order
        // receive red, green, blue and 255, so the picker's bars must appear in that order.
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof SeekBar && bar < 4) {
                ((SeekBar) view).setProgress(values[bar++]);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        // OK is pressed only after every bar is set, so its handler reads the final colour.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private void touch(float x, float y, int... actions) {
        View view = find("clgmagicview");
        // down holds the time of the latest ACTION_DOWN, which every event of that gesture
        // carries. A double tap's second DOWN starts a new gesture.
        long down = time;
        for (int action : actions) {
            if (action == MotionEvent.ACTION_DOWN) {
                down = time;
            }
            // Single-pointer events; the last argument is the meta state.
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
            time += 60;
        }
    }

    /** One or two fingers go down at from, move in ten steps to to, and go up. */
    private void fingers(float[] from, float[] to) {
        View view = find("clgmagicview");
        // from holds x,y pairs, so a drag uses one finger and a fingers step two.
        int count = from.length / 2;
        long down = time;
        send(view, down, MotionEvent.ACTION_DOWN, 1, from);
        if (count == 2) {
            // Pointer index 1 is encoded in the action's high bits, which marks the second finger
            // as the one going down.
            send(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from);
        }
        float[] at = from.clone();
        for (int step = 1; step <= 10; step++) {
            for (int i = 0; i < at.length; i++) {
                // Even steps: an x going from 100 to 140 takes the values 104, 108 … 140, so the
                // last move lands exactly on to.
                at[i] = from[i] + (to[i] - from[i]) * step / 10;
            }
            send(view, down, MotionEvent.ACTION_MOVE, count, at);
        }
        if (count == 2) {
            // The second finger lifts first, at the final points, and then the first finger lifts
            // with a one-pointer UP.
            send(view, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, at);
        }
        send(view, down, MotionEvent.ACTION_UP, 1, at);
        time += 1000;
    }

    private void send(View view, long down, int action, int count, float[] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal the indexes 0 and 1 and stay the same through the whole gesture.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The arguments after coords are meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags, all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        time += 20;
    }

    /** Lets the app run, then opens the screens it started and returns the results of those it closed. */
    void follow() throws Exception {
        // Idles first, so screens started from work posted to the looper are seen.
        idle();
        while (true) {
            ShadowActivity shadow = shadowOf(current());
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            // An intent with a component names one of the app's screens, and that screen is built
            // here. An intent without one goes to the system and is only recorded, for a later
            // picked step.
            if (started != null && started.intent.getComponent() != null) {
                Class<?> screen = Class.forName(started.intent.getComponent().getClassName());
                if (screen == Collage_Create_Land.class) {
                    // The editor is built after switching to a 640×360 landscape configuration,
                    // and those qualifiers stay for the rest of the run.
                    RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
                }
                screens.push((Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), started.intent).setup().get());
                requestCodes.push(started.requestCode);
            } else if (started != null) {
                systemRequest = started.intent;
                systemRequestCode = started.requestCode;
                System.out.println("The app asks the system for " + started.intent);
            } else if (current().isFinishing() && screens.size() > 1) {
                screens.pop();
                // shadow was taken before the pop, so the result and result code read here belong
                // to the screen that closed.
                shadowOf(current()).callOnActivityResult(requestCodes.pop(), shadow.getResultCode(), shadow.getResultIntent());
            } else {
                return;
            }
            // Each change can open or close further screens, so the loop repeats until a pass
            // finds nothing to do.
            idle();
        }
    }

    /** Runs what is due on the main thread, with time for Picasso's deliveries. */
    static void idle() throws InterruptedException {
        // Twenty rounds of 50 ms of looper time, each followed by a 20 ms real sleep so that work
        // finishing on other threads can post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Draws the screen, with a showing dialog over it, to target/screens/NN-name.png. */
    File shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        // Width and height are at least 1, because createBitmap rejects a zero size, as before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // The dialog's window is measured and laid out to fit inside the screen's size, then
            // drawn centred over it.
            top.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Files are numbered in shot order, and characters outside letters, digits, _ . and -
        // become underscores. For example, step tap:10,20 taken after the launcher's 01 gives
        // 02-tap_10_20.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9_.-]", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
