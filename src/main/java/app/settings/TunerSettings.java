/*
 * Contract for tuner configuration: debug and payment flags, pitch and sampling settings, user
 * identity and the instrument.
 */
package app.settings;

import com.evtavan.violinplayer.tuner.instrument.Instrument;

public interface TunerSettings {
    void setDebugMode(boolean newMode);

    int getTunerMode();

    int getStandHz();

    int getSampleDuration();

    void markPaid();

    String getUserName();

    void setLastPayDate();

    Instrument getInstrument();

    String getUnionId();
}
