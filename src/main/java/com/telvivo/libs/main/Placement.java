package com.telvivo.libs.main;

/**
 * Where an item stands on the collage: centre, scale and rotation. Rotation is in half turns, as
 * ImageSticker draws rotation × 180 degrees.
 */
public class Placement {
    private float centerX;
    private float centerY;
    private float scale;
    private float scaleX;
    private float scaleY;
    private float rotation;

    public void set(float centerX, float centerY, float scale, float scaleX, float scaleY, float rotation) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }
}
