/*
 * Turns raw MotionEvents into gestures on one collage item. Each event's pointers, minus one that
 * is lifting, are copied into the shared snapshot, which the GestureDetector also sees for double
 * taps. On down, the controller picks the item under the finger, and its placement is recorded as
 * the gesture's start together with the touch centre, diagonal and angle. Each finger change
 * records the start again. Each move builds a new Placement from that start plus the offsets, and
 * the controller may accept or refuse it. Up or cancel clears the selection.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Multi-touch driver: fills a TouchSnapshot from each MotionEvent and, through the TouchController,
 * drags the touched item with one finger and scales and turns it with two.
 */
class TouchHandler {
    final TouchController controller;
    final TouchSnapshot snapshot = new TouchSnapshot();
    Object selected;

    private final GestureDetector gestureDetector;
    private final Placement start = new Placement();
    private float startX;
    private float startY;
    private float startDiagonal;
    private float startAngle;
    /**
     * Fixed buffers are reused for every event, and pointers beyond the twentieth are dropped.
     */
    private final float[] xs = new float[20];
    private final float[] ys = new float[20];
    private final float[] pressures = new float[20];
    private final int[] ids = new int[20];

    TouchHandler(Context context, TouchController controller) {
        this.controller = controller;
        this.gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A pointer that goes up in this event is left out of the snapshot.
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 20; i++) {
            if (action != MotionEvent.ACTION_POINTER_UP || i != event.getActionIndex()) {
                xs[count] = event.getX(i);
                ys[count] = event.getY(i);
                pressures[count] = event.getPressure(i);
                ids[count] = event.getPointerId(i);
                count++;
            }
        }
        // Only a final UP or a CANCEL makes the snapshot inactive, which ends the gesture in the
        // last branch below.
        boolean active = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        snapshot.load(count, xs, ys, pressures, ids, event.getPointerId(event.getActionIndex()), active,
                event.getEventTime());
        gestureDetector.onTouchEvent(event);

        if (action == MotionEvent.ACTION_DOWN) {
            selected = controller.create(snapshot);
            controller.select(selected, snapshot);
            anchor();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // Anchoring again on every finger change makes the new centre, span and angle the
            // reference, so the item does not jump when a finger is added or lifted.
            anchor();
        } else if (action == MotionEvent.ACTION_MOVE && selected != null) {
            float scale = start.getScale();
            float rotation = start.getRotation();
            // A zero start diagonal keeps scale and rotation at their start values and avoids a
            // division by zero. In the editor test, two fingers go from 40 px apart horizontally
            // to 80 px apart vertically: the diagonal doubles, giving scale 2, and the angle
            // changes by π/2, which adds 0.5 half turns.
            if (snapshot.isMultiTouch() && startDiagonal > 0) {
                scale *= snapshot.getDiagonal() / startDiagonal;
                rotation += (snapshot.getAngle() - startAngle) / (float) Math.PI;
            }
            Placement placement = new Placement();
            // The same scale is passed as scale, scaleX and scaleY, so the item keeps its aspect
            // ratio.
            placement.set(start.getCenterX() + snapshot.getCenterX() - startX,
                    start.getCenterY() + snapshot.getCenterY() - startY, scale, scale, scale, rotation);
            // start is left untouched, so every move is measured from the anchor rather than from
            // the previous move. A refused placement leaves the item where it was.
            controller.accept(selected, placement, snapshot);
        } else if (!active) {
            selected = null;
            controller.select(null, snapshot);
        }
        return true;
    }

    /** Takes the selected item's placement and the touch as the start of a new gesture. */
    private void anchor() {
        if (selected != null) {
            // Copies the selected item's current placement into start.
            controller.apply(selected, start);
            startX = snapshot.getCenterX();
            startY = snapshot.getCenterY();
            startDiagonal = snapshot.getDiagonal();
            startAngle = snapshot.getAngle();
        }
    }
}
