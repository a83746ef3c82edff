/*
 * Handles a double tap by having the owner's controller create an object from the current touch
 * snapshot, which becomes the selection and is then updated.
 */
package com.telvivo.libs.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener  {

    final TouchHandler owner;

    DoubleTapListener(TouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        owner.selected = owner.controller.create(owner.snapshot);
        owner.controller.update(owner.selected, owner.snapshot);
        // Returning true marks the double tap as consumed.
        return true;
    }

}
