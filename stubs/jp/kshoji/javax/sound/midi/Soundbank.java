/*
 * Stand-in for the soundbank of javax.sound.midi's Android port: a set of instruments.
 */
package jp.kshoji.javax.sound.midi;

public interface Soundbank {

    Instrument[] getInstruments();
}
