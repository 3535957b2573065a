/*
 * Pairs an instrument's tuning modes with its fixed notes in final fields; both lists are stored
 * as given, so the caller and this object share them.
 */
package com.evtavan.violinplayer.tuner.instrument;

import android.util.Pair;

import java.util.List;

/**
 * A tunable instrument: its tuning modes, each a name and its strings as (label, note name), and
 * the fixed notes that replace the strings when an instrument has them.
 */
public class Instrument {

    public final List<Pair<String, List<Pair<String, String>>>> modes;
    public final List<Pair<String, String>> fixedNotes;

    public Instrument(List<Pair<String, List<Pair<String, String>>>> modes, List<Pair<String, String>> fixedNotes) {
        this.modes = modes;
        this.fixedNotes = fixedNotes;
    }
}
