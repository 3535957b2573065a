package app.shared.base.util.stats;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every session start it is told of, as (name, time), and logs it.
 */
public class DefaultStatsTracker implements StatsTracker {

    private final List<Pair<String, Long>> sessions = new ArrayList<>();

    @Override
    public void onSessionStart(String name, long time) {
        sessions.add(new Pair<>(name, time));
        Log.i("StatsTracker", "session start: " + name + " at " + time);
    }

    public List<Pair<String, Long>> getSessions() {
        return new ArrayList<>(sessions);
    }
}
