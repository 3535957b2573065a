/*
 * Stand-in for TarsosDSP's Android microphone factory, which the served TarsosDSP jar lacks: the
 * default microphone through an AudioRecord, 16-bit mono, read into TarsosDSP's dispatcher.
 */
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.InputStream;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.UniversalAudioInputStream;

public final class AudioDispatcherFactory {

    private AudioDispatcherFactory() {
    }

    /**
     * @param sampleRate  samples a second
     * @param bufferSize  samples a buffer that the dispatcher hands its processors
     * @param overlap     samples that follow buffers share
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int bufferSize, int overlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Takes the larger of the minimum size and the buffer. TarsosDSP instead throws
        // IllegalArgumentException when the buffer is below the minimum.
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBytes, bufferSize * 2));
        record.startRecording();
        InputStream microphone = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int read = record.read(buffer, offset, length);
                if (read < 0) {
                    throw new IOException("microphone read failed: " + read);
                }
                return read;
            }

            @Override
            public void close() {
                record.stop();
                record.release();
            }
        };
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        return new AudioDispatcher(new UniversalAudioInputStream(microphone, format), bufferSize, overlap);
    }
}
