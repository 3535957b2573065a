/*
 * Feeds the tuner's microphone through Robolectric's AudioRecord shadow with a generated sine
 * whose pitch a test can change mid-run. It then waits in real time for the key and judgement
 * texts to settle. Detection runs on real background threads, so checks use await and runFor
 * rather than the looper clock alone. tearDown takes the activity through pause, stop and destroy,
 * so its recording ends with each test. Other tests capture AudioTrack writes to inspect the
 * reference tone, drive the phone's call state, check the wake lock, and follow the refusal
 * popup's button to the intent it starts.
 */
package com.evtavan.violinplayer;

import static com.evtavan.violinplayer.TestSupport.await;
import static com.evtavan.violinplayer.TestSupport.idle;
import static com.evtavan.violinplayer.TestSupport.runFor;
import static com.evtavan.violinplayer.TestSupport.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioTrack;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.evtavan.violinplayer.tuner.LingXinTunerActivity;
import com.evtavan.violinplayer.tuner.audio.SampleRates;
import com.evtavan.violinplayer.tuner.pitch.PitchTable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The tuner, with the microphone fed a sine at a pitch that each test chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class TunerTest {

    /**
     * The sine is generated at this many samples a second, and the sleep in the source uses the
     * same rate, so reads arrive at this pace.
     */
    private static final int MIC_RATE = 22050;
    /**
     * volatile because the test thread changes it while the recording thread reads it.
     */
    private volatile double micHz = 440;
    /**
     * Carried across reads, so the sine continues between buffers without a jump.
     */
    private double phase;

    /**
     * Incremented on the recording thread. The test reads it to see whether the microphone is
     * still being polled.
     */
    private volatile int microphoneReads;

    private ActivityController<LingXinTunerActivity> controller;
    private LingXinTunerActivity tuner;
    private TextView key;
    private TextView frequency;

    /** The microphone: 16-bit samples of the chosen sine, delivered at the pace of real time. */
    private final ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
            microphoneReads++;
            // Writes two bytes a sample, low byte first (16-bit little-endian). The i + 1 < size
            // bound drops an odd trailing byte.
            for (int i = 0; i + 1 < size; i += 2) {
                // At 440 Hz the phase grows by 2π·440/22050, about 0.125 rad a sample.
                phase += 2 * Math.PI * micHz / MIC_RATE;
                // The amplitude is 12000, well inside the 32767 that a short can hold.
                short sample = (short) (Math.sin(phase) * 12000);
                data[offset + i] = (byte) sample;
                data[offset + i + 1] = (byte) (sample >> 8);
            }
            try {
                // Sleeps for as long as size bytes last: size/2 samples at 22050 a second. For
                // example, 4410 bytes is 100 ms.
                Thread.sleep(size * 1000L / 2 / MIC_RATE);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the reading thread can still see it after this
                // read returns its data.
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    @Before
    public void setUp() {
        // Set before any activity is built, so the first recording reads from this source.
        ShadowAudioRecord.setSource(microphone);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start(boolean microphoneAllowed) {
        Application app = RuntimeEnvironment.getApplication();
        if (microphoneAllowed) {
            // Without this grant the activity shows the refusal popup instead of detecting, which
            // pressSettingsButtonOfRefusal relies on.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        controller = Robolectric.buildActivity(LingXinTunerActivity.class).setup();
        tuner = controller.get();
        key = tuner.findViewById(R.id.key);
        frequency = tuner.findViewById(R.id.frequency);
        // detection starts 300 ms after the permission answer
        idle(300);
    }

    private void awaitShown(String keyText, String judgement) {
        // Both texts must match at once, read from the live views at each step. Gives up after 10
        // seconds of real time.
        await(keyText + " " + judgement, 10, () -> keyText.equals(key.getText().toString())
                && judgement.equals(frequency.getText().toString()));
    }

    @Test
    public void autoModeFindsTheStringAndJudgesThePitch() {
        start(true);
        awaitShown("2弦", "正好");
        assertEquals(tuner.getColor(R.color.tuner_right), frequency.getCurrentTextColor());

        // 452 Hz is 12 Hz above 440 and is judged high in the wrong colour. 430 Hz, 10 Hz below,
        // is judged low.
        micHz = 452;
        awaitShown("2弦", "高了");
        assertEquals(tuner.getColor(R.color.tuner_wrong), frequency.getCurrentTextColor());

        micHz = 430;
        awaitShown("2弦", "低了");
        assertEquals(tuner.getColor(R.color.tuner_wrong), frequency.getCurrentTextColor());

        // 196 Hz is the G string, so auto mode switches the key to 4弦.
        micHz = 196;
        awaitShown("4弦", "正好");
    }

    @Test
    public void aStringChosenInTheGalleryIsTheOneJudged() {
        start(true);
        awaitShown("2弦", "正好");
        Gallery gallery = tuner.findViewById(R.id.gallery);

        // string 1 is E: an A played to it is low
        gallery.setSelection(16001);
        awaitShown("1弦", "低了");
        // string 4 is G: the same A is high
        gallery.setSelection(16004);
        awaitShown("4弦", "高了");
    }

    @Test
    public void aStringButtonPlaysItsReferenceToneForOneAndAHalfSeconds() {
        // A concurrent list, because the listener runs on the thread that writes the track while
        // the test thread reads the list.
        List<AudioTrack> toneTracks = new CopyOnWriteArrayList<>();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            // Keeps only the first write of each track at the tone's rate. Later writes to the
            // same track never add to written.
            if (track.getSampleRate() == SampleRates.getSampleRate() && !toneTracks.contains(track)) {
                toneTracks.add(track);
                written.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            start(true);
            tuner.findViewById(R.id.yinfu2).performClick();
            // Waits up to 5 s of real time for the first tone track to be playing.
            await("the reference tone", 5, () -> !toneTracks.isEmpty()
                    && toneTracks.get(0).getPlayState() == AudioTrack.PLAYSTATE_PLAYING);
            AudioTrack tone = toneTracks.get(0);
            // the looped data is a whole period of the sine, so its samples average out near 0
            ShortBuffer samples = ByteBuffer.wrap(written.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            double sum = 0;
            for (int i = 0; i < samples.limit(); i++) {
                sum += samples.get(i);
            }
            assertTrue(samples.limit() > 50 && Math.abs(sum / samples.limit()) < 2000);
            // the loop is one period of the A string: the sample rate over its length is about 440 Hz
            assertEquals(440, tone.getSampleRate() / (double) samples.limit(), 5);

            // After 1.5 s of the looper's clock the tone's track has been released, which leaves
            // it in the uninitialized state.
            idle(1500);
            assertEquals(AudioTrack.STATE_UNINITIALIZED, tone.getState());
        } finally {
            // Listeners are registered statically on the shadow, so one left behind would also
            // capture later tests' audio.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    /** The refusal popup and where its button leads. */
    private Intent pressSettingsButtonOfRefusal() {
        // With no grant, the activity opens the refusal popup, taken here as the top window.
        start(false);
        View popup = topWindow();
        assertEquals(tuner.getString(R.string.request_record_permission_refuse_title),
                ((TextView) popup.findViewById(R.id.confirm_dilog_title)).getText().toString());
        assertEquals(tuner.getString(R.string.request_record_permission_refuse_msg2),
                ((TextView) popup.findViewById(R.id.confirm_dilog_msg)).getText().toString());
        assertEquals(tuner.getString(R.string.request_record_permission_refuse_btn2),
                ((TextView) popup.findViewById(R.id.media_more_cancel_tv)).getText().toString());
        // The popup's cancel button carries the refuse_btn2 label checked above, and pressing it
        // starts an activity.
        popup.findViewById(R.id.media_more_cancel).performClick();
        Intent started = shadowOf(tuner).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void refusedMicrophoneLeadsToTheVendorPermissionPage() {
        Intent started = pressSettingsButtonOfRefusal();
        assertEquals("com.huawei.systemmanager", started.getComponent().getPackageName());
    }

    @Test
    public void refusedMicrophoneLeadsToAppSettingsWithoutAVendorPage() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws for intents that nothing resolves. Only
        // the app-details page registered below can then be started.
        shadowOf(app).checkActivities(true);
        Uri appUri = Uri.fromParts("package", app.getPackageName(), null);
        Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appUri);
        ResolveInfo settingsPage = new ResolveInfo();
        settingsPage.activityInfo = new ActivityInfo();
        settingsPage.activityInfo.packageName = "com.android.settings";
        settingsPage.activityInfo.name = "InstalledAppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(appSettings, settingsPage);

        Intent started = pressSettingsButtonOfRefusal();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(appUri, started.getData());
    }

    @Test
    public void aRingingPhoneStopsDetectionUntilTheCallIsOver() {
        start(true);
        awaitShown("2弦", "正好");
        TelephonyManager phone = (TelephonyManager) tuner.getSystemService(Context.TELEPHONY_SERVICE);

        // The phone rings while the pitch moves to G. After 1.5 s of real time the key still shows
        // the A string, so detection has stopped.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        micHz = 196;
        runFor(1.5);
        assertEquals("2弦", key.getText().toString());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // After the call ends, 300 ms of looper time lets detection restart, like the delay at
        // start-up, and it then finds the G.
        idle(300);
        awaitShown("4弦", "正好");
    }

    @Test
    public void leavingTheScreenReleasesTheWakeLockAndACallEndingThenLeavesTheMicrophoneOff() {
        start(true);
        awaitShown("2弦", "正好");
        // The tuner holds a wake lock while detecting, and pausing must release it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Lets any read already under way finish before the reads are counted.
        runFor(0.3);
        int reads = microphoneReads;
        TelephonyManager phone = (TelephonyManager) tuner.getSystemService(Context.TELEPHONY_SERVICE);
        // A full ring-then-idle cycle while paused must not restart the microphone, so a second of
        // real time later the read count is unchanged.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        runFor(1);
        assertEquals(reads, microphoneReads);
    }

    @Test
    public void aFlatNoteIsNamedAsTheSharpOneSemitoneBelow() {
        assertEquals("\u266fA", PitchTable.getInstance().toDisplayName("\u266dB"));
    }
}
