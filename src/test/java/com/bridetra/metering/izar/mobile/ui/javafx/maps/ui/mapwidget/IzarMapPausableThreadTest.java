/*
 * Tests the wait-and-work loop of IzarMapPausableThread through a minimal subclass. hasWork
 * reports whether jobs are pending, doWork takes one job and counts down a latch, and addJob adds
 * a job and signals the base class's condition while holding its lock.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class IzarMapPausableThreadTest {

    /** Works once for each signalled job. */
    private static final class Worker extends IzarMapPausableThread {

        /**
         * The count is two, matching the two addJob calls in the first test, so await returns once
         * doWork has run twice.
         */
        private final CountDownLatch done = new CountDownLatch(2);

        /**
         * The counter is written only while holding lock. hasWork reads it without taking the lock
         * itself.
         */
        private int jobs;

        void addJob() {
            lock.lock();
            try {
                jobs++;
                // signalAll wakes the worker thread if it is waiting on condition.
                condition.signalAll();
            } finally {
                lock.unlock();
            }
        }

        @Override
        protected void doWork() {
            lock.lock();
            try {
                jobs--;
            } finally {
                lock.unlock();
            }
            // The countdown happens outside the lock, because the latch needs no outside locking.
            done.countDown();
        }

        @Override
        protected ThreadPriority getThreadPriority() {
            return ThreadPriority.NORMAL;
        }

        @Override
        protected boolean hasWork() {
            return jobs > 0;
        }
    }

    @Test
    public void signalledWorkIsDoneAndFinishStopsTheThread() throws InterruptedException {
        final Worker worker = new Worker();
        worker.start();
        worker.addJob();
        worker.addJob();
        // Both jobs must be done within five seconds. A timeout means doWork did not run twice.
        assertTrue(worker.done.await(5, TimeUnit.SECONDS));
        worker.finish();
        // join has a timeout, so a thread that ignores finish fails the assertion instead of
        // hanging the test run.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void idleThreadStopsOnFinish() throws InterruptedException {
        final Worker worker = new Worker();
        worker.start();
        // finish is called right after start with no jobs, so the thread may be waiting or may not
        // have run yet.
        worker.finish();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
