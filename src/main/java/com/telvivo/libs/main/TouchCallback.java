/*
 * Callback that receives an object, the current touch snapshot and a touch count.
 */
package com.telvivo.libs.main;

public interface TouchCallback {
    void onTouch(Object obj, TouchSnapshot snapshot, int touchNum);
}
