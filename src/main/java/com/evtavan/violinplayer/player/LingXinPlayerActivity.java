/*
 * Turns multi-finger touches on a violin view into note starts and stops through a NotePlayer.
 * onCreate creates the player, and setupNoteGrid maps 32 position views to a string index and a
 * note number and installs the touch listener. On each down or move event, updateActiveNotes
 * hit-tests every pointer with findPositionAt, keeps the highest note per string, and diffs that
 * set against activeNotes so that only changed notes are started or stopped. Lift, cancel, pause
 * and destroy all call stopAll. One switch enters immersive mode when checked, and another rotates
 * the position views by 90 degrees or back.
 */
package com.evtavan.violinplayer.player;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.evtavan.violinplayer.R;
import com.evtavan.violinplayer.startup.BaseActivity;

import app.audio.NotePlayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class LingXinPlayerActivity extends BaseActivity {

    /**
     * Assigned in onCreate and null before that, which is why onPause and onDestroy check it.
     */
    private NotePlayer noteSender;
    /**
     * Filled once by setupNoteGrid; its keys are the views that findPositionAt hit-tests and that
     * the rotation switch turns.
     */
    private HashMap<View, NotePosition> viewPositions = new HashMap<>();
    /**
     * Holds the note numbers now sounding; updateActiveNotes replaces it with a whole new set, and
     * lift or cancel empties it after stopAll.
     */
    private HashSet<Integer> activeNotes = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Created before the grid so the touch listener and the lifecycle callbacks find it set.
        noteSender = new NotePlayer();
        setupNoteGrid();
        Switch fullscreen = findViewById(R.id.switch_fullscreen);
        fullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyImmersiveMode();
                } else {
                    registerBus();
                }
            }
        });
        Switch land = findViewById(R.id.switch_land);
        land.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean land) {
                if (land) {
                    rotateStringViews();
                } else {
                    resetStringViews();
                }
            }
        });
        final TextView recordButton = findViewById(R.id.record);
        final View recordDot = findViewById(R.id.record_dot);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordButton.setText(R.string.record_pause);
                recordDot.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupNoteGrid() {
        // Local names count strings from 0 while the ids count from 1, so string0 variables hold
        // string1 ids, and so on.
        View string0pos1 = findViewById(R.id.string1pos1);
        View string0pos2 = findViewById(R.id.string1pos2);
        View string0pos3 = findViewById(R.id.string1pos3);
        View string0pos4 = findViewById(R.id.string1pos4);
        View string0pos5 = findViewById(R.id.string1pos5);
        View string0pos6 = findViewById(R.id.string1pos6);
        View string0pos7 = findViewById(R.id.string1pos7);
        View string0pos8 = findViewById(R.id.string1pos8);

        View string1pos1 = findViewById(R.id.string2pos1);
        View string1pos2 = findViewById(R.id.string2pos2);
        View string1pos3 = findViewById(R.id.string2pos3);
        View string1pos4 = findViewById(R.id.string2pos4);
        View string1pos5 = findViewById(R.id.string2pos5);
        View string1pos6 = findViewById(R.id.string2pos6);
        View string1pos7 = findViewById(R.id.string2pos7);
        View string1pos8 = findViewById(R.id.string2pos8);

        View string2pos1 = findViewById(R.id.string3pos1);
        View string2pos2 = findViewById(R.id.string3pos2);
        View string2pos3 = findViewById(R.id.string3pos3);
        View string2pos4 = findViewById(R.id.string3pos4);
        View string2pos5 = findViewById(R.id.string3pos5);
        View string2pos6 = findViewById(R.id.string3pos6);
        View string2pos7 = findViewById(R.id.string3pos7);
        View string2pos8 = findViewById(R.id.string3pos8);

        View string3pos1 = findViewById(R.id.string4pos1);
        View string3pos2 = findViewById(R.id.string4pos2);
        View string3pos3 = findViewById(R.id.string4pos3);
        View string3pos4 = findViewById(R.id.string4pos4);
        View string3pos5 = findViewById(R.id.string4pos5);
        View string3pos6 = findViewById(R.id.string4pos6);
        View string3pos7 = findViewById(R.id.string4pos7);
        View string3pos8 = findViewById(R.id.string4pos8);


        // Each string spans eight consecutive note numbers and starts on the previous string's
        // last one, so 62, 69 and 76 each appear on two strings; a set holds such a note once.
        viewPositions.put(string0pos1, new NotePosition(0, 55));
        viewPositions.put(string0pos2, new NotePosition(0, 56));
        viewPositions.put(string0pos3, new NotePosition(0, 57));
        viewPositions.put(string0pos4, new NotePosition(0, 58));
        viewPositions.put(string0pos5, new NotePosition(0, 59));
        viewPositions.put(string0pos6, new NotePosition(0, 60));
        viewPositions.put(string0pos7, new NotePosition(0, 61));
        viewPositions.put(string0pos8, new NotePosition(0, 62));

        viewPositions.put(string1pos1, new NotePosition(1, 62));
        viewPositions.put(string1pos2, new NotePosition(1, 63));
        viewPositions.put(string1pos3, new NotePosition(1, 64));
        viewPositions.put(string1pos4, new NotePosition(1, 65));
        viewPositions.put(string1pos5, new NotePosition(1, 66));
        viewPositions.put(string1pos6, new NotePosition(1, 67));
        viewPositions.put(string1pos7, new NotePosition(1, 68));
        viewPositions.put(string1pos8, new NotePosition(1, 69));

        viewPositions.put(string2pos1, new NotePosition(2, 69));
        viewPositions.put(string2pos2, new NotePosition(2, 70));
        viewPositions.put(string2pos3, new NotePosition(2, 71));
        viewPositions.put(string2pos4, new NotePosition(2, 72));
        viewPositions.put(string2pos5, new NotePosition(2, 73));
        viewPositions.put(string2pos6, new NotePosition(2, 74));
        viewPositions.put(string2pos7, new NotePosition(2, 75));
        viewPositions.put(string2pos8, new NotePosition(2, 76));

        viewPositions.put(string3pos1, new NotePosition(3, 76));
        viewPositions.put(string3pos2, new NotePosition(3, 77));
        viewPositions.put(string3pos3, new NotePosition(3, 78));
        viewPositions.put(string3pos4, new NotePosition(3, 79));
        viewPositions.put(string3pos5, new NotePosition(3, 80));
        viewPositions.put(string3pos6, new NotePosition(3, 81));
        viewPositions.put(string3pos7, new NotePosition(3, 82));
        viewPositions.put(string3pos8, new NotePosition(3, 83));

        View violin = findViewById(R.id.violin);

        violin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // getActionMasked strips the pointer index, so extra fingers arrive as
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                final int action = motionEvent.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                        // Move, first down and extra-finger down all rebuild the sounding set from
                        // every pointer in the event.
                        updateActiveNotes(motionEvent);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // With the last finger lifted or the gesture cancelled, everything is
                        // silenced and the set is emptied, so the next down starts all of its
                        // notes afresh.
                        noteSender.stopAll();
                        activeNotes.clear();
                        return true;

                    // A single lifted finger changes nothing here; its note stays in activeNotes
                    // and keeps sounding until the next move or down event rebuilds the set.
                    case MotionEvent.ACTION_POINTER_UP:
                    default:
                        break;
                }
                // Returning true for every action keeps this view receiving the rest of the
                // gesture.
                return true;
            }
        });
    }

    private void rotateStringViews() {
        for (Map.Entry<View, NotePosition> entry : viewPositions.entrySet()) {
            // Rotation turns each position view about its own center and leaves getTop and
            // getBottom unchanged, so findPositionAt still tests the unrotated layout bounds.
            entry.getKey().setRotation(90);
        }
    }

    private void resetStringViews() {
        for (Map.Entry<View, NotePosition> entry : viewPositions.entrySet()) {
            entry.getKey().setRotation(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noteSender != null) {
            noteSender.stopAll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noteSender != null) {
            // Silences the player whenever the activity leaves the foreground.
            noteSender.stopAll();
        }
    }

    private void updateActiveNotes(MotionEvent motionEvent) {
        try {
            // Per string only the highest touched note sounds.
            HashMap<Integer, Integer> stringToNoteMap = new HashMap<>();
            for (int i = 0; i < motionEvent.getPointerCount(); i++) {
                int x = (int) motionEvent.getX(i);
                int y = (int) motionEvent.getY(i);
                // A pointer that lands on no position adds nothing to the map.
                NotePosition notePosition = findPositionAt(x, y);

                if (notePosition != null) {
                    int midi = notePosition.midiNote;
                    // For example, fingers on string 0 at 55 and 58 first store 55, then max(58,
                    // 55) stores 58, so only 58 sounds on that string.
                    if (stringToNoteMap.containsKey(notePosition.stringIndex)) {
                        Integer existMidi = stringToNoteMap.get(notePosition.stringIndex);
                        // Only boxed ints are ever put, so after containsKey existMidi is not
                        // null; the fallback would leave midi unchanged.
                        midi = Math.max(midi, existMidi != null ? existMidi : midi);
                    }
                    stringToNoteMap.put(notePosition.stringIndex, midi);
                }
            }
            // Taking the values collapses duplicates, so two strings that give the same number
            // yield one note.
            HashSet<Integer> newNotes = new HashSet<>(stringToNoteMap.values());
            // Stops come before starts; with activeNotes {58, 64} and newNotes {58, 66}, 64 is
            // stopped, 66 started and 58 left playing.
            for (Integer note : activeNotes) {
                if (!newNotes.contains(note)) {
                    noteSender.stopNote(note);
                }
            }
            for (Integer note : newNotes) {
                if (!activeNotes.contains(note)) {
                    noteSender.startNote(note);
                }
            }
            // The field is replaced only after both loops, so neither loop iterates a set that is
            // changing.
            activeNotes = newNotes;
        } catch (Exception e) {
            // Any exception from hit-testing or the player is printed, and activeNotes keeps its
            // previous set because the assignment above is skipped.
            e.printStackTrace();
        }
    }

    private NotePosition findPositionAt(int x, int y) {
        // The first match in HashMap order is returned, and that order is unspecified, so
        // overlapping areas give no fixed winner.
        for (Map.Entry<View, NotePosition> entry : viewPositions.entrySet()) {
            View view = entry.getKey();
            // Horizontal extent comes from the string's container, vertical extent from the position view.
            View parent = (View) view.getParent();
            // Strict comparisons make a touch exactly on an edge match nothing; x and y are
            // relative to the touched violin view.
            if (x > parent.getLeft() && x < parent.getRight()) {
                if (y > view.getTop() && y < view.getBottom()) {
                    return entry.getValue();
                }
            }
        }
        // A null result means the pointer hit no position, and updateActiveNotes skips it.
        return null;
    }
}
