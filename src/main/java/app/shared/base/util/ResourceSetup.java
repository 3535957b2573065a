/*
 * Forces a font scale of 1 on both the given resources and the application's own, so text sizes
 * ignore the system font setting.
 */
package app.shared.base.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps text at its designed size whatever font scale the system is set to.
 */
public final class ResourceSetup {

    private ResourceSetup() {
    }

    public static void apply(Application application, Resources resources) {
        resetFontScale(resources);
        resetFontScale(application.getResources());
    }

    private static void resetFontScale(Resources resources) {
        // Works on a copy of the configuration, and calls updateConfiguration only when the scale
        // differs, so resources already at 1 are left untouched.
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
