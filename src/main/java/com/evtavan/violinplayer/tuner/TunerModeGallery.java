/*
 * A horizontal Gallery, used as the tuner's mode picker, that shrinks and fades each child the
 * farther its center lies from the gallery's center. Each constructor enables static
 * transformations so that Gallery calls getChildStaticTransformation for every child. That method
 * reads centerX, computed in onSizeChanged, and a maximum distance based on the width passed to
 * setScreenWidth. The rotation and zoom fields are only stored and returned.
 */
package com.evtavan.violinplayer.tuner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import app.base.core.util.Utils;

public class TunerModeGallery extends Gallery {
    private int screenWidth;
    private int centerX;
    private int maxRotationAngle = 45;
    private int maxZoom = -120;

    public TunerModeGallery(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
    }

    public TunerModeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
    }

    public TunerModeGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }

    private static int getViewCenter(View v) {
        return (v.getLeft() + v.getWidth() / 2);
    }

    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private int getMaxDistance() {
        // Half the screen width, but at least 72 dp, so a width of 0 from a failed lookup still
        // gives a usable distance; e.g. 1080 px gives 540.
        return Math.max(screenWidth / 2, Utils.dp2px(72));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        final int childCenter = getViewCenter(child);

        int distance = childCenter - centerX;
        int maxDistance = getMaxDistance();
        //离中心越远，缩放和透明度越小
        float progress = Math.min(Math.abs(distance) / (float) maxDistance, 1f);
        // Scale is interpolated from 1 toward 0.7 and alpha from 1 toward 0.3 across progress
        // 0..1, and both are set directly on the child rather than through t.
        float scale = Utils.interpolate(progress, 0, 1, 1, 0.7f);
        float alpha = Utils.interpolate(progress, 0, 1, 1, 0.3f);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(alpha);

        return true;
    }

    public int getMaxRotationAngle() {
        return maxRotationAngle;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // centerX is recomputed from the width and padding on each size change, and it stays 0
        // until the first layout.
        centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
