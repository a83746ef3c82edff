package com.telvivo.libs.main;

/**
 * Notified with the font string once one is selected.
 */
public interface FontListener {
    void onFontSelected(String str);
}
