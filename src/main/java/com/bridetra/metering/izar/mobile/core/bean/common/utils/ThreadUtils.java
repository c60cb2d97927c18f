/*
 * Runs submitted tasks one after another on one shared background thread and creates daemon
 * threads, so none of these threads keeps the JVM running.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadUtils {

    private static final Logger LOG = LoggerFactory.getLogger(ThreadUtils.class);

    public static final ThreadUtils INSTANCE = new ThreadUtils();

    private final ExecutorService singleQueue = Executors.newSingleThreadExecutor(new IzarThreadFactory());

    private ThreadUtils() {
    }

    public void addToQueue(final Runnable runnable) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Add runnable to queue: {}", runnable);
        }
        // Tasks run in the order they were submitted. The finish message is logged only if run
        // returns normally.
        singleQueue.execute(() -> {
            runnable.run();
            LOG.debug("Runnable {} finished", runnable);
        });
    }

    /**
     * The thread is created but not started, and it is named after the runnable's simple class
     * name.
     */
    public Thread createThread(final Runnable runnable) {
        return createThread(runnable, runnable.getClass().getSimpleName());
    }

    public Thread createThread(final Runnable runnable, final String name) {
        final Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /**
     * After shutdown, tasks already queued still finish, but the executor refuses any new task.
     */
    public void interrupt() {
        singleQueue.shutdown();
    }

    private class IzarThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(final Runnable r) {
            return createThread(r, "Single Thread Queue");
        }
    }
}
