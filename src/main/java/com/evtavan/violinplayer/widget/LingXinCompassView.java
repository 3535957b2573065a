/*
 * Draws a square dial of tick marks and labels from -50 to 50 in steps of 10, and rotates the
 * whole dial about its centre by the negative of bearing. onMeasure forces a square, which onDraw
 * relies on because its tick lines mix the horizontal and vertical centres. onDraw turns the
 * canvas in 5° steps through three loops: ticks for values 12 to 50 in the wrong colour, then
 * after a 105° jump ticks for -50 to -12, then -10 to 10 in the right colour. setBearing stores
 * the angle and raises an accessibility event whose text is the bearing.
 */
package com.evtavan.violinplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.evtavan.violinplayer.R;

/**
 * The compass view!
 * We just override the onDraw function so then it will draw the compass
 */
public class LingXinCompassView extends View {
    /**
     * Paint for drawing the dial text
     */
    private Paint rightTextPaint, wrongTextPaint;
    /**
     * Width of "10" in the 16dp label font, reused as part of the gap between the top of the
     * circle and the label baseline.
     */
    private int textWidth;

    /**
     * Paint for drawing the dial lines
     */
    private Paint rightLinePaint, wrongLinePaint;

    /**
     * Dial rotation in degrees; onDraw turns the canvas by its negative.
     */
    private float bearing;

    /**
     * Shared by all instances and filled from the system display metrics on the first dpToPx call.
     */
    private static float density;

    public LingXinCompassView(Context context) {
        super(context);
        initPaints();
    }

