/*
 * Stores whatever a task reports and returns it unchanged, without running or tracking any task.
 * Each setter writes a field that a getter returns, and listener registration is accepted but
 * ignored, so nothing is ever notified. The error and interrupted states are worked out from the
 * stored fields rather than kept as separate flags. Sub-tasks are new, independent instances, so
 * their progress never reaches the parent.
 */
package com.bridetra.metering.izar.module.config.basic.impl.util;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskChangeListener;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;

/**
 * This task controller does not do anything. It only stores the values set on it
 * and notifies no listeners.
 */
public class DummyTaskController implements ITaskController {

    /**
     * Both cancelled and done start false and can only be set to true here; no method resets them.
     */
    private boolean cancelled;
    private boolean done;
    /**
     * A non-null value is what marks the error state, so passing null to setErrorMessage clears it
     * again.
     */
    private IEnumErrorCode<?> errorMessage;
    private double progress;
    private String status;
    /**
     * Starts true. setCancelled does not check it, so a controller marked not cancelable can still
     * be cancelled.
     */
    private boolean cancelable = true;

    /** {@inheritDoc} */
    @Override
    public void addListener(final ITaskChangeListener iListener) {
    }

    /** {@inheritDoc} */
    @Override
    public IEnumErrorCode<?> getErrorMessage() {
        return errorMessage;
    }

    /** {@inheritDoc} */
    @Override
    public double getProgress() {
        return progress;
    }

    /** {@inheritDoc} */
    @Override
    public String getStatus() {
        return status;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDone() {
        return done;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isError() {
        return errorMessage != null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isInterrupted() {
        // For example, after setErrorMessage with any non-null code and no cancel, this still
        // returns true because isError does.
        return isCancelled() || isError();
    }

    /** {@inheritDoc} */
    @Override
    public void removeListener(final ITaskChangeListener listener) {
    }

    /** {@inheritDoc} */
    @Override
    public void setErrorMessage(final IEnumErrorCode<?> message) {
        this.errorMessage = message;
    }

    /** {@inheritDoc} */
    @Override
    public void setCancelled() {
        this.cancelled = true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** {@inheritDoc} */
    @Override
    public void setDone() {
        this.done = true;
    }

    /** {@inheritDoc} */
    @Override
    public void setProgress(final double value) {
        this.progress = value;
    }

    /** {@inheritDoc} */
    @Override
    public void setProgress(final String message, final double value) {
        this.progress = value;
        this.status = message;
    }

    /** {@inheritDoc} */
    @Override
    public <T extends Enum<T>> void setProgress(final T message, final double value) {
        this.progress = value;
        // Calling name() on a null enum throws a NullPointerException, while the String overloads
        // store null as given.
        this.status = message.name();
    }

    /** {@inheritDoc} */
    @Override
    public void setProgressTimer(final double value, double time) {
        // The time argument is ignored and the status is left unchanged.
        this.progress = value;
    }

    /** {@inheritDoc} */
    @Override
    public void setProgressTimer(final String message, final double value, double time) {
        this.status = message;
        this.progress = value;
    }

    /** {@inheritDoc} */
    @Override
    public void setStatus(final String message) {
        this.status = message;
    }

    /** {@inheritDoc} */
    @Override
    public <T extends Enum<T>> void setStatus(final T message) {
        this.status = message.name();
    }

    /** {@inheritDoc} */
    @Override
    public ITaskController createSubTask(final double size) {
        // The size is ignored, and the new controller shares no fields with this one.
        return new DummyTaskController();
    }

}
