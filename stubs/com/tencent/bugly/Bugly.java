/*
 * Stand-in for Bugly, a remote crash-report service: logs the settings it is started with.
 * Nothing is sent anywhere.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Log.i("Bugly", "init " + appId + " debug=" + debug + " channel=" + strategy.getAppChannel()
                + " version=" + strategy.getAppVersion());
    }
}
