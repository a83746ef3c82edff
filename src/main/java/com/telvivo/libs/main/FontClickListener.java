/*
 * Forwards a tap on a font row to the adapter's listener with the row's tag, which holds the
 * font's asset path.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.TextView;

class FontClickListener implements View.OnClickListener {
    final FontAdapter owner;
    private final TextView txt;

    FontClickListener(FontAdapter owner, TextView txt) {
        this.owner = owner;
        this.txt = txt;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onFontSelected(txt.getTag());
    }
}
