package com.evtavan.violinplayer.tuner.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * 不想去赋予 SampleRate 理论,简单的方法是通过试错的方式,找到那个后台不返回 0 的采样率;
 */
public class SampleRates {

    /**
     * Kept in ascending order, so stopping at the first hit gives the lowest working rate and
     * running to the end gives the highest.
     */
    public static final int[] sampleRates = {8000, 11025, 16000, 22050,
            32000, 37800, 44056, 44100, 47250, 48000};

    /**
     * Find the lowest or highest sample rate that works with AudioRecord.
     *
     * @param preferLowest If true, returns the first (lowest) working sample rate, else the last (highest) one;
     * @return The working sample rate, or -1 if none works.
     */
    public static final int findSampleRate(boolean preferLowest) {
        // Stays -1 when no rate in the list is accepted.
        int highest = -1;
        for (int rate : sampleRates) {
            int bufferSize = AudioRecord.getMinBufferSize(rate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize returns a negative error code for unsupported parameters, so only a
            // positive size counts as a working rate.
            if (bufferSize > 0) {
                if (preferLowest) {
                    return rate;
                } else {
                    highest = rate;
                }
            }
        }
        return highest;
    }

    /**
     * Passes false, so this is the highest working rate, or -1.
     */
    public static final int getSampleRate() {
        return SampleRates.findSampleRate(false);
    }
}
