/*
 * Pairs a string index with the note number that touching that position plays.
 */
package com.evtavan.violinplayer.player;

public class NotePosition {
    public int stringIndex;
    public int midiNote;

    public NotePosition(int stringIndex, int midiNote) {
        this.stringIndex = stringIndex;
        this.midiNote = midiNote;
    }
}
