/*
 * Holds one moment of a multi-pointer touch: up to twenty pointer positions, pressures and ids,
 * plus values derived from the first two pointers. load fills it from raw pointer arrays, and
 * copyFrom clones another snapshot, caches included. Center and span are computed in load, while
 * diagonal, squared diagonal and angle are computed on first request and cached until the next
 * load. With fewer than two pointers the center is the single pointer and all span values read as
 * zero.
 */
package com.telvivo.libs.main;

public class TouchSnapshot {

    private int pointerId;

    private float centerX;

    private float centerY;

    private float centerPressure;

    private float width;

    private float height;

    private float diagonal;

    private float diagonalSq;

    private float angle;

    private boolean active;

    private boolean multiTouch;

    private boolean diagonalValid;

    private boolean diagonalSqValid;

    private boolean angleValid;

    long time;

    private int pointerCount;

    /**
     * Fixed at twenty slots; load and copyFrom write pointerCount entries, so the count must not
     * exceed twenty.
     */
    private float[] xs = new float[20];

    private float[] ys = new float[20];

    private float[] pressures = new float[20];

    private int[] ids = new int[20];

    // Integer square root, bit by bit
    private int isqrt(int x) {
        // Returns floor(sqrt(x)) for non-negative x by setting one result bit per step from bit 15
        // down; trial equals (root + bit)^2 - root^2, so subtracting it keeps x as the remainder.
        // Example: x = 6400 gives 80.
        int bit = 1 << 15;
        int root = 0;
        int shift = 15;
        while (true) {
            int trial = (((root << 1) + bit) << shift);
            shift--;
            if (x >= trial) {
                x -= trial;
                root += bit;
            }
            bit >>= 1;
            if (bit <= 0) {
                return root;
            }
        }
    }

    /**
     * Precondition: count is at most 20, and each input array holds at least count entries and at
     * least one, since index 0 is read below even when count is 0.
     */
    final void load(int count, float xs[], float ys[], float pressure[], int ids[], int pointerId, boolean active, long time) {
        this.time = time;
        this.pointerId = pointerId;
        this.pointerCount = count;
        for (int i = 0; i < count; i++) {
            this.xs[i] = xs[i];
            this.ys[i] = ys[i];
            this.pressures[i] = pressure[i];
            this.ids[i] = ids[i];
        }
        this.active = active;
        // Example: pointers at (100, 200) and (300, 50) give center (200, 125), width 200 and
        // height 150.
        this.multiTouch = count >= 2;
        if (this.multiTouch) {
            this.centerX = (xs[0] + xs[1]) * 0.5f;
            this.centerY = (ys[0] + ys[1]) * 0.5f;
            this.centerPressure = (pressure[0] + pressure[1]) * 0.5f;
            this.width = Math.abs(xs[1] - xs[0]);
            this.height = Math.abs(ys[1] - ys[0]);
        } else {
            this.centerX = xs[0];
            this.centerY = ys[0];
            this.centerPressure = pressure[0];
            this.height = 0f;
            this.width = 0f;
        }
        // Clearing the flags makes the lazy getters recompute from the new points; without it they
        // would return values from the previous load.
        this.angleValid = false;
        this.diagonalValid = false;
        this.diagonalSqValid = false;
    }

    /**
     * Cached values and their valid flags are copied as they are, so this snapshot answers the
     * same as other without recomputing.
     */
    public void copyFrom(TouchSnapshot other) {
        this.pointerCount = other.pointerCount;
        for (int i = 0; i < other.pointerCount; i++) {
            this.xs[i] = other.xs[i];
            this.ys[i] = other.ys[i];
            this.pressures[i] = other.pressures[i];
            this.ids[i] = other.ids[i];
        }
        this.centerX = other.centerX;
        this.centerY = other.centerY;
        this.centerPressure = other.centerPressure;
        this.width = other.width;
        this.height = other.height;
        this.diagonal = other.diagonal;
        this.diagonalSq = other.diagonalSq;
        this.angle = other.angle;
        this.active = other.active;
        this.pointerId = other.pointerId;
        this.multiTouch = other.multiTouch;
        this.diagonalValid = other.diagonalValid;
        this.diagonalSqValid = other.diagonalSqValid;
        this.angleValid = other.angleValid;
        this.time = other.time;
    }

    public boolean isMultiTouch() {
        return this.multiTouch;
    }

    public float getWidth() {
        return this.multiTouch ? this.width : 0f;
    }

    public float getHeight() {
        return this.multiTouch ? this.height : 0f;
    }

    public float getDiagonalSquared() {
        if (!this.diagonalSqValid) {
            this.diagonalSq = this.multiTouch ? (this.width * this.width) + (this.height * this.height) : 0f;
            this.diagonalSqValid = true;
        }
        return this.diagonalSq;
    }

    public float getDiagonal() {
        if (!this.diagonalValid) {
            if (this.multiTouch) {
                float diagsq = getDiagonalSquared();
                // The squared diagonal is scaled by 256 to keep four fractional bits through the
                // integer root, which is then divided by 16. Example: width 200 and height 150
                // give 62500, times 256 is 16000000, whose root 4000 divided by 16 gives 250.
                this.diagonal = diagsq != 0.0f ? isqrt((int) (diagsq * 256.0f)) / 16.0f : 0.0f;
                // The fixed-point root truncates, so the result is raised to at least the larger
                // side.
                if (this.diagonal < this.width) {
                    this.diagonal = this.width;
                }
                if (this.diagonal < this.height) {
                    this.diagonal = this.height;
                }
            } else {
                this.diagonal = 0f;
            }
            this.diagonalValid = true;
        }
        return this.diagonal;
    }

    public float getAngle() {
        if (!this.angleValid) {
            if (this.multiTouch) {
                // Angle in radians, from -π to π, of the line from pointer 0 to pointer 1.
                // Example: (100, 200) to (300, 50) gives atan2(-150, 200), about -0.64.
                this.angle = (float) Math.atan2(this.ys[1] - this.ys[0], this.xs[1] - this.xs[0]);
            } else {
                this.angle = 0f;
            }
            this.angleValid = true;
        }
        return this.angle;
    }

    public int getPointCount() {
        return this.pointerCount;
    }

    public float getCenterX() {
        return this.centerX;
    }

    /**
     * Returns the internal array; only the first getPointCount entries belong to this snapshot,
     * and later slots keep values from earlier loads.
     */
    public float[] getXs() {
        return this.xs;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public float[] getYs() {
        return this.ys;
    }

    public float[] getPressures() {
        return this.pressures;
    }

    public boolean isActive() {
        return this.active;
    }

    public long getTime() {
        return this.time;
    }
}
