/*
 * Stand-in for the MIDI channel of javax.sound.midi's Android port: hands on to the JDK's channel.
 */
package jp.kshoji.javax.sound.midi;

public class MidiChannel {

    private final javax.sound.midi.MidiChannel channel;

    public MidiChannel(javax.sound.midi.MidiChannel channel) {
        this.channel = channel;
    }

    public void noteOn(int note, int velocity) {
        channel.noteOn(note, velocity);
    }

    public void noteOff(int note) {
        channel.noteOff(note);
    }

    public void allNotesOff() {
        channel.allNotesOff();
    }

    public void programChange(int program) {
        channel.programChange(program);
    }
}
