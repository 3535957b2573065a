/*
 * Opens the named SharedPreferences once, in the constructor, and returns that same instance on
 * every call.
 */
package com.evtavan.violinplayer.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Backs the settings with the SharedPreferences file of the given name and mode.
 */
public class AppSettingsImpl implements AppSettings {

    private final SharedPreferences preferences;

    public AppSettingsImpl(Context context, String name, int mode) {
        // The tests reach this store as the file AppSettingPre in private mode.
        preferences = context.getSharedPreferences(name, mode);
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }
}