    public LingXinCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LingXinCompassView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both text paints use 16dp text; the line paints get their stroke widths per tick in onDraw.
     */
    protected void initPaints() {
        setFocusable(true);

        Resources r = this.getResources();

        wrongTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wrongTextPaint.setColor(r.getColor(R.color.tuner_wrong));
        wrongTextPaint.setTextSize(dpToPx(16));

        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setColor(r.getColor(R.color.tuner_right));
        rightTextPaint.setTextSize(dpToPx(16));
        textWidth = (int) rightTextPaint.measureText("10");

        wrongLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wrongLinePaint.setColor(r.getColor(R.color.tuner_wrong));

        rightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLinePaint.setColor(r.getColor(R.color.tuner_right));
    }


    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Adds the current bearing as text only while the view is shown; returning true marks the
        // event as populated.
        super.dispatchPopulateAccessibilityEvent(event);
        if (isShown()) {
            String bearingStr = String.valueOf(bearing);
            if (bearingStr.length() > 500) {
                bearingStr = bearingStr.substring(0, 500);
            }
            event.getText().add(bearingStr);
            return true;
        }
        return false;
    }

    public float getBearing() {
        return bearing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        int widthCenter = measuredWidth / 2;
        int heightCenter = measuredHeight / 2;

        // Largest circle that fits. With the square measure both centres are equal, and the tick
        // lines below rely on that when they use one centre for the other.
        int radius = Math.min(widthCenter, heightCenter);

        //绘制指南针
        canvas.save();

        //旋转的是坐标系
        canvas.rotate(-bearing, widthCenter, heightCenter);

        // Centres the text "10" horizontally on the tick; the baseline sits textWidth + 16dp below
        // the top of the circle.
        int xPivot = widthCenter - (int) rightTextPaint.measureText("10") / 2;
        int yPivot = heightCenter - radius + textWidth + dpToPx(16 );

        // Each tick is drawn at the top before the canvas turns 5°, so value v sits at (v - 10) *
        // 2.5° from the top, e.g. label 20 at 25° and label 0 at 335°.
        canvas.rotate(5f, widthCenter, heightCenter);
        // Ticks at 5° to 100°. Every fifth one (values 20, 30, 40, 50) is a labelled major tick
        // 18dp long and 1.5dp wide; the rest are 1px minor ticks running from 3dp to 15dp inside
        // the edge.
        for (int i = 1; i <= 20; i++) {
            if (i % 5 == 0) {
                canvas.drawText(String.valueOf(i * 2 + 10), xPivot, yPivot, wrongTextPaint);
                wrongLinePaint.setStrokeWidth(dpToPx(1.5f));
                canvas.drawLine(widthCenter, widthCenter - radius, heightCenter, heightCenter - radius + dpToPx(18), wrongLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            } else {
                wrongLinePaint.setStrokeWidth(1);
                canvas.drawLine(widthCenter, widthCenter - radius + dpToPx(3), heightCenter, heightCenter - radius + dpToPx(15), wrongLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            }
            canvas.restore();
            canvas.rotate(5f, widthCenter, heightCenter);
        }
        // After the loop the total turn is 105°, so this jump leaves the canvas at 210° and the
        // arc from 105° to 205° gets no ticks.
        canvas.rotate(105f, widthCenter, heightCenter);
        int xPivot1 = widthCenter - (int) rightTextPaint.measureText("-10") / 2;
        int yPivot1 = heightCenter - radius + textWidth + dpToPx(16);
        // Ticks at 210° to 305° for values -50 to -12, labelled at -50, -40, -30 and -20 and
        // centred using the width of "-10".
        for (int i = 0; i < 20; i++) {
            if (i % 5 == 0) {
                canvas.drawText(String.valueOf(i * 2 - 50), xPivot1, yPivot1, wrongTextPaint);
                wrongLinePaint.setStrokeWidth( dpToPx(1.5f));
                canvas.drawLine(widthCenter, widthCenter - radius, heightCenter, heightCenter - radius + dpToPx(18), wrongLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            } else {
                wrongLinePaint.setStrokeWidth(1);
                canvas.drawLine(widthCenter, widthCenter - radius + dpToPx(3), heightCenter, heightCenter - radius + dpToPx(15), wrongLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            }
            canvas.restore();
            canvas.rotate(5f, widthCenter, heightCenter);
        }
        int xPivotZERO = widthCenter - (int) rightTextPaint.measureText("0") / 2;
        int yPivotZERO = heightCenter - radius + textWidth + dpToPx(16);

        // Ticks at 310° to 360° in the right colour for values -10 to 10; -10 and 10 reuse the
        // pivots measured for their own texts, and 0 uses one measured for "0".
        for (int i = 0; i <= 10; i++) {
            if (i % 5 == 0) {

                if (i == 0)
                    canvas.drawText(String.valueOf(i * 2 - 10), xPivot1, yPivot1, rightTextPaint);
                else if (i == 10)
                    canvas.drawText(String.valueOf(i * 2 - 10), xPivot, yPivot, rightTextPaint);
                else
                    canvas.drawText(String.valueOf(i * 2 - 10), xPivotZERO, yPivotZERO, rightTextPaint);
                rightLinePaint.setStrokeWidth(dpToPx(1.5f));
                canvas.drawLine(widthCenter, widthCenter - radius, heightCenter, heightCenter - radius + dpToPx(18), rightLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            } else {
                rightLinePaint.setStrokeWidth(1);
                canvas.drawLine(widthCenter, widthCenter - radius + dpToPx(3), heightCenter, heightCenter - radius + dpToPx(15), rightLinePaint);
                canvas.save();
                canvas.translate(0, textWidth);
            }
            canvas.restore();
            canvas.rotate(5f, widthCenter, heightCenter);
        }
        // Pops the first save, undoing the bearing and all step rotations.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller side; e.g. exactly 300 wide with at most 500 high gives a 300 by 300
        // view.
        int measuredWidth = measureSize(widthMeasureSpec);
        int measuredHeight = measureSize(heightMeasureSpec);
        int d = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(d, d);
    }


    private int measureSize(int l) {
        int specMode = MeasureSpec.getMode(l);
        int specSize = MeasureSpec.getSize(l);

        // UNSPECIFIED falls back to 200px; AT_MOST and EXACTLY both take the full offered size.
        if (specMode == MeasureSpec.UNSPECIFIED) {
            return 200;
        } else {
            return specSize;
        }

    }

    public void setBearing(float bearing) {
        this.bearing = bearing;

        // Only stores and announces the angle; it is drawn on the next onDraw.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
    }

    /**
     * Convert the DP value to PX
     *
     * @param dp DP value
     * @return PX value
     */
    private int dpToPx(float dp) {

        // A density of 0 marks the cache as empty.
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        // Rounds to the nearest pixel: at density 3, 1.5dp gives 4.5 + 0.5 = 5px and 16dp gives
        // 48px.
        return (int) (dp * density + 0.5f);
    }
}
