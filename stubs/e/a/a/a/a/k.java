/*
 * Stand-in for a MIDI synthesizer API (javax.sound.midi's Synthesizer, ported to Android), under
 * the name the obfuscated build gives it: the members ToneEngine calls.
 */
package e.a.a.a.a;

public interface k {

    /**
     * Opens the synthesizer and starts its sound.
     */
    void b();

    /**
     * @return the MIDI channels
     */
    b_2[] a();

    /**
     * @return the soundbank the synthesizer comes with
     */
    Soundbank c();

    /**
     * Loads an instrument so that a channel can play it.
     */
    boolean a(a_2 instrument);

    /**
     * A set of instruments.
     */
    interface Soundbank {
        a_2[] a();
    }
}
