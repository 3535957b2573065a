/*
 * Builds a static name-to-instrument map once, when the class loads, and looks instruments up by
 * name through the Companion singleton. Nothing writes to the map after the static block.
 */
package com.evtavan.violinplayer.tuner.instrument;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The instruments the tuner knows, by name. Note names are PitchTable's.
 */
public final class InstrumentCatalog {

    public static final Companion Companion = new Companion();

    private static final Map<String, Instrument> instruments = new HashMap<>();

    static {
        // The violin in standard tuning, listed from string 1 (E) to string 4 (G). The settings
        // ask for it under this name.
        List<Pair<String, String>> strings = Arrays.asList(
                new Pair<>("E", "e2"), new Pair<>("A", "a1"), new Pair<>("D", "d1"), new Pair<>("G", "g"));
        // The single mode's name lists the strings in the reverse of the list's order, G first.
        List<Pair<String, List<Pair<String, String>>>> modes =
                Collections.singletonList(new Pair<>("G-D-A-E", strings));
        instruments.put("ukelele", new Instrument(modes, Collections.<Pair<String, String>>emptyList()));
    }

    private InstrumentCatalog() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns null for a name that isn't in the catalog.
         */
        public Instrument forName(String name) {
            // A HashMap lookup, so the name must match exactly, case included.
            return instruments.get(name);
        }
    }
}
