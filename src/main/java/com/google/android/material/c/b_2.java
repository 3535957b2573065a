package com.google.android.material.c;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout implements d_2 {
	private c_2 b;

	protected b_2() {
		super(null);
	}

	@Override
	@SuppressLint({"MissingSuperCall"})
	public void draw(Canvas canvas) {
		c_2 circularRevealHelper = this.b;
		if (circularRevealHelper != null) {
			circularRevealHelper.a(canvas);
			throw null;
		} else {
			super.draw(canvas);
		}
	}

	@Override
	public void a() {
		this.b.a();
		throw null;
	}

	@Override
	public void b() {
		this.b.b();
		throw null;
	}

	public Drawable getCircularRevealOverlayDrawable() {
		this.b.c();
		throw null;
	}

	@Override
	public int getCircularRevealScrimColor() {
		this.b.d();
		throw null;
	}

	@Override
	public d_2.e_2 getRevealInfo() {
		this.b.e();
		throw null;
	}

	@Override
	public boolean isOpaque() {
		// With b null, opacity is the frame layout's own answer. With b set, that fallback is
		// never reached.
		c_2 circularRevealHelper = this.b;
		if (circularRevealHelper != null) {
			circularRevealHelper.f();
			throw null;
		}
		return super.isOpaque();
	}

	@Override
	public void setCircularRevealOverlayDrawable(Drawable drawable) {
		this.b.a(drawable);
		throw null;
	}

	@Override
	public void setCircularRevealScrimColor(int i) {
		this.b.a(i);
		throw null;
	}

	@Override
	public void setRevealInfo(d_2.e_2 revealInfo) {
		this.b.a(revealInfo);
		throw null;
	}
}
