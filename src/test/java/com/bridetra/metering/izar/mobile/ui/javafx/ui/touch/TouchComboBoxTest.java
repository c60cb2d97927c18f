package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchComboBoxTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        try {
            Platform.startup(started::countDown);
        } catch (final IllegalStateException alreadyRunning) {
            started.countDown();
        }
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    private static void onFxThread(final Runnable job) throws Throwable {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Platform.runLater(() -> {
            try {
                job.run();
            } catch (final Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    @Test
    public void setDisableComboDisablesAndEnablesTheCombo() throws Throwable {
        onFxThread(() -> {
            final TouchComboBox<String> combo = new TouchComboBox<>();
            combo.setDisableCombo(true);
            assertTrue(combo.isDisable());
            combo.setDisableCombo(false);
            assertFalse(combo.isDisable());
        });
    }
}
