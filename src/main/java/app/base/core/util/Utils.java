/*
 * Static helpers that fetch the application context from AppContextHolder on every call, for
 * density-based pixel conversion, linear mapping and string lookup.
 */
package app.base.core.util;

import android.content.Context;

import app.core.AppContextHolder;

/**
 * Small helpers over the app context.
 */
public final class Utils {

    private Utils() {
    }

    private static Context context() {
        return AppContextHolder.getContext().getContext();
    }

    /**
     * Rounds to the nearest pixel at the display density.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 gives 8.25, then 8.75, then 8.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Linear mapping of input from inputMin..inputMax onto outMin..outMax, not clamped.
     */
    public static float interpolate(float input, float inputMin, float inputMax, float outMin, float outMax) {
        // Equal input bounds divide by zero here, giving infinity or NaN as float division does.
        return outMin + (input - inputMin) * (outMax - outMin) / (inputMax - inputMin);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }
}
