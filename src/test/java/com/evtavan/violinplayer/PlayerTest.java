/*
 * Robolectric tests of the player screen that listen to the audio it produces. Every 16-bit buffer
 * written to an AudioTrack at 44100 Hz is copied into a ring of the last 8192 samples, and level
 * measures one frequency in that ring. A note counts as sounding when its MIDI pitch stands out
 * above a fixed threshold. touch sends multi-finger gestures at cells of the violin view, and the
 * other tests check the landscape, record and fullscreen controls.
 */
package com.evtavan.violinplayer;

import static com.evtavan.violinplayer.TestSupport.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.evtavan.violinplayer.player.LingXinPlayerActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;

/**
 * The player: what the synthesizer's AudioTrack receives is listened to, note by note.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static final int RATE = 44100;
    /** The last samples that the synthesizer's track received. */
    private final short[] heard = new short[8192];
    /**
     * Count of samples written so far; modulo the ring's length it is the slot for the next sample
     * and, once the ring has wrapped, the oldest one.
     */
    private int heardEnd;
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = this::onAudio;

    private ActivityController<LingXinPlayerActivity> controller;
    private LingXinPlayerActivity player;

    private synchronized void onAudio(AudioTrack track, byte[] data, android.media.AudioFormat format) {
        // Only the track at this rate is recorded, so other tracks do not mix into the ring.
        if (track.getSampleRate() != RATE) {
            return;
        }
        for (int i = 0; i + 1 < data.length; i += 2) {
            // Each pair of bytes is one little-endian 16-bit sample: the low byte is masked to
            // stay unsigned and the high byte keeps its sign, so bytes 0x34 then 0x12 give 0x1234.
            heard[heardEnd++ % heard.length] = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
        }
    }

    /** Strength of one frequency in what was heard last, a Hann-windowed DFT bin. */
    private synchronized double level(double frequency) {
        double re = 0, im = 0;
        int n = heard.length;
        for (int i = 0; i < n; i++) {
            // Reads the ring oldest first and weights it with a Hann window, which tapers the ends
            // and keeps a neighbouring note's energy out of this bin.
            double sample = heard[(heardEnd + i) % n] * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / n));
            re += sample * Math.cos(2 * Math.PI * frequency * i / RATE);
            im += sample * Math.sin(2 * Math.PI * frequency * i / RATE);
        }
        // Dividing by n makes the value independent of the window length; 8192 samples at 44100 Hz
        // span about 0.19 s, so only the most recent sound counts.
        return Math.hypot(re, im) / n;
    }

    private static double midiHz(int note) {
        // Equal-tempered pitch with MIDI 69 at 440 Hz: note 64 gives 440 × 2^(-5/12), about 329.6
        // Hz, and note 57 gives 220 Hz.
        return 440 * Math.pow(2, (note - 69) / 12.0);
    }

    @Before
    public void setUp() {
        ShadowAudioTrack.addAudioDataListener(listener);
        // The listener is added before the activity is built, so audio is captured from the
        // activity's first moment.
        controller = Robolectric.buildActivity(LingXinPlayerActivity.class).setup();
        player = controller.get();
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    /** Puts one finger on each cell, as one gesture on the violin. */
    private void touch(int action, int... cellIds) {
        View violin = player.findViewById(R.id.violin);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[cellIds.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[cellIds.length];
        for (int i = 0; i < cellIds.length; i++) {
            View cell = player.findViewById(cellIds[i]);
            View column = (View) cell.getParent();
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Points are in the violin view's coordinates: the column's offset within the violin
            // plus the middle of the cell within its column.
            coords[i].x = column.getLeft() + column.getWidth() / 2f;
            coords[i].y = cell.getTop() + cell.getHeight() / 2f;
        }
        long now = SystemClock.uptimeMillis();
        // One event carries every finger at once, and each pointer id matches its index.
        MotionEvent event = MotionEvent.obtain(now, now, action, cellIds.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        violin.dispatchTouchEvent(event);
        event.recycle();
    }

    private boolean sounding(int note) {
        return level(midiHz(note)) > 50;
    }

    @Test
    public void touchingACellSoundsItsNoteUntilTheFingerLifts() {
        touch(MotionEvent.ACTION_DOWN, R.id.string2pos3);
        runFor(0.5);
        // Cell string2pos3 plays MIDI 64 and must not bring in 62, two semitones below.
        assertTrue("MIDI 64 sounds", sounding(64));
        assertFalse(sounding(62));

        touch(MotionEvent.ACTION_UP, R.id.string2pos3);
        runFor(0.75);
        assertFalse("MIDI 64 stopped", sounding(64));
    }

    @Test
    public void twoFingersOnOneStringSoundOnlyTheHigherNote() {
        touch(MotionEvent.ACTION_DOWN, R.id.string2pos1);
        // ACTION_POINTER_DOWN with index 1 shifted in tells the view that the second pointer, on
        // string2pos3, has just landed while string2pos1 stays down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                R.id.string2pos1, R.id.string2pos3);
        runFor(0.75);
        assertTrue(sounding(64));
        assertFalse("the lower note on the same string is silent", sounding(62));
    }

    @Test
    public void twoFingersOnDifferentStringsSoundBoth() {
        touch(MotionEvent.ACTION_DOWN, R.id.string1pos3, R.id.string2pos3);
        runFor(0.5);
        assertTrue(sounding(57));
        assertTrue(sounding(64));
    }

    @Test
    public void leavingTheScreenSilencesEveryNote() {
        touch(MotionEvent.ACTION_DOWN, R.id.string1pos3, R.id.string2pos3);
        runFor(0.5);
        assertTrue(sounding(57));

        // Pausing the activity while the fingers are still down must stop both notes.
        controller.pause();
        runFor(0.75);
        assertFalse(sounding(57));
        assertFalse(sounding(64));
    }

    @Test
    public void landscapeSwitchTurnsEveryCellAndBack() {
        Switch land = player.findViewById(R.id.switch_land);
        land.setChecked(true);
        assertCellRotation(90);
        land.setChecked(false);
        assertCellRotation(0);
    }

    private void assertCellRotation(float degrees) {
        ViewGroup violin = player.findViewById(R.id.violin);
        for (int s = 0; s < violin.getChildCount(); s++) {
            ViewGroup column = (ViewGroup) violin.getChildAt(s);
            for (int p = 0; p < column.getChildCount(); p++) {
                assertEquals(degrees, column.getChildAt(p).getRotation(), 0f);
            }
        }
    }

    @Test
    public void recordButtonShowsPauseAndTheRedDot() {
        TextView record = player.findViewById(R.id.record);
        record.performClick();
        assertEquals(player.getString(R.string.record_pause), record.getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.record_dot).getVisibility());
    }

    @Test
    public void fullscreenSwitchOnGoesImmersiveAndOffStartsASession() {
        Switch fullscreen = player.findViewById(R.id.switch_fullscreen);
        View decor = player.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        fullscreen.setChecked(true);
        // Only the two fullscreen flags are compared, so any other system UI flags the switch sets
        // do not matter.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));

        // Counting the log lines first lets the test require exactly one new session-start entry
        // when the switch is turned off.
        int logged = ShadowLog.getLogsForTag("StatsTracker").size();
        fullscreen.setChecked(false);
        List<ShadowLog.LogItem> sessions = ShadowLog.getLogsForTag("StatsTracker");
        assertEquals(logged + 1, sessions.size());
        assertTrue(sessions.get(logged).msg.startsWith("session start: " + LingXinPlayerActivity.class.getName() + " at "));
    }
}
