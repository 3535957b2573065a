/*
 * Stand-in for a software MIDI synthesizer (ported to Android), under the name the obfuscated
 * build gives it: the JDK's own synthesizer renders the sound, and a daemon thread plays what it
 * renders through an Android AudioTrack, paced at real time.
 */
package c.a.a.a.a.a;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.sun.media.sound.AudioSynthesizer;

import java.io.IOException;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import e.a.a.a.a.a_2;
import e.a.a.a.a.b_2;
import e.a.a.a.a.k;

public class p1 implements k {

    private static final int SAMPLE_RATE = 44100;
    /**
     * How far rendering may run ahead of real time, so that the track never runs dry.
     */
    private static final long LEAD_NANOS = 100_000_000L;

    private final Synthesizer synthesizer;

    public p1() {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void b() {
        final AudioInputStream rendered;
        try {
            rendered = ((AudioSynthesizer) synthesizer).openStream(
                    new AudioFormat(SAMPLE_RATE, 16, 1, true, false), null);
        } catch (MidiUnavailableException e) {
            throw new IllegalStateException(e);
        }
        int bufferBytes = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE,
                android.media.AudioFormat.CHANNEL_OUT_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT), 8192);
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                android.media.AudioFormat.CHANNEL_OUT_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT,
                bufferBytes, AudioTrack.MODE_STREAM);
        track.play();
        Thread pump = new Thread(new Runnable() {
            @Override
            public void run() {
                pump(rendered, track);
            }
        }, "Synthesizer");
        pump.setDaemon(true);
        pump.start();
    }

    private static void pump(AudioInputStream rendered, AudioTrack track) {
        byte[] buffer = new byte[1024];
        long start = System.nanoTime();
        long frames = 0;
        try {
            int read;
            while ((read = rendered.read(buffer, 0, buffer.length)) > 0) {
                track.write(buffer, 0, read);
                frames += read / 2;
                long ahead = frames * 1_000_000_000L / SAMPLE_RATE - (System.nanoTime() - start) - LEAD_NANOS;
                if (ahead > 0) {
                    Thread.sleep(ahead / 1_000_000L, (int) (ahead % 1_000_000L));
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public b_2[] a() {
        MidiChannel[] channels = synthesizer.getChannels();
        b_2[] result = new b_2[channels.length];
        for (int i = 0; i < channels.length; i++) {
            result[i] = new b_2(channels[i]);
        }
        return result;
    }

    @Override
    public k.Soundbank c() {
        return new n0(synthesizer.getDefaultSoundbank());
    }

    @Override
    public boolean a(a_2 instrument) {
        return synthesizer.loadInstrument(instrument.instrument);
    }
}
