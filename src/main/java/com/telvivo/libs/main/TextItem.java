package com.telvivo.libs.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A line of text on the collage, drawn at its centre with its scale and rotation.
 */
public class TextItem {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textSize;
    private float centerX;
    private float centerY;
    private float scale = 1.0F;
    private float rotation;
    private boolean selected;
    private boolean movable;

    /**
     * fontPath is an asset path, or null for the default typeface. The colour is given both as an
     * int and as its hex string; the int is drawn.
     */
    public TextItem(String text, String fontPath, int textSize, int color, String hexColor,
                    Resources resources, Context context) {
        this.text = text;
        this.textSize = textSize;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        if (fontPath != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }

    /** A selected text is drawn with an outline. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    void placeIn(RectF area) {
        centerX = area.centerX();
        centerY = area.centerY();
    }

    /** Moves the text to the placement; a text that is not movable stays. */
    boolean apply(Placement placement) {
        if (!movable) {
            return false;
        }
        centerX = placement.getCenterX();
        centerY = placement.getCenterY();
        scale = placement.getScale();
        rotation = placement.getRotation();
        return true;
    }

    /** The text's box around its centre, unrotated. */
    RectF getBounds() {
        paint.setTextSize(textSize * scale);
        float halfWidth = paint.measureText(text) / 2;
        return new RectF(centerX - halfWidth, centerY + paint.ascent(), centerX + halfWidth, centerY + paint.descent());
    }

    void draw(Canvas canvas) {
        RectF bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation * 180.0F, centerX, centerY);
        canvas.drawText(text, centerX, centerY, paint);
        if (selected) {
            Paint outline = new Paint(paint);
            outline.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds, outline);
        }
        canvas.restore();
    }
}
