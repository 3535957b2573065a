/*
 * Typed getters and setters over the SharedPreferences of the AppSettings service, fetched from
 * AppContextHolder on each call, so every read and write goes through whichever service is
 * registered at that moment.
 */
package app.storage;

import android.content.SharedPreferences;

import com.evtavan.violinplayer.setting.AppSettings;

import app.core.AppContextHolder;

/**
 * Reads and writes the app's settings store, the AppSettings service that the application
 * registered. The store is looked up on every call, so this singleton holds no state.
 */
public final class Preferences {

    private static final Preferences instance = new Preferences();

    private Preferences() {
    }

    public static Preferences getInstance() {
        return instance;
    }

    private SharedPreferences store() {
        return AppContextHolder.getContext().getService(AppSettings.class).getPreferences();
    }

    public String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background but updates the in-memory store at once, so a
        // read right after a put sees the new value.
        store().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        store().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        // Hands the boolean to the put overload that takes a boolean.
        put(key, value);
    }
}
