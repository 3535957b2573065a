/*
 * Stand-in for the MIDI instrument of javax.sound.midi's Android port: wraps the JDK's instrument.
 */
package jp.kshoji.javax.sound.midi;

public class Instrument {

    public final javax.sound.midi.Instrument instrument;

    public Instrument(javax.sound.midi.Instrument instrument) {
        this.instrument = instrument;
    }

    /**
     * @return the bank and program that select this instrument
     */
    public Patch getPatch() {
        // Drops the bank; keeps only the program.
        return new Patch(instrument.getPatch().getProgram());
    }
}
