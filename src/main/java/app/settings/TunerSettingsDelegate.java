/*
 * Implements TunerSettings by forwarding to the SettingsStore singleton. The user name and union
 * id are read directly from Preferences instead, and the instrument is looked up by a fixed name.
 */
package app.settings;

import app.storage.Preferences;

import com.evtavan.violinplayer.tuner.instrument.Instrument;
import com.evtavan.violinplayer.tuner.instrument.InstrumentCatalog;

public class TunerSettingsDelegate implements TunerSettings {

    @Override
    public void setDebugMode(boolean newMode) {
        SettingsStore.getInstance().setDebugMode(newMode);
    }

    @Override
    public int getTunerMode() {
        return SettingsStore.getInstance().getTunerMode();
    }

    @Override
    public int getStandHz() {
        return SettingsStore.getInstance().getStandHz();
    }

    @Override
    public int getSampleDuration() {
        return SettingsStore.getInstance().getSampleDuration();
    }

    @Override
    public void markPaid() {
        SettingsStore.getInstance().setPaymentFlag(true);
    }

    @Override
    public String getUserName() {
        // Returns null when no user name has been stored.
        return Preferences.getInstance().getString("VIOLIN_TUNER_WX_USER_NAME", null);
    }

    @Override
    public Instrument getInstrument() {
        // Ignores stored settings and always asks the catalog for the fixed name "ukelele".
        return InstrumentCatalog.Companion.forName("ukelele");
    }

    @Override
    public void setLastPayDate() {
        // Records the current epoch time in milliseconds.
        SettingsStore.getInstance().setLastPayDate(System.currentTimeMillis());
    }

    @Override
    public String getUnionId() {
        return Preferences.getInstance().getString("VIOLIN_TUNER_WX_USER_UNIONID", null);
    }

}
