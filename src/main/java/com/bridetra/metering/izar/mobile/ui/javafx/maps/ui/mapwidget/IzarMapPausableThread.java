/*
 * Base for the map's background workers: run repeatedly asks the subclass whether it has work,
 * calls doWork once per pass, and otherwise sleeps on a condition. Subclasses signal that
 * condition under the shared lock when work arrives, and hasWork is always evaluated while that
 * lock is held. finish sets a volatile stop flag and interrupts, and the overridden interrupt also
 * signals the condition, so a waiting thread wakes and the loop exits before any further work.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A thread of the map that works while it has work and otherwise waits on {@link #condition}
 * until a subclass signals new work (under {@link #lock}), or until {@link #finish()} stops it.
 */
public abstract class IzarMapPausableThread extends Thread {

    /**
     * Priority of the thread, between the lowest and the highest priority of a Java thread.
     */
    protected enum ThreadPriority {
        /** The lowest priority. */
        LOWEST(Thread.MIN_PRIORITY),
        /** Between the lowest and the normal priority. */
        BELOW_NORMAL((Thread.MIN_PRIORITY + Thread.NORM_PRIORITY) / 2),
        /** The normal priority. */
        NORMAL(Thread.NORM_PRIORITY),
        /** Between the normal and the highest priority. */
        ABOVE_NORMAL((Thread.NORM_PRIORITY + Thread.MAX_PRIORITY) / 2),
        /** The highest priority. */
        HIGHEST(Thread.MAX_PRIORITY);

        /**
         * With Java's priorities 1, 5 and 10, integer division gives BELOW_NORMAL 3 and
         * ABOVE_NORMAL 7.
         */
        private final int priority;

        ThreadPriority(final int priority) {
            this.priority = priority;
        }
    }

    /** Guards {@link #condition}; a subclass takes it to signal new work. */
    protected final Lock lock = new ReentrantLock();

    /** Signalled when there is new work or the thread is to stop. */
    protected final Condition condition = lock.newCondition();

    /**
     * Volatile because finish writes it from another thread while run reads it without the lock.
     */
    private volatile boolean shouldStop;

    /**
     * Stops the thread: it ends after the work in progress, and a wait for work ends at once.
     */
    public final void finish() {
        // Set before interrupting, so the loop still ends if the interrupt is caught inside doWork
        // and the interrupted flag is cleared.
        shouldStop = true;
        interrupt();
    }

    @Override
    public void interrupt() {
        // Signalling under the lock cannot fall between a waiter's hasWork check and its await,
        // since the waiter holds the lock across both.
        lock.lock();
        try {
            condition.signalAll();
        } finally {
            lock.unlock();
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        setName(getClass().getSimpleName());
        setPriority(getThreadPriority().priority);
        while (!shouldStop && !isInterrupted()) {
            lock.lock();
            try {
                // The loop guards against spurious wakeups and against signals that arrive while
                // there is still no work.
                while (!shouldStop && !isInterrupted() && !hasWork()) {
                    condition.await();
                }
            } catch (final InterruptedException e) {
                // finish() interrupts the wait; the loop ends below.
                break;
            } finally {
                // The lock is released before doWork, so subclasses can take it to signal new work
                // while a piece of work runs.
                lock.unlock();
            }
            // A wake by signal or interrupt must not lead to one more doWork once stopping was
            // asked for.
            if (shouldStop || isInterrupted()) {
                break;
            }
            try {
                doWork();
            } catch (final InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Does one piece of work.
     * @throws InterruptedException if the thread is stopped meanwhile
     */
    protected abstract void doWork() throws InterruptedException;

    /** @return the priority that the thread runs with */
    protected abstract ThreadPriority getThreadPriority();

    /** @return true while there is work to do */
    protected abstract boolean hasWork();
}
