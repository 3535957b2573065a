/*
 * Stand-in for Material Components' CircularRevealWidget: the members that its views implement.
 */
package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {

    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo revealInfo);

    /**
     * Where the reveal circle stands: its centre and radius.
     */
    class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;
    }
}
