package app.audio;

import android.content.Context;

import c.a.a.a.a.a.n0;
import c.a.a.a.a.a.p1;

import app.core.AppContextHolder;

import e.a.a.a.a.k;

/**
 * Process-wide singleton that sends note events to one channel of the synth built in the
 * constructor.
 */
public class ToneEngine {

    private e.a.a.a.a.b_2[] engines;
    private k synth;
    private int channel;
    private static volatile ToneEngine instance;

    private ToneEngine() {
        this(AppContextHolder.getContext().getContext(), 0);
    }

    /**
     * Loads samples from the asset b.mp3. If that throws, it falls back to the synth's own
     * samples. Only the first sample set is used, and it is applied to channel c.
     */
    private ToneEngine(Context context, int c) {
        channel = c;
        synth = new p1();
        synth.b();
        engines = synth.a();

        e.a.a.a.a.a_2[] samples;
        try {
            n0 soundFontLoader = new n0(context.getAssets().open("b.mp3"));
            samples = soundFontLoader.a();
        } catch (Exception exception) {
            samples = synth.c().a();
            exception.printStackTrace();
        }

        // samples must be non-empty here, or this throws.
        e.a.a.a.a.a_2 samplesForChannel = samples[0];
        synth.a(samplesForChannel);

        engines[c].c(samplesForChannel.e().b());
    }

    void startTone(int noteNumber, int velocity) {
        engines[channel].a(noteNumber, velocity);
    }

    void stopTone(int noteNumber) {
        engines[channel].a(noteNumber);
    }

    void stopAll() {
        engines[channel].a();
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
