/*
 * Maps a measured frequency to the nearest name in a fixed semitone table and reports how far off
 * it is, and converts between names, table indices and frequencies. The single instance fills
 * noteNames once when the class loads. findNearest, indexOfNote and getFrequency all read that
 * list. frequencyAt turns an index into a pitch as referenceFrequency * 2^(index/12) / 16, so
 * index 0 sits four octaves below the reference and index 48 equals it. findNearest's binary
 * search over these computed frequencies depends on the list staying in rising order.
 */
package com.evtavan.violinplayer.tuner.pitch;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

/**
 * 音调表<br>
 * <br>
 * <p>
 * 1、二分查找 <br>
 * 2、计算差频<br>
 * <p>
 * 单例<br>
 */
public class PitchTable {
    /**
     * Created eagerly when the class loads, so the table is already filled before getInstance()
     * returns.
     */
    private static PitchTable instance = new PitchTable();

    private PitchTable() {
        ensurePopulated();
    }

    public static PitchTable getInstance() {
        return instance;
    }

    /**
     * Public and mutable. The 88 names run in rising semitone order from index 0 ("A2") to 87
     * ("c5"), and every lookup treats a name's position as its semitone count above the bottom of
     * the table.
     */
    public ArrayList<String> noteNames = null;

    /**
     * Scales the distance from a note so that half the gap to the neighbouring note maps to 90,
     * then caps it. Example: delta 5 Hz with frequencyDifference 13.08 gives 5*90/13.08 ≈ 34.4;
     * any delta at or beyond the half-gap gives ±90.
     */
    private float clampCents(float delta, float frequencyDifference) {
        float offset = delta * 90 / frequencyDifference;

        // Limit the offset to [-90, 90]
        return Math.max(-90.0f, Math.min(90.0f, offset));
    }

    private void populateNames() {
        noteNames = new ArrayList<>();


        // Order matters because position is the semitone index, so "a1" at index 48 is the name
        // whose frequency equals the reference frequency.
        noteNames.add("A2");
        noteNames.add("\u266fA2");
        noteNames.add("B2");
        noteNames.add("C1");
        noteNames.add("\u266fC1");
        noteNames.add("D1");
        noteNames.add("\u266fD1");
        noteNames.add("E1");
        noteNames.add("F1");
        noteNames.add("\u266fF1");
        noteNames.add("G1");
        noteNames.add("\u266fG1");
        noteNames.add("A1");
        noteNames.add("\u266fA1");
        noteNames.add("B1");
        noteNames.add("C");
        noteNames.add("\u266fC");
        noteNames.add("D");

        noteNames.add("\u266fD");
        noteNames.add("E");

        noteNames.add("F");
        noteNames.add("\u266fF");
        noteNames.add("G");
        noteNames.add("\u266fG");
        noteNames.add("A");
        noteNames.add("\u266fA");
        noteNames.add("B");

        noteNames.add("c");
        noteNames.add("\u266fc");
        noteNames.add("d");
        noteNames.add("\u266fd");
        noteNames.add("e");

        noteNames.add("f");
        noteNames.add("\u266ff");
        noteNames.add("g");
        noteNames.add("\u266fg");
        noteNames.add("a");
        noteNames.add("\u266fa");
        noteNames.add("b");

        noteNames.add("c1");
        noteNames.add("\u266fc1");
        noteNames.add("d1");
        noteNames.add("\u266fd1");
        noteNames.add("e1");
        noteNames.add("f1");
        noteNames.add("\u266ff1");
        noteNames.add("g1");
        noteNames.add("\u266fg1");
        noteNames.add("a1");
        noteNames.add("\u266fa1");
        noteNames.add("b1");

        noteNames.add("c2");
        noteNames.add("\u266fc2");
        noteNames.add("d2");
        noteNames.add("\u266fd2");
        noteNames.add("e2");
        noteNames.add("f2");
        noteNames.add("\u266ff2");
        noteNames.add("g2");
        noteNames.add("\u266fg2");
        noteNames.add("a2");
        noteNames.add("\u266fa2");
        noteNames.add("b2");

        noteNames.add("c3");
        noteNames.add("\u266fc3");
        noteNames.add("d3");
        noteNames.add("\u266fd3");
        noteNames.add("e3");
        noteNames.add("f3");
        noteNames.add("\u266ff3");
        noteNames.add("g3");
        noteNames.add("\u266fg3");
        noteNames.add("a3");
        noteNames.add("\u266fa3");
        noteNames.add("b3");

        noteNames.add("c4");
        noteNames.add("\u266fc4");
        noteNames.add("d4");
        noteNames.add("\u266fd4");
        noteNames.add("e4");
        noteNames.add("f4");
        noteNames.add("\u266ff4");
        noteNames.add("g4");
        noteNames.add("\u266fg4");
        noteNames.add("a4");
        noteNames.add("\u266fa4");
        noteNames.add("b4");
        noteNames.add("c5");
    }

