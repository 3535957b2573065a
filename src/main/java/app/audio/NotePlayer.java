/*
 * Plays notes on the shared ToneEngine at full velocity 127, tracking which note numbers are
 * sounding so that repeated starts or stops are ignored.
 */
package app.audio;

import java.util.Arrays;

public class NotePlayer {

    private ToneEngine engine;
    private boolean[] playing;

    public NotePlayer() {
        // The array is indexed by note number, so callers must pass 0 to 99 or get an
        // ArrayIndexOutOfBoundsException.
        playing = new boolean[100];

        engine = ToneEngine.getInstance();
    }

    public void startNote(int noteNumber) {
        if (!playing[noteNumber]) {
            engine.startTone(noteNumber, 127);
            playing[noteNumber] = true;
        }
    }

    public void stopNote(int noteNumber) {
        if (playing[noteNumber]) {
            engine.stopTone(noteNumber);
            playing[noteNumber] = false;
        }
    }

    public void stopAll() {
        Arrays.fill(playing, false);
        engine.stopAll();
    }

}
