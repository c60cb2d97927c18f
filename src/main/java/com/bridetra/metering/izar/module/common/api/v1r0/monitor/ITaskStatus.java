package com.bridetra.metering.izar.module.common.api.v1r0.monitor;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * An {@link ITaskStatus} can be used to get the information regarding the progress and the status of a long running
 * IZAR process. It also tracks its cancelable state.
 *
 */
@Keep
public interface ITaskStatus {
    /**
     * Add task change listener to the monitor.
     *
     * @param listener The listener.
     */
    void addListener(ITaskChangeListener listener);

    /**
     * Returns the current error message.
     *
     * @return The error message.
     */
    IEnumErrorCode<?> getErrorMessage();

    /**
     * Returns the current progress value.
     *
     * @return The progress - a value between 0.0 and 1.0.
     */
    double getProgress();

    /**
     * Returns the current status string.
     *
     * @return The status string.
     */
    String getStatus();

    /**
     * Returns if the processing operation is cancelled.
     *
     * @return true, if it is cancelled.
     */
    boolean isCancelled();

    /**
     * Returns if the processing operation is marked as done.
     *
     * @return true, if it is done.
     */
    boolean isDone();

    /**
     * Returns if the processing operation is in error state.
     *
     * @return true, if it is in error state.
     */
    boolean isError();

    /**
     * Returns if the processing operation was marked as interrupted.
     *
     * @return true, if it is interrupted.
     */
    boolean isInterrupted();

    /**
     * Remove task change listener from the monitor.
     *
     * @param listener The listener.
     */
    void removeListener(ITaskChangeListener listener);
}
