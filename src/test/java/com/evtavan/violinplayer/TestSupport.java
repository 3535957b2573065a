/*
 * Advances Robolectric's paused main looper for the tests. idle moves the looper's clock and runs
 * what falls due. await and runFor alternate 20 ms real sleeps with draining the looper, so work
 * posted from real background threads gets run. topWindow reads the global window list to reach
 * popups and dialogs, which sit outside the activity's view tree.
 */
package com.evtavan.violinplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Waits for the app's background threads, whose results reach the main looper, which tests run by
 * hand.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs what the main looper holds for the next ms of the host's clock.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper until the condition holds, for at most seconds of real time.
     */
    static void await(String what, double seconds, BooleanSupplier condition) {
        // The deadline is in real nanoseconds; for example, 30 seconds is 3e10 ns.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        // The condition is tested before any sleep, so a condition that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            step();
        }
    }

    /**
     * Lets seconds of real time pass with the main looper running.
     */
    static void runFor(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            step();
        }
    }

    private static void step() {
        try {
            // The sleep lets background threads post their results. idle() then runs only what is
            // already due, without moving the looper's clock.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The window added last, such as a popup over the activity.
     */
    static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Throws on an empty window list, so call this only after a window exists.
        return windows.get(windows.size() - 1);
    }
}
