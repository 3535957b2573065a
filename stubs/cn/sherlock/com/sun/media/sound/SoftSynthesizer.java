/*
 * Stand-in for the Android port of the JDK's software MIDI synthesizer: the JDK's own synthesizer
 * renders the sound, and a daemon thread plays what it renders through an Android AudioTrack,
 * paced at real time.
 */
package cn.sherlock.com.sun.media.sound;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.sun.media.sound.AudioSynthesizer;

import java.io.IOException;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import jp.kshoji.javax.sound.midi.Instrument;
import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.Soundbank;
import jp.kshoji.javax.sound.midi.Synthesizer;

public class SoftSynthesizer implements Synthesizer {

    private static final int SAMPLE_RATE = 44100;
    /**
     * How far rendering may run ahead of real time, so that the track never runs dry.
     */
    private static final long LEAD_NANOS = 100_000_000L;

    private final javax.sound.midi.Synthesizer synthesizer;

    public SoftSynthesizer() {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every call makes a new stream, track and thread, whereas the JDK's SoftSynthesizer returns
     * early from open when it is already open.
     */
    @Override
    public void open() {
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
    public MidiChannel[] getChannels() {
        javax.sound.midi.MidiChannel[] channels = synthesizer.getChannels();
        MidiChannel[] result = new MidiChannel[channels.length];
        for (int i = 0; i < channels.length; i++) {
            result[i] = new MidiChannel(channels[i]);
        }
        return result;
    }

    @Override
    public Soundbank getDefaultSoundbank() {
        return new SF2Soundbank(synthesizer.getDefaultSoundbank());
    }

    @Override
    public boolean loadInstrument(Instrument instrument) {
        return synthesizer.loadInstrument(instrument.instrument);
    }
}
