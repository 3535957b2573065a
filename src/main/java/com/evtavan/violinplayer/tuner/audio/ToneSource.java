package com.evtavan.violinplayer.tuner.audio;

/**
 * 用于播放音符的接口
 */
public interface ToneSource {
}
