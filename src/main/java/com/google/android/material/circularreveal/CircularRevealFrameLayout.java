/*
 * A FrameLayout that routes drawing, opacity and the reveal-widget calls to a CircularRevealHelper
 * field. Drawing and opacity fall back to the frame layout while that field is null; every other
 * CircularRevealWidget method calls straight through to it.
 */
package com.google.android.material.circularreveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {
	private CircularRevealHelper helper;

	protected CircularRevealFrameLayout() {
		super(null);
	}

	@Override
	@SuppressLint({"MissingSuperCall"})
	public void draw(Canvas canvas) {
		if (helper != null) {
			// super.draw is not called on this path, which is what the MissingSuperCall
			// suppression silences.
			helper.draw(canvas);
		} else {
			super.draw(canvas);
		}
	}

	@Override
	public void buildCircularRevealCache() {
		// The cache calls here and the getters and setters below hand their work to the helper
		// unchanged.
		helper.buildCircularRevealCache();
	}

	@Override
	public void destroyCircularRevealCache() {
		helper.destroyCircularRevealCache();
	}

	public Drawable getCircularRevealOverlayDrawable() {
		return helper.getCircularRevealOverlayDrawable();
	}

	@Override
	public int getCircularRevealScrimColor() {
		return helper.getCircularRevealScrimColor();
	}

	@Override
	public CircularRevealWidget.RevealInfo getRevealInfo() {
		return helper.getRevealInfo();
	}

	@Override
	public boolean isOpaque() {
		// With helper null, opacity is the frame layout's own answer. With helper set, that
		// fallback is never reached.
		if (helper != null) {
			return helper.isOpaque();
		}
		return super.isOpaque();
	}

	@Override
	public void setCircularRevealOverlayDrawable(Drawable drawable) {
		helper.setCircularRevealOverlayDrawable(drawable);
	}

	@Override
	public void setCircularRevealScrimColor(int color) {
		helper.setCircularRevealScrimColor(color);
	}

	@Override
	public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
		helper.setRevealInfo(revealInfo);
	}
}
