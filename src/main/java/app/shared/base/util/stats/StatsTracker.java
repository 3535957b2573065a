/*
 * Callback for usage events, looked up by the app as a registered service.
 */
package app.shared.base.util.stats;

/**
 * Receives usage events, such as the start of a session on a screen.
 */
public interface StatsTracker {

    void onSessionStart(String name, long time);
}
