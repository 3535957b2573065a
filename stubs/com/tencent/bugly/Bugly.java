/*
 * Stand-in for Bugly, a remote crash-report service: keeps the settings it is started with and logs
 * them. Nothing is sent anywhere.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private static BuglyStrategy strategy;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Bugly.strategy = strategy;
        Log.i("Bugly", "init " + appId + " debug=" + debug + " channel=" + strategy.getAppChannel()
                + " version=" + strategy.getAppVersion());
    }

    public static BuglyStrategy getStrategy() {
        return strategy;
    }
}
