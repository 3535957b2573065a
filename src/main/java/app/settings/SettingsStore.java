/*
 * Lazily created singleton that reads and writes tuner settings in Preferences under fixed keys,
 * supplying defaults for values never stored.
 */
package app.settings;

import app.storage.Preferences;

public class SettingsStore {

    private static SettingsStore instance;

    private SettingsStore() {

    }

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }

        return instance;
    }

    /**
     * Defaults when unset: tuner mode 0, standard pitch 440, sample duration 200.
     */
    public int getTunerMode() {
        return Preferences.getInstance().getInt("setting_tuner_mode", 0);
    }

    public int getStandHz() {
        return Preferences.getInstance().getInt("setting_standhz", 440);
    }

    public int getSampleDuration() {
        return Preferences.getInstance().getInt("setting_tuner_sample_duration_130",
                200);
    }

    public void setPaymentFlag(boolean enable) {
        Preferences.getInstance().put("SETTING_PAYMENT", enable);
    }

    public void setDebugMode(boolean enable) {
        Preferences.getInstance().put("setting_debug_mode", enable);
    }

    /**
     * Stores the given time as a long, in whatever unit the caller uses.
     */
    public void setLastPayDate(long time) {
        Preferences.getInstance().put("setting_lastpay_date", time);
    }
}
