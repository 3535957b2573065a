package app.audio;

import android.content.Context;

import cn.sherlock.com.sun.media.sound.SF2Soundbank;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

import app.core.AppContextHolder;

import jp.kshoji.javax.sound.midi.Instrument;
import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.Synthesizer;

/**
 * Process-wide singleton that sends note events to one channel of the synth built in the
 * constructor.
 */
public class ToneEngine {

    private MidiChannel[] channels;
    private Synthesizer synth;
    private int channel;
    private static volatile ToneEngine instance;

    private ToneEngine() {
        this(AppContextHolder.getContext().getContext(), 0);
    }

    /**
     * Loads the soundbank from the asset b.mp3. If that throws, it falls back to the synth's own
     * soundbank. Only the first instrument is used, and it is applied to channel c.
     */
    private ToneEngine(Context context, int c) {
        channel = c;
        synth = new SoftSynthesizer();
        synth.open();
        channels = synth.getChannels();

        Instrument[] instruments;
        try {
            SF2Soundbank soundbank = new SF2Soundbank(context.getAssets().open("b.mp3"));
            instruments = soundbank.getInstruments();
        } catch (Exception exception) {
            instruments = synth.getDefaultSoundbank().getInstruments();
            exception.printStackTrace();
        }

        // instruments must be non-empty here, or this throws.
        Instrument instrument = instruments[0];
        synth.loadInstrument(instrument);

        channels[c].programChange(instrument.getPatch().getProgram());
    }

    void startTone(int noteNumber, int velocity) {
        channels[channel].noteOn(noteNumber, velocity);
    }

    void stopTone(int noteNumber) {
        channels[channel].noteOff(noteNumber);
    }

    void stopAll() {
        channels[channel].allNotesOff();
    }

    /**
     * Double-checked locking. instance is volatile so other threads see a fully built engine. The
     * first call needs AppContextHolder to be set already.
     */
    public static ToneEngine getInstance() {
        if (instance == null) {
            synchronized (ToneEngine.class) {
                if (instance == null) {
                    instance = new ToneEngine();
                }
            }
        }

        return instance;
    }
}
