package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
	// Area the foreground is placed in.
	private final Rect selfBounds;
	// The foreground drawable.
	private Drawable foreground;
	// Gravity of the foreground within its area.
	private int foregroundGravity;
	// When set, the foreground is placed in the whole view instead of the padded area.
	protected boolean foregroundInsidePadding;
	// Bounds the foreground is drawn with.
	private final Rect overlayBounds;
	// Set when the foreground bounds have to be computed again.
	boolean foregroundBoundsChanged;

	public ForegroundLinearLayout(Context context) {
		this(context, null);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.selfBounds = new Rect();
		this.overlayBounds = new Rect();
		// By default the foreground stretches over its whole area rather than keeping its
		// intrinsic size.
		this.foregroundGravity = Gravity.FILL;
		this.foregroundInsidePadding = true;
		this.foregroundBoundsChanged = false;
		TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
		// The default set just above is kept when the attribute is absent.
		this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
		Drawable drawable = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
		if (drawable != null) {
			setForeground(drawable);
		}
		this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
		a.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		// The foreground is drawn after super, so it sits on top of the children.
		super.draw(canvas);
		Drawable drawable = this.foreground;
		if (drawable != null) {
			// Bounds are recomputed lazily, only after a size or layout change has set
			// foregroundBoundsChanged.
			if (this.foregroundBoundsChanged) {
				this.foregroundBoundsChanged = false;
				// These are the view's own coordinates, so the origin is 0,0. For example, left 10
				// and right 110 give a width of 100.
				int right = getRight() - getLeft();
				int bottom = getBottom() - getTop();
				if (this.foregroundInsidePadding) {
					selfBounds.set(0, 0, right, bottom);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
				}
				// For example, a 24x24 drawable with gravity CENTER in a 0,0,100,100 area gets
				// bounds 38,38,62,62.
				Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), selfBounds, overlayBounds);
				drawable.setBounds(overlayBounds);
			}
			drawable.draw(canvas);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);
		if (foreground != null) {
			foreground.setHotspot(x, y);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (foreground != null && foreground.isStateful()) {
			this.foreground.setState(getDrawableState());
		}
	}

	@Override
	public Drawable getForeground() {
		return this.foreground;
	}

	@Override
	public int getForegroundGravity() {
		return this.foregroundGravity;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (foreground != null) {
			foreground.jumpToCurrentState();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// OR keeps a flag that is already pending. An unchanged layout never clears it.
		this.foregroundBoundsChanged = changed | this.foregroundBoundsChanged;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.foregroundBoundsChanged = true;
	}

	@Override
	public void setForeground(Drawable drawable) {
		if (foreground != drawable) {
			if (foreground != null) {
				// Detach the old drawable so it no longer invalidates or schedules frames on this
				// view.
				foreground.setCallback(null);
				unscheduleDrawable(this.foreground);
			}
			this.foreground = drawable;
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
				if (this.foregroundGravity == Gravity.FILL) {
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
	public void setForegroundGravity(int foregroundGravity) {
		if (this.foregroundGravity != foregroundGravity) {
			// With no horizontal gravity, START is used; with no vertical gravity, TOP is used.
			// For example, CENTER_VERTICAL becomes CENTER_VERTICAL | START.
			if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
				foregroundGravity |= Gravity.START;
			}
			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}
			this.foregroundGravity = foregroundGravity;
			if (foregroundGravity == Gravity.FILL && this.foreground != null) {
				Rect rect = new Rect();
				this.foreground.getPadding(rect);
			}
			requestLayout();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable drawable) {
		// This lets the foreground invalidate and schedule animations through this view.
		return super.verifyDrawable(drawable) || drawable == this.foreground;
	}
}
