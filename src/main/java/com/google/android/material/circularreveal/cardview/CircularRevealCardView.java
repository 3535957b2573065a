/*
 * A CardView variant of the circular-reveal widget: every CircularRevealWidget call, along with
 * drawing and opacity, is handed to a CircularRevealHelper field. Only draw and isOpaque fall back
 * to the card's own behaviour while that field is null.
 */
package com.google.android.material.circularreveal.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealCardView extends CardView implements CircularRevealWidget {
	private CircularRevealHelper helper;

	@Override
	public void draw(Canvas canvas) {
		// super.draw runs only while helper is null. Once helper is set, drawing goes through helper
		// instead of the card's own drawing.
		if (helper != null) {
			helper.draw(canvas);
		} else {
			super.draw(canvas);
		}
	}

	@Override
	public void buildCircularRevealCache() {
		// Building and destroying the cache, like the reveal info, scrim colour and overlay
		// drawable below, are forwarded to the helper as they come.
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
		// With helper null, opacity comes from the superclass. With helper set, that fallback is
		// never reached.
		if (helper != null) {
			return helper.isOpaque();
		}
		return super.isOpaque();
	}

	@Override
	public void setCircularRevealOverlayDrawable(Drawable drawable) {
		// The overlay drawable is set and read through the helper, so this view keeps no copy of
		// its own.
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
