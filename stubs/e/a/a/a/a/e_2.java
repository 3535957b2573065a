/*
 * Stand-in for the MIDI API's checked exception (javax.sound.midi's MidiUnavailableException,
 * ported to Android), under the name the obfuscated build gives it.
 */
package e.a.a.a.a;

public class e_2 extends Exception {
}
