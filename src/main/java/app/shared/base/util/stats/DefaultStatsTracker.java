/*
 * Writes each session start to the log under the StatsTracker tag, where the player test reads it
 * back.
 */
package app.shared.base.util.stats;

import android.util.Log;

/**
 * Logs every session start it is told of, with its name and time.
 */
public class DefaultStatsTracker implements StatsTracker {

    @Override
    public void onSessionStart(String name, long time) {
        Log.i("StatsTracker", "session start: " + name + " at " + time);
    }
}
