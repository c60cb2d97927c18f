package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;

import org.junit.BeforeClass;
import org.junit.Test;

public class TimeChooserTest {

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
    public void incrementOnEmptyHourFieldStartsAtZero() throws Throwable {
        onFxThread(() -> {
            final TimeChooser chooser = new TimeChooser();
            // The fields start blank.
            for (final Node child : chooser.getChildren()) {
                if ("timechooserIncrHoursButton".equals(child.getId())) {
                    ((Button) child).fire();
                }
            }
            assertEquals("0", chooser.getTimechooserHoursField().getText());
        });
    }
}
