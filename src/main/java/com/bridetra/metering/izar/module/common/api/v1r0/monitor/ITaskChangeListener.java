package com.bridetra.metering.izar.module.common.api.v1r0.monitor;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * A {@link ITaskController} implementation or a {@link ITaskStatus} represent some long time task that
 * is processed in an additional thread. In order to track the status changes of the task, an
 * {@link ITaskChangeListener} can be retrieved from an {@link ITaskController} / {@link ITaskStatus} using
 * {@link ITaskStatus#addListener(ITaskChangeListener)} and {@link ITaskStatus#removeListener(ITaskChangeListener)}.
 *
 */
@Keep
public interface ITaskChangeListener {

    /**
     * Change the cancelable status.
     *
     * @param cancelable The new status.
     */
    void cancelableChanged(boolean cancelable);

    /**
     * The entity has been set to cancelled status.
     */
    void cancelledSet();

    /**
     * The entity has been set to done status.
     */
    void doneSet();

    /**
     * Set the error code.
     *
     * @param errorCode The new error code.
     */
    void errorSet(IEnumErrorCode<?> errorCode);

    /**
     * Change the progress of the controled process.
     *
     * @param progress The new status. A value between 0.0 and 1.0.
     */
    void progressChanged(double progress);

    /**
     * Change the status of the controled process.
     *
     * @param status A text representation of the new status.
     */
    void statusChanged(String status);
}
