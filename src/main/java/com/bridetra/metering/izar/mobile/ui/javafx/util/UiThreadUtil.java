package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import javafx.application.Platform;

import lombok.NonNull;

public final class UiThreadUtil implements IUiThreadService {

    public static final UiThreadUtil INSTANCE = new UiThreadUtil();

    private final ReentrantLock createLock = new ReentrantLock();

    private UiThreadUtil() {
    }

    private void runInUIHelper(
            @NonNull final Runnable runnable,
            final boolean inAndWait,
            final boolean inForceAsync,
            final IUiThreadCallback... inCallbacks) {
        // The forced async path starts a new thread even when called from the FX thread.
        if (inForceAsync) {
            final WrapperRunnable wrapper = new WrapperRunnable(runnable, null, inCallbacks);
            ThreadUtils.INSTANCE.createThread(wrapper, "Async Thread from UI").start();
        }
        else if (Platform.isFxApplicationThread()) {
            new WrapperRunnable(runnable, null, inCallbacks).run();
        }
        else {
            if (inAndWait) {
                try {
                    // The lock makes callers wait one at a time, each on its own latch given to
                    // the wrapper.
                    createLock.lock();
                    final CountDownLatch latch = new CountDownLatch(1);
                    final WrapperRunnable wrapper = new WrapperRunnable(runnable, latch, inCallbacks);
                    Platform.runLater(wrapper);
                    latch.await();
                }
                catch (final InterruptedException e) {
                    // Keeps the interrupt flag and returns early; the runnable is already queued
                    // and can still run later.
                    Thread.currentThread().interrupt();
                }
                finally {
                    createLock.unlock();
                }
            }
            else {
                Platform.runLater(new WrapperRunnable(runnable, null, inCallbacks));
            }
        }
    }

    /**
     * Runs the provided {@link Runnable} in the JFX Thread
     *
     * @param runnable the {@link Runnable} to execute in the UI
     * @param inCallbacks list of use callbacks in case of success or failure
     */
    @Override
    public void runInUi(final Runnable runnable, final IUiThreadCallback... inCallbacks) {
        runInUIHelper(runnable, false, false, inCallbacks);
    }

    /**
     * Runs the provided {@link Runnable} in the JFX Thread and <b>waits until the end of the process</b>
     *
     * @param runnable the {@link Runnable} to execute in the UI
     * @param inCallbacks list of use callbacks in case of success or failure
     */
    @Override
    public void runInUiAndWait(final Runnable runnable, final IUiThreadCallback... inCallbacks) {
        runInUIHelper(runnable, true, false, inCallbacks);
    }

    /**
     * Compatible with {@link Platform#runLater(Runnable)}
     *
     * @param runnable the {@link Runnable} to execute in the UI
     * @param inCallbacks list of use callbacks in case of success or failure
     */
    @Override
    public void runLater(final Runnable runnable, final IUiThreadCallback... inCallbacks) {
        // Always queued, even when called from the FX thread, unlike runInUi.
        Platform.runLater(new WrapperRunnable(runnable, null, inCallbacks));
    }

    /**
     * Runs the provided {@link Runnable} in an asynchronous thread on the JVM
     *
     * @param runnable the {@link Runnable} to execute in the UI
     * @param inCallbacks list of use callbacks in case of success or failure
     */
    @Override
    public void runAsync(final Runnable runnable, final IUiThreadCallback... inCallbacks) {
        runInUIHelper(runnable, false, true, inCallbacks);
    }

    /**
     * Indicates if the current thread is the application UI thread
     *
     * @return <code>true</code> if it is the UI thread, <code>false</code> otherwise
     */
    @Override
    public boolean isUiThread() {
        return Platform.isFxApplicationThread();
    }

}
