/*
 * Stand-in for a MIDI channel (javax.sound.midi's MidiChannel, ported to Android), under the name
 * the obfuscated build gives it: hands on to the JDK's channel.
 */
package e.a.a.a.a;

import javax.sound.midi.MidiChannel;

public class b_2 {

    private final MidiChannel channel;

    public b_2(MidiChannel channel) {
        this.channel = channel;
    }

    /**
     * Note on.
     */
    public void a(int note, int velocity) {
        channel.noteOn(note, velocity);
    }

    /**
     * Note off.
     */
    public void a(int note) {
        channel.noteOff(note);
    }

    /**
     * All notes off.
     */
    public void a() {
        channel.allNotesOff();
    }

    /**
     * Program change.
     */
    public void c(int program) {
        channel.programChange(program);
    }
}
