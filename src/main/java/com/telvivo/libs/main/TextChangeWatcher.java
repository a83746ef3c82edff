/*
 * Copies the whole edited text into the static CollageApplication2.lastTextStore after every
 * change. The other two callbacks do nothing, and the stored activity is never used.
 */
package com.telvivo.libs.main;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text field's current text in CollageApplication2.lastTextStore.
 */
class TextChangeWatcher implements TextWatcher {
    final Activity activity;

    TextChangeWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The static field holds the full text rather than the change, and it keeps its value
        // after this watcher's screen closes.
        CollageApplication2.lastTextStore = s.toString();
    }
}
