/*
 * Holds one process-wide set of registered activities, backed by a WeakHashMap, so the set keeps
 * no strong reference to an activity.
 */
package app.shared.base.util.bus;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The set of activities registered with the bus. A finished activity that was never unregistered
 * drops out once it is collected.
 */
public final class ActivityBus {

    private static final ActivityBus instance = new ActivityBus();

    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private ActivityBus() {
    }

    public static ActivityBus getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        // A second register of the same activity leaves a single entry, and one unregister removes
        // it.
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
