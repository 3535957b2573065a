/*
 * Static holder for the process-wide AppContext; getContext returns null until setContext runs.
 */
package app.core;

public final class AppContextHolder {

    private static AppContext context;

    public static AppContext getContext() {
        return context;
    }

    public static void setContext(AppContext context) {
        AppContextHolder.context = context;
    }
}