    /**
     * Fills the list only if it is still null; the constructor already fills it, so later calls
     * from findNearest do nothing.
     */
    private void ensurePopulated() {
        if (noteNames == null) {
            populateNames();
        }
    }

    /**
     * 二分查找,最近的频率
     *
     * @param frequency 频率
     * @param referenceFrequency 参考频率
     * @return 最近的音名及偏移量
     */
    public Pair<String, Float> findNearest(float frequency, float referenceFrequency) {
        ensurePopulated();

        final int lowestNote = 0;
        int highestNote = noteNames.size() - 1;

        // We use a binary search to find the needed note_index
        // (The notes are in increasing order in the list)
        int currentNote = lowestNote;
        // Narrows [currentNote, highestNote] until the two are adjacent, keeping the target
        // between their frequencies. Example with reference 440 and input 445 Hz: middles 43
        // (329.6), 65 (1174.7), 54 (622.3), 48 (440.0), 51 (523.3) and 49 (466.2) leave the pair
        // 48 and 49.
        while (currentNote < highestNote) {
            if (currentNote + 1 >= highestNote) {
                break;
            } else {
                int middleNote = (currentNote + highestNote) / 2;
                float middleFrequency = frequencyAt(middleNote, referenceFrequency);
                if (frequency < middleFrequency) {
                    highestNote = middleNote;
                } else if (frequency > middleFrequency) {
                    currentNote = middleNote;
                } else {
                    // An exact hit on a middle note returns zero offset at once; an exact hit on
                    // the final pair also yields 0 through the delta path below.
                    return new Pair<>(noteNames.get(middleNote), 0f);
                }
            }
        }

        // Now we just find the closest frequency
        float currentFrequency = frequencyAt(currentNote, referenceFrequency);
        float highestFrequency = frequencyAt(highestNote, referenceFrequency);

        float leftDelta = frequency - frequencyAt(currentNote, referenceFrequency);
        float rightDelta = frequency - frequencyAt(highestNote, referenceFrequency);
        // Half the spacing between the two candidate notes. The equal case arises only when both
        // indices coincide, and the note's own frequency is then used so the division stays
        // finite.
        float frequencyDifference = (highestFrequency == currentFrequency) ? currentFrequency : (highestFrequency - currentFrequency) / 2;
        // Ties go to the upper note. Input outside the table ends at the first or last pair and is
        // capped, e.g. 0 Hz reports "A2" at -90.
        if (Math.abs(leftDelta) < Math.abs(rightDelta)) {
            float cents = clampCents(leftDelta, frequencyDifference);
            return new Pair<>(noteNames.get(currentNote), cents);
        } else {
            float cents = clampCents(rightDelta, frequencyDifference);
            return new Pair<>(noteNames.get(highestNote), cents);
        }
    }

    /**
     * 去掉降号后查找低一个半音的音名
     *
     * @param s 音名
     * @return 表中低一个半音的音名，不含降号时原样返回
     */
    public String toDisplayName(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s.contains("\u266d")) {
            // Drops the first character, so the flat sign must come first, and takes the name one
            // semitone lower. An unknown remainder resolves to index 0.
            int index = indexOfNote(s.substring(1, s.length()));
            s = noteNames.get(Math.max(0, index - 1));
        }
        return s;
    }

    /**
     * Calculate how many semitone is between the fromStr and toStr.
     *
     * @param fromStr start note
     * @param toStr   end note
     * @return number of semitones
     */
    public int getDistance(String fromStr, String toStr) {
        // Unknown names count as index 0, so an unrecognised name is measured from "A2".
        return Math.abs(indexOfNote(fromStr) - indexOfNote(toStr));
    }

    public int indexOfNote(String noteStr) {
        // Linear scan with exact, case-sensitive matching; 0 is also the result for a name that is
        // not found.
        int result = 0;
        for (int i = 0; i < getInstance().noteNames.size(); i++) {
            if (TextUtils.equals(noteStr, getInstance().noteNames.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Example: index 48 with reference 440 gives 440 * 2^4 / 16 = 440; index 0 gives 27.5.
     */
    private float frequencyAt(int semitone, float referenceFrequency) {
        double shift = Math.pow(2.0, (float) semitone / 12.0f);
        return (float) (referenceFrequency * shift / 16.0);
    }

    public float getFrequency(String noteStr, float referenceNote) {
        // A name not in the table falls back to index 0 and so returns referenceNote / 16.
        int index = indexOfNote(noteStr);

        return frequencyAt(index, referenceNote);
    }
}
