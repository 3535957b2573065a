/*
 * Stand-in for Material Components' CircularRevealWidget, under the name the obfuscated build
 * gives it: the members that its views implement.
 */
package com.google.android.material.c;

import android.graphics.drawable.Drawable;

public interface d_2 {

    void a();

    void b();

    int getCircularRevealScrimColor();

    e_2 getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(e_2 revealInfo);

    /**
     * Where the reveal circle stands: its centre and radius.
     */
    class e_2 {
        public float centerX;
        public float centerY;
        public float radius;
    }
}
