/*
 * Stand-in for a soundbank reader (SF2, ported to Android), under the name the obfuscated build
 * gives it: the JDK reads the soundbank.
 */
package c.a.a.a.a.a;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

import e.a.a.a.a.a_2;
import e.a.a.a.a.k;

public class n0 implements k.Soundbank {

    private final Soundbank soundbank;

    public n0(InputStream in) throws IOException, InvalidMidiDataException {
        this(MidiSystem.getSoundbank(new BufferedInputStream(in)));
    }

    n0(Soundbank soundbank) {
        this.soundbank = soundbank;
    }

    @Override
    public a_2[] a() {
        Instrument[] instruments = soundbank.getInstruments();
        a_2[] result = new a_2[instruments.length];
        for (int i = 0; i < instruments.length; i++) {
            result[i] = new a_2(instruments[i]);
        }
        return result;
    }
}
