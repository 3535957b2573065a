package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.g0;

import com.google.android.material.R;

public class ForegroundLinearLayout extends g0 {
	// Area the foreground is placed in.
	private final Rect r_2;
	// The foreground drawable.
	private Drawable q;
	// Gravity of the foreground within its area.
	private int t;
	// When set, the foreground is placed in the whole view instead of the padded area.
	protected boolean u;
	// Bounds the foreground is drawn with.
	private final Rect s;
	// Set when the foreground bounds have to be computed again.
	boolean v;

	public ForegroundLinearLayout(Context context) {
		this(context, null);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		this.r_2 = new Rect();
		this.s = new Rect();
		// 119 is Gravity.FILL, so by default the foreground stretches over its whole area rather
		// than keeping its intrinsic size.
		this.t = 119;
		this.u = true;
		this.v = false;
		TypedArray typedArrayC = e_2.c(context, attributeSet, R.styleable.ForegroundLinearLayout, i, 0);
		// The default set just above is kept when the attribute is absent.
		this.t = typedArrayC.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.t);
		Drawable drawable = typedArrayC.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
		if (drawable != null) {
			setForeground(drawable);
		}
		this.u = typedArrayC.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
		typedArrayC.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		// The foreground is drawn after super, so it sits on top of the children.
		super.draw(canvas);
		Drawable drawable = this.q;
		if (drawable != null) {
			// Bounds are recomputed lazily, only after a size or layout change has set v.
			if (this.v) {
				this.v = false;
				Rect rect = this.r_2;
				Rect rect2 = this.s;
				// These are the view's own coordinates, so the origin is 0,0. For example, left 10
				// and right 110 give a width of 100.
				int right = getRight() - getLeft();
				int bottom = getBottom() - getTop();
				if (this.u) {
					rect.set(0, 0, right, bottom);
				} else {
					rect.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
				}
				// For example, a 24x24 drawable with gravity CENTER (17) in a 0,0,100,100 area
				// gets bounds 38,38,62,62.
				Gravity.apply(this.t, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, rect2);
				drawable.setBounds(rect2);
			}
			drawable.draw(canvas);
		}
	}

	@Override
	@TargetApi(21)
	public void drawableHotspotChanged(float f, float f2) {
		super.drawableHotspotChanged(f, f2);
		Drawable drawable = this.q;
		if (drawable != null) {
			drawable.setHotspot(f, f2);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Drawable drawable = this.q;
		if (drawable != null && drawable.isStateful()) {
			this.q.setState(getDrawableState());
		}
	}

	@Override
	public Drawable getForeground() {
		return this.q;
	}

	@Override
	public int getForegroundGravity() {
		return this.t;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		Drawable drawable = this.q;
		if (drawable != null) {
			drawable.jumpToCurrentState();
		}
	}

	@Override
	protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
		super.onLayout(z, i, i2, i3, i4);
		// OR keeps a flag that is already pending. An unchanged layout never clears it.
		this.v = z | this.v;
	}

	@Override
	protected void onSizeChanged(int i, int i2, int i3, int i4) {
		super.onSizeChanged(i, i2, i3, i4);
		this.v = true;
	}

	@Override
	public void setForeground(Drawable drawable) {
		Drawable drawable2 = this.q;
		if (drawable2 != drawable) {
			if (drawable2 != null) {
				// Detach the old drawable so it no longer invalidates or schedules frames on this
				// view.
				drawable2.setCallback(null);
				unscheduleDrawable(this.q);
			}
			this.q = drawable;
			if (drawable != null) {
				// Without this, the framework may skip draw() on this view group and the
				// foreground would never be painted.
				setWillNotDraw(false);
				drawable.setCallback(this);
				if (drawable.isStateful()) {
					// Match the current pressed or focused state right away instead of waiting for
					// the next change.
					drawable.setState(getDrawableState());
				}
				if (this.t == 119) {
					Rect rect = new Rect();
					drawable.getPadding(rect);
				}
			} else {
				setWillNotDraw(true);
			}
			requestLayout();
			invalidate();
		}
	}

	@Override
	public void setForegroundGravity(int i) {
		if (this.t != i) {
			// With no horizontal gravity, START is used; with no vertical gravity, TOP is used.
			// For example, 16 (CENTER_VERTICAL) becomes 16 | START.
			if ((8388615 & i) == 0) {
				i |= 8388611;
			}
			if ((i & 112) == 0) {
				i |= 48;
			}
			this.t = i;
			if (i == 119 && this.q != null) {
				Rect rect = new Rect();
				this.q.getPadding(rect);
			}
			requestLayout();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable drawable) {
		// This lets the foreground invalidate and schedule animations through this view.
		return super.verifyDrawable(drawable) || drawable == this.q;
	}
}
