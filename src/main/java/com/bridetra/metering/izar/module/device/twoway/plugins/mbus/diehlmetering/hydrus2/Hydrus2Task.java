package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.hydrus2;

import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.AbstractTaskMBus;

/**
 * Base class for all tasks of Hydrus communicating with IZAR
 * devices.
 */
public abstract class Hydrus2Task extends AbstractTaskMBus {

    /**
     * Shared by every Hydrus task and passed, together with the task id, to the base constructor.
     */
    public static final String PACKAGE_NAME = "hydrus_2";

    /**
     * Constructor.
     * @param taskId task id.  unique ID (mandatory).
     */
    protected Hydrus2Task(final String taskId) {
        super(PACKAGE_NAME, taskId);
    }
}
