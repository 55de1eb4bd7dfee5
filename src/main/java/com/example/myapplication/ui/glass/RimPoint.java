/*
 * Holds the state of one rim point, meant to be reused and overwritten in place.
 */
package com.example.myapplication.ui.glass;

/**
 * One reusable, mutable point on the bar's rim.
 *
 * [tx,ty] is the point's direction, starting at (1, 0); [x,y] is its
 * resolved position.
 */
public final class RimPoint {
    public static final int $stable = 8;
    private float tx = 1.0f;
    private float ty;
    private float x;
    private float y;

    public final float getTx() {
        return this.tx;
    }

    public final float getTy() {
        return this.ty;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    /**
     * None of the setters normalises or validates input, so nothing keeps (tx, ty) at unit length
     * or ties x and y to it; callers must keep the two pairs consistent.
     */
    public final void setTx(float tx) {
        this.tx = tx;
    }

    public final void setTy(float ty) {
        this.ty = ty;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }
}
