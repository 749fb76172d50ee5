/*
 * Lets a test wait on work done by other threads by polling a condition. Each round sleeps briefly
 * and drains the paused main looper, so the callbacks those threads posted run between checks.
 */
package com.video.beauty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The tests' main thread while the app works on threads of its own (the server, installs). */
public final class MainThread {
    private MainThread() {
    }

    /** Runs the main thread until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock, because idling the paused looper does not move real
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The check comes before each wait, so a condition that already holds passes with no
            // sleep; each round costs 10 ms plus the idle.
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
