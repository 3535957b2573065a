/*
 * Exercises the custom widgets inside real app screens under Robolectric's native graphics mode,
 * so drawing produces actual pixels and canvas matrices. Views are drawn into bitmaps, or into a
 * Canvas subclass, and the result is sampled. The checks are a corner pixel for the foreground
 * layout, the canvas matrix when a dial label is drawn, the typeface of an icon text view, and
 * whether a loading dialog survives a back key.
 */
package com.evtavan.violinplayer;

import static com.evtavan.violinplayer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evtavan.violinplayer.player.LingXinPlayerActivity;
import com.evtavan.violinplayer.startup.LingXinMainActivity;
import com.evtavan.violinplayer.widget.IconFont;
import com.evtavan.violinplayer.widget.LingXinCompassView;
import com.evtavan.violinplayer.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shared widgets, where the app's screens use them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private static int cornerPixel(View view) {
        // Draws the view at its laid-out size, so the view must already be laid out. A zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    @Test
    public void foregroundLinearLayoutDrawsItsForegroundOverItsChildren() {
        Activity menu = Robolectric.setupActivity(LingXinMainActivity.class);
        View entry = menu.findViewById(R.id.entry_player);
        assertNotNull(entry.getForeground());
        // Unpressed, the foreground leaves the corner white.
        assertEquals(Color.WHITE, cornerPixel(entry));

        entry.setPressed(true);
        int pressed = cornerPixel(entry);
        assertNotEquals(Color.WHITE, pressed);
        // Pressed, the foreground tints the corner, which lowers red below full.
        assertTrue(Color.red(pressed) < 0xff);
    }

    private static boolean showsAfterBack(LoadingDialog dialog) {
        dialog.show();
        // idle(0) runs work already posted by show() or by the key events, without moving the
        // looper's clock.
        idle(0);
        // A Dialog starts tracking back on key down and acts on key up, so both events are needed.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        return dialog.isShowing();
    }

    @Test
    public void loadingDialogSwallowsBackOnlyWhenNotCancelable() {
        Activity menu = Robolectric.setupActivity(LingXinMainActivity.class);
        assertTrue(showsAfterBack(new LoadingDialog(menu, false)));
        assertFalse(showsAfterBack(new LoadingDialog(menu, true)));
    }

    @Test
    public void iconfontTextViewShowsItsTextInTheIconFont() {
        Activity player = Robolectric.setupActivity(LingXinPlayerActivity.class);
        TextView record = player.findViewById(R.id.record);
        // The typeface must exist first. Otherwise both sides could be null and the equality would
        // pass without proving anything.
        assertNotNull(IconFont.INSTANCE.getTypeface());
        assertEquals(IconFont.INSTANCE.getTypeface(), record.getTypeface());
    }

    @Test
    public void compassDialTurnsBackByTheBearing() {
        Activity menu = Robolectric.setupActivity(LingXinMainActivity.class);
        // Built outside any layout, so it is measured and laid out by hand at 240 by 240 before
        // drawing.
        LingXinCompassView compass = new LingXinCompassView(menu);
        compass.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        compass.layout(0, 0, 240, 240);
        compass.setBearing(30);
        float[] labelTwenty = new float[9];
        // The overriding canvas copies its current matrix at the moment "20" is drawn, then draws
        // as usual.
        compass.draw(new Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("20".equals(text)) {
                    getMatrix().getValues(labelTwenty);
                }
                super.drawText(text, x, y, paint);
            }
        });
        // "20" stands 25 degrees clockwise on the dial, which turns back by the bearing
        double angle = Math.toDegrees(Math.atan2(labelTwenty[Matrix.MSKEW_Y], labelTwenty[Matrix.MSCALE_X]));
        // atan2(skewY, scaleX) of a rotation matrix gives its angle: 25 − 30 = −5 degrees.
        assertEquals(-5, angle, 0.01);
    }
}
