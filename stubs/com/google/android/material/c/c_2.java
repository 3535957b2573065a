/*
 * Stand-in for Material Components' CircularRevealHelper, under the name the obfuscated build
 * gives it: keeps what it is given and draws the overlay; no reveal animation.
 */
package com.google.android.material.c;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c_2 {

    private Drawable overlay;
    private int scrimColor;
    private d_2.e_2 revealInfo;

    public void a(Canvas canvas) {
        if (overlay != null) {
            overlay.draw(canvas);
        }
    }

    public void a() {
    }

    public void b() {
    }

    public Drawable c() {
        return overlay;
    }

    public int d() {
        return scrimColor;
    }

    public d_2.e_2 e() {
        return revealInfo;
    }

    public boolean f() {
        return false;
    }

    public void a(Drawable drawable) {
        overlay = drawable;
    }

    public void a(int color) {
        scrimColor = color;
    }

    public void a(d_2.e_2 info) {
        revealInfo = info;
    }
}
