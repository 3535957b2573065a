/*
 * Robolectric test that launches the app the way a home screen does, then renders every window it
 * opened into one PNG. It resolves the launcher activity through the package manager, drives it
 * through setup, lets the looper run, and counts the windows left on screen. endAnimations and
 * writeScreen turn the live view trees into a still image.
 */
package com.evtavan.violinplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a device does: the launcher activity found through the
 * manifest, the application created by the host. What the launch shows is written to
 * target/launch.png. On a first run that is the splash screen under the privacy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asking the package manager for this package's CATEGORY_LAUNCHER activity makes the test
        // follow the manifest instead of naming an activity class.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // Making the intent explicit gives the activity the same intent a device would deliver.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and becoming visible.
        Robolectric.buildActivity(activityClass, main).setup();
        TestSupport.idle(500);

        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        File png = new File("target/launch.png");
        writeScreen(windows, png);
        System.out.println("launched " + launcher.activityInfo.name + ", screen written to " + png.getAbsolutePath());
        // the activity's window and the privacy dialog's own window over it
        assertEquals(2, windows.size());
    }

    /**
     * The host draws no frames, so a view animation would stay at its first frame: show where
     * each one ends.
     */
    private static void endAnimations(View view) {
        if (view.getAnimation() != null) {
            // A start time far in the past makes the animation report itself finished on the next
            // draw; dividing MIN_VALUE by 4 keeps the elapsed-time subtraction from overflowing a
            // long.
            view.getAnimation().setStartTime(Long.MIN_VALUE / 4);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    /**
     * Draws every window, in the order they were added, at its place on the screen.
     */
    static void writeScreen(List<View> windows, File png) throws Exception {
        View first = windows.get(0);
        // The first window, the activity's own, sets the size of the image, and later windows are
        // drawn over it.
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        for (View window : windows) {
            endAnimations(window);
            window.getLocationOnScreen(at);
            // save and restore undo each window's translation, so offsets do not add up from one
            // window to the next.
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
