/*
 * Represents a tour job that sets a device LED to one LedState, reported as LED_CONTROL; the state
 * is fixed at construction and may be null.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: LedControl. Sets the LED of the device to a state for a while.
 */
@Keep
public final class IzarTemporaryLedJob extends IzarTourJob {

    /**
     * State to set the LED to; the names are those of the job parameter "ledState" and of the LED states of the
     * two-way LED task.
     */
    @Keep
    public enum LedState {
        ON,
        OFF,
        LOCK,
        UNLOCK,
        TOGGLE
    }

    /**
     * Final, so a job always keeps the state it was built with.
     */
    private final LedState stateToBeSet;

    /**
     * @param stateToBeSet state to set, null when it is not known
     */
    public IzarTemporaryLedJob(final LedState stateToBeSet) {
        // There is no null check here, so code that reads getStateToBeSet must handle null.
        this.stateToBeSet = stateToBeSet;
    }

    /**
     * @return the state to set, null when it is not known
     */
    public LedState getStateToBeSet() {
        return stateToBeSet;
    }

    @Override
    public JobIntention getJobIntention() {
        return JobIntention.LED_CONTROL;
    }
}
