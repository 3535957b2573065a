/*
 * Reports the start of a session on an activity, named by its class, to whatever StatsTracker the
 * application registered, stamped with the current wall-clock time.
 */
package app.shared.base.util;

import android.app.Activity;

import app.core.AppContextHolder;
import app.shared.base.util.stats.StatsTracker;

/**
 * Records session starts with the StatsTracker that the application registered.
 */
public final class SessionTracker {

    private SessionTracker() {
    }

    public static void start(Activity activity) {
        AppContextHolder.getContext().getService(StatsTracker.class)
                .onSessionStart(activity.getClass().getName(), System.currentTimeMillis());
    }
}
