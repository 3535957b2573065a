/*
 * Stand-in for Bugly's CrashReport: logs a caught exception instead of reporting it.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class CrashReport {

    private CrashReport() {
    }

    public static void postCatchedException(Throwable e) {
        Log.e("CrashReport", "caught exception", e);
    }
}
