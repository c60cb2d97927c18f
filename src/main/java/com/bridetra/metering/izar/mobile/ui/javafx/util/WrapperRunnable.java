/*
 * Runs a wrapped task, reports the outcome to an array of callbacks and releases a waiting thread
 * through a latch. Success goes to onSuccess, an Exception to onException and any other Throwable
 * to onError. Each callback runs at once on the JavaFX application thread and is otherwise queued
 * there with Platform.runLater. Failures are logged and rethrown to the caller of run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService.IUiThreadCallback;

import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapperklasse für ein runnable, dass noch ein latch übergeben bekommen hat, und auch benachrichtigüngen über Fehler geben soll.
 *
 */
public final class WrapperRunnable implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(WrapperRunnable.class);
    private final Runnable runnable;
    private final CountDownLatch latch;
    /**
     * Latch, callback array and array entries may all be null; null entries are logged and
     * skipped.
     */
    private final IUiThreadCallback[] callback;

    public WrapperRunnable(final Runnable runnable, final CountDownLatch latch, final IUiThreadCallback[] callback) {
        this.runnable = runnable;
        this.latch = latch;
        this.callback = callback;

    }

    @Override
    public void run() {
        try {
            // A null task runs nothing and notifies no callback, but the latch is still counted
            // down.
            if (this.runnable != null) {
                this.runnable.run();
                if (callback != null && callback.length > 0) {
                    for (final IUiThreadCallback nextCallback : callback) {
                        if (nextCallback == null) {
                            LOG.error("Callback is null");
                            continue;
                        }
                        if (Platform.isFxApplicationThread()) {
                            nextCallback.onSuccess(runnable);
                        } else {
                            // A queued callback may run only after the latch below has been
                            // counted down and the waiting thread has resumed.
                            Platform.runLater(() -> nextCallback.onSuccess(runnable));
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            // An exception thrown by a callback invoked directly above also ends up here and is
            // reported like a failure of the task.
            if (callback != null && callback.length > 0) {
                for (final IUiThreadCallback nextCallback : callback) {
                    if (nextCallback == null) {
                        LOG.error("Callback is null");
                        continue;
                    }
                    if (Platform.isFxApplicationThread()) {
                        nextCallback.onException(runnable, ex);
                    } else {
                        Platform.runLater(() -> nextCallback.onException(runnable, ex));
                    }
                }
            }
            LOG.error(ex.getMessage(), ex); // Error muss geloggt werden, weil sonst niemand merkt,
            // dass es geschmissen worden ist...
            throw ex; // das mit dem rethrow wohl auch
        } catch (final Throwable t) {
            // Only Errors and other throwables that are not Exceptions get here, since the catch
            // above takes every Exception.
            if (callback != null && callback.length > 0) {
                for (final IUiThreadCallback nextCallback : callback) {
                    if (nextCallback == null) {
                        LOG.error("Callback is null");
                        continue;
                    }
                    if (Platform.isFxApplicationThread()) {
                        nextCallback.onError(runnable, t);
                    } else {
                        Platform.runLater(() -> nextCallback.onError(runnable, t));
                    }
                }
            }
            LOG.error(t.getMessage(), t); // Error muss geloggt werden, weil sonst niemand merkt,
            // dass es geschmissen worden ist...
            throw t; // das mit dem rethrow wohl auch
        } finally {
            // Counting down in finally releases a thread blocked in await whether the task
            // succeeded, failed or was null.
            if (this.latch != null) {
                this.latch.countDown();
            }
        }
    }

}
