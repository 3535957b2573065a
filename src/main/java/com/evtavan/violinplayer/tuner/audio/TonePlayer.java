package com.evtavan.violinplayer.tuner.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于播放传入的音调
 */
public class TonePlayer implements ToneSource {

    /**
     * Read once when the player is built; it is -1 if no listed rate works.
     */
    private final int sampleRate = SampleRates.getSampleRate();  //sampling rate

    private volatile int sampleCount;  //样本总数

    private volatile int period;  //每周期对应个数

    private volatile List<Double> samples = new ArrayList<>();  //样本数组

    private Thread thread;  //播放线程


    /**
     * 合成音频并播放
     *
     * @param frequency 音调频率
     */
    private void synthesizeAndPlay(final double frequency) {

        /**1、计算需要合成的音频的周期数*/
        //一个周期对应样本个数
        period = (int) Math.round((double) sampleRate / frequency);
        //样本总数
        double count = period * frequency / sampleRate * (sampleRate / frequency);
        // The ratio terms roughly cancel, leaving about one period: 440 Hz at 44100 Hz gives
        // period 100 and a count of about 100. The cast truncates toward zero.
        sampleCount = (int) count;

        /**2、合成样本数据*/
        samples = this.buildWaveform(frequency, sampleRate);

        /**3、抽样量化*/
        byte[] waveform = new byte[samples.size() * 2];
        int idx = 0;
        for (final double dVal : samples) {
            // Sine values lie in [-1, 1], so scaling by 32767 always fits in a short.
            final short val = (short) ((dVal * 32767));
            // in 16 bit wav PCM, first byte is the low order byte
            waveform[idx++] = (byte) (val & 0x00ff);
            // Second byte of the little-endian pair is the high-order byte.
            waveform[idx++] = (byte) ((val & 0xff00) >>> 8);
        }

        /**4、播放音频*/
        // Round playing
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                samples.size() * 2, AudioTrack.MODE_STATIC);

        // sampleCount must already be set here, because buildWaveform also reads it.
        track.write(waveform, 0, waveform.length);
        track.reloadStaticData();
        // Loop points count frames. A mono 16-bit frame is 2 bytes, so sampleCount frames span
        // the whole waveform written above. -1 loops until stopped.
        track.setLoopPoints(0, sampleCount, -1);
        track.play();
    }

    /**
     * Play tone with specific frequency.
     */
    public void playFrequency(final double frequency) {
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    synthesizeAndPlay(frequency);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private volatile AudioTrack track;


    /**
     * Clears track afterwards, so a second call, or a call before any play, does nothing.
     */
    public void stop() {
        try {
            if (track != null) {
                track.pause();
                track.flush();
                track.stop();
                track.release();
                track = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 正弦合成
     *
     * @param frequency  音调频率
     * @param sampleRate 采样率
     * @return sampleCount 个正弦样本
     */
    private List<Double> buildWaveform(double frequency, double sampleRate) {
        // One period of our sin wave
        List<Double> rawData = new ArrayList<>();
        // Reads the field rather than a parameter, so synthesizeAndPlay must set sampleCount
        // before calling this.
        int patternLength = sampleCount;
        for (int i = 0; i < patternLength; i++) {
            double cyclePortion = (Math.PI * 2d * i / (sampleRate / frequency));
            double oneSample = Math.sin(cyclePortion);  //求正弦度数一个样本
            rawData.add(oneSample);
        }

        return rawData;
    }
}
