package com.bridetra.metering.izar.mobile.ui.javafx;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.util.ISvgRenderer;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;

/** The JavaFX toolkit for tests of single controls: started once, and a job run on its thread with what it threw. */
public final class FxThread {

    private FxThread() {
    }

    public static void startToolkit() throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        try {
            Platform.startup(started::countDown);
        } catch (final IllegalStateException alreadyRunning) {
            started.countDown();
        }
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    /**
     * Starts the toolkit with what the app sets at start: the container its icons are sized against, and an SVG renderer
     * (Android's canvas), here one giving a blank image, as the icons are not what is tested.
     */
    public static void startToolkitWithBlankIcons() throws InterruptedException {
        startToolkit();
        ImageLoader.setDefaultContainer(new Pane());
        ImageLoader.setSvgRenderer(new ISvgRenderer() {
            @Override
            public Image genImageForSvg(final InputStream svgFile, final String translate, final int height, final int width) {
                return new WritableImage(1, 1);
            }

            @Override
            public Image genImageForSvg(final URL svgFile, final int height, final int width) {
                return new WritableImage(1, 1);
            }
        });
    }

    public static void onFxThread(final Runnable job) throws Throwable {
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
}
