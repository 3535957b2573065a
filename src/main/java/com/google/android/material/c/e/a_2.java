package com.google.android.material.c.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.material.c.c_2;
import com.google.android.material.c.d_2;

public class a_2 extends androidx.cardview.a.a_2 implements d_2 {
	private c_2 g;

	@Override
	public void draw(Canvas canvas) {
		// super.draw runs only while g is null. Once g is set, drawing goes through g instead of
		// the card's own drawing.
		c_2 circularRevealHelper = this.g;
		if (circularRevealHelper != null) {
			circularRevealHelper.a(canvas);
			throw null;
		} else {
			super.draw(canvas);
		}
	}

	@Override
	public void a() {
		this.g.a();
		throw null;
	}

	@Override
	public void b() {
		this.g.b();
		throw null;
	}

	public Drawable getCircularRevealOverlayDrawable() {
		this.g.c();
		throw null;
	}

	@Override
	public int getCircularRevealScrimColor() {
		this.g.d();
		throw null;
	}

	@Override
	public d_2.e_2 getRevealInfo() {
		this.g.e();
		throw null;
	}

	@Override
	public boolean isOpaque() {
		// With g null, opacity comes from the superclass. With g set, that fallback is never
		// reached.
		c_2 circularRevealHelper = this.g;
		if (circularRevealHelper != null) {
			circularRevealHelper.f();
			throw null;
		}
		return super.isOpaque();
	}

	@Override
	public void setCircularRevealOverlayDrawable(Drawable drawable) {
		this.g.a(drawable);
		throw null;
	}

	@Override
	public void setCircularRevealScrimColor(int i) {
		this.g.a(i);
		throw null;
	}

	@Override
	public void setRevealInfo(d_2.e_2 revealInfo) {
		this.g.a(revealInfo);
		throw null;
	}
}
