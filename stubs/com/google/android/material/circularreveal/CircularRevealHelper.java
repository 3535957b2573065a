/*
 * Stand-in for Material Components' CircularRevealHelper: keeps what it is given and draws the
 * overlay; no reveal animation.
 */
package com.google.android.material.circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CircularRevealHelper {

    private Drawable overlay;
    private int scrimColor;
    private CircularRevealWidget.RevealInfo revealInfo;

    /**
     * Draws only the overlay, unlike Material Components, which also draws the view clipped to the
     * reveal circle and the scrim.
     */
    public void draw(Canvas canvas) {
        if (overlay != null) {
            overlay.draw(canvas);
        }
    }

    public void buildCircularRevealCache() {
    }

    public void destroyCircularRevealCache() {
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return overlay;
    }

    public int getCircularRevealScrimColor() {
        return scrimColor;
    }

    public CircularRevealWidget.RevealInfo getRevealInfo() {
        return revealInfo;
    }

    public boolean isOpaque() {
        return false;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        overlay = drawable;
    }

    public void setCircularRevealScrimColor(int color) {
        scrimColor = color;
    }

    public void setRevealInfo(CircularRevealWidget.RevealInfo info) {
        revealInfo = info;
    }
}
