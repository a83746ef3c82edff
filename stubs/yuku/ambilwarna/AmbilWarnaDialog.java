// Stand-in for the AmbilWarna colour picker library (yuku.ambilwarna): own code, only what the app calls.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker dialog: an AlertDialog whose view is a vertical LinearLayout holding a preview
 * View and then SeekBars (0..255) in the order R, G, B and, when alpha is supported, A.
 */
public class AmbilWarnaDialog {

    /** Receives the picked colour or the cancel. */
    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final OnAmbilWarnaListener listener;
    private final View preview;
    private final SeekBar[] bars;
    private final AlertDialog dialog;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        int[] values = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)};
        bars = new SeekBar[supportsAlpha ? 4 : 3];
        BarListener barListener = new BarListener();
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            bars[i].setOnSeekBarChangeListener(barListener);
            layout.addView(bars[i]);
        }
        preview.setBackgroundColor(getColor());
        ButtonListener buttonListener = new ButtonListener();
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", buttonListener)
                .setNegativeButton("Cancel", buttonListener)
                .create();
    }

    public void show() {
        dialog.show();
    }

    private int getColor() {
        int alpha = bars.length == 4 ? bars[3].getProgress() : 255;
        return Color.argb(alpha, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    /** Repaints the preview as a bar moves. */
    private class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            preview.setBackgroundColor(getColor());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Passes OK or Cancel on to the listener. */
    private class ButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface d, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onOk(AmbilWarnaDialog.this, getColor());
            } else {
                listener.onCancel(AmbilWarnaDialog.this);
            }
        }
    }
}
