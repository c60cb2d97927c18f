/*
 * Starts the JavaFX toolkit at most once per JVM and runs a job on the FX application thread,
 * waiting for it to finish and then rethrowing anything it threw on the caller's thread. Call
 * startToolkit before onFxThread, because Platform.runLater needs a running toolkit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;

/** The JavaFX toolkit for tests of single controls: started once, and a job run on its thread with what it threw. */
public final class FxThread {

    private FxThread() {
    }

    public static void startToolkit() throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running,
            // so a later test class counts the latch down itself.
            Platform.startup(started::countDown);
        } catch (final IllegalStateException alreadyRunning) {
            started.countDown();
        }
        // The ten-second limit makes the test fail instead of hanging when the toolkit never
        // signals.
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    public static void onFxThread(final Runnable job) throws Throwable {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Platform.runLater(() -> {
            try {
                job.run();
            } catch (final Throwable t) {
                // Throwable is caught so that a failure on the FX thread is handed back to the
                // test rather than lost there.
                failure.set(t);
            } finally {
                // The latch is counted down even on failure, so the caller never waits out the
                // full timeout.
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (failure.get() != null) {
            throw failure.get();
        }
    }
}
