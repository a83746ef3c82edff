package com.telvivo.libs.main;

/**
 * Notified when the add button of an empty cell is pressed, with the view's id and the 1-based
 * cell.
 */
public interface SizeListener {
    void onAddButtonClicked(int viewId, int cell);
}
