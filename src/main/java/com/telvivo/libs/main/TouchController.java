/*
 * Contract for touch-driven items; DoubleTapListener calls create to make an item from a snapshot,
 * then update on it.
 */
package com.telvivo.libs.main;

public interface TouchController {
    Object create(TouchSnapshot snapshot);

    void apply(Object obj, Placement placement);

    void update(Object obj, TouchSnapshot snapshot);

    boolean accept(Object obj, Placement placement,TouchSnapshot snapshot);

    void select(Object selected, TouchSnapshot snapshot);
}
