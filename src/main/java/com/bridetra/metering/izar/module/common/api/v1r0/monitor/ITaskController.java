package com.bridetra.metering.izar.module.common.api.v1r0.monitor;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * An {@link ITaskController} can be used to set the progress and the status of a long running IZAR process. It also
 * tracks its cancelable state.
 *
 */
@Keep
public interface ITaskController extends ITaskStatus {
    /**
     * Constant for 0% progress state.
     */
    double PROGRESS_00_PERCENT = 0.0;

    /**
     * Constant for 5% progress state.
     */
    double PROGRESS_05_PERCENT = 0.05;

    /**
     * Constant for 10% progress state.
     */
    double PROGRESS_10_PERCENT = 0.10;

    /**
     * Constant for 15% progress state.
     */
    double PROGRESS_15_PERCENT = 0.15;

    /**
     * Constant for 20% progress state.
     */
    double PROGRESS_20_PERCENT = 0.20;

    /**
     * Constant for 25% progress state.
     */
    double PROGRESS_25_PERCENT = 0.25;

    /**
     * Constant for 30% progress state.
     */
    double PROGRESS_30_PERCENT = 0.30;

    /**
     * Constant for 40% progress state.
     */
    double PROGRESS_40_PERCENT = 0.40;

    /**
     * Constant for 50% progress state.
     */
    double PROGRESS_50_PERCENT = 0.50;

    /**
     * Constant for 60% progress state.
     */
    double PROGRESS_60_PERCENT = 0.60;

    /**
     * Constant for 70% progress state.
     */
    double PROGRESS_70_PERCENT = 0.70;

    /**
     * Constant for 75% progress state.
     */
    double PROGRESS_75_PERCENT = 0.75;

    /**
     * Constant for 80% progress state.
     */
    double PROGRESS_80_PERCENT = 0.80;

    /**
     * Constant for 90% progress state.
     */
    double PROGRESS_90_PERCENT = 0.90;

    /**
     * Constant for 99% progress state.
     */
    double PROGRESS_99_PERCENT = 0.99;

    /**
     * Constant for 100% progress / completion state.
     */
    double PROGRESS_COMPLETE = 1.00;

    /**
     * Creates a sub task covering a part of this task's progress.
     *
     * @param effort The share of this task's progress taken by the sub task.
     * @return The controller of the sub task.
     */
    ITaskController createSubTask(double effort);

    /**
     * Returns, whether it is possible to cancel/stop the controled operation.
     *
     * @return true, if the process can be cancelled.
     */
    boolean isCancelable();

    /**
     * Set whether it is possible to cancel / stop the controled operation.
     *
     * @param cancelable true, if operation should be cancelable.
     */
    void setCancelable(boolean cancelable);

    /**
     * Marks the task as cancelled.
     */
    void setCancelled();

    /**
     * Marks the task as done.
     */
    void setDone();

    /**
     * Sets the status of the error message.
     *
     * @param errorMessage The error message status.
     */
    void setErrorMessage(IEnumErrorCode<?> errorMessage);

    /**
     * Set the progress of the controled process.
     *
     * @param newProgress The current progress value. A value between 0.0 and 1.0.
     */
    void setProgress(double newProgress);

    /**
     * Set the progress of the controled process.
     *
     * @param newProgress   The current progress value. A value between 0.0 and 1.0.
     * @param status_  The status of the process.
     */
    <T extends Enum<T>> void setProgress(T status_, double newProgress);

    /**
     * Set the progress of the controled process.
     *
     * @param newProgress   The current progress value. A value between 0.0 and 1.0.
     * @param status_  The status of the process.
     */
    void setProgress(String status_, double newProgress);

    /**
     * Sets timer based progress of the the controled process.
     * @param max   The maximum progress value. A value between 0.0 and 1.0.
     * @param duration The maximum progress value. A value between 0.0 and 1.0.
     */
    void setProgressTimer(double max, double duration);

    /**
     * Sets timer based progress and status of the controled.
     *
     * @param max   The maximum time progress value. A value between 0.0 and 1.0.
     * @param duration   The maximum absolute progress duration. Real actual progress is also influenced by other tasks.
     * @param status_    The status of the process.
     */
    void setProgressTimer(String status_, double max, double duration);

    /**
     * Set the status of the controlled process.
     *
     * @param status_  The status of the process.
     */
    <T extends Enum<T>> void setStatus(T status_);

    /**
     * Set the status of the controlled process.
     *
     * @param status_    The status of the process.
     */
    void setStatus(String status_);
}
