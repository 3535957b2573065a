/*
 * Stand-in for a MIDI instrument (javax.sound.midi's Instrument, ported to Android), under the
 * name the obfuscated build gives it: wraps the JDK's instrument.
 */
package e.a.a.a.a;

import javax.sound.midi.Instrument;

public class a_2 {

    public final Instrument instrument;

    public a_2(Instrument instrument) {
        this.instrument = instrument;
    }

    /**
     * @return the bank and program that select this instrument
     */
    public Patch e() {
        return new Patch(instrument.getPatch().getProgram());
    }

    public static final class Patch {

        private final int program;

        Patch(int program) {
            this.program = program;
        }

        /**
         * @return the program number
         */
        public int b() {
            return program;
        }
    }
}
