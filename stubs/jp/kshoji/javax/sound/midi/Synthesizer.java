/*
 * Stand-in for the MIDI synthesizer API of javax.sound.midi's Android port: the members ToneEngine
 * calls.
 */
package jp.kshoji.javax.sound.midi;

public interface Synthesizer {

    /**
     * Opens the synthesizer and starts its sound.
     */
    void open();

    /**
     * @return the MIDI channels
     */
    MidiChannel[] getChannels();

    /**
     * @return the soundbank the synthesizer comes with
     */
    Soundbank getDefaultSoundbank();

    /**
     * Loads an instrument so that a channel can play it.
     */
    boolean loadInstrument(Instrument instrument);
}
