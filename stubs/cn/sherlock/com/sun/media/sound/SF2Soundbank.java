/*
 * Stand-in for the Android port of the JDK's SF2 soundbank reader: the JDK reads the soundbank.
 */
package cn.sherlock.com.sun.media.sound;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

import jp.kshoji.javax.sound.midi.Instrument;
import jp.kshoji.javax.sound.midi.Soundbank;

public class SF2Soundbank implements Soundbank {

    private final javax.sound.midi.Soundbank soundbank;

    public SF2Soundbank(InputStream in) throws IOException, InvalidMidiDataException {
        // Any format a JDK soundbank reader knows passes here, such as DLS; the real class reads
        // only SF2.
        this(MidiSystem.getSoundbank(new BufferedInputStream(in)));
    }

    SF2Soundbank(javax.sound.midi.Soundbank soundbank) {
        this.soundbank = soundbank;
    }

    @Override
    public Instrument[] getInstruments() {
        javax.sound.midi.Instrument[] instruments = soundbank.getInstruments();
        Instrument[] result = new Instrument[instruments.length];
        for (int i = 0; i < instruments.length; i++) {
            result[i] = new Instrument(instruments[i]);
        }
        return result;
    }
}
