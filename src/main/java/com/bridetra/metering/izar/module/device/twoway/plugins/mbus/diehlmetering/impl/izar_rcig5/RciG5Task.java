package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.AbstractTaskMBus;

/**
 * Base class for all tasks of RCI G5 communicating with IZAR
 * devices.
 */
public abstract class RciG5Task extends AbstractTaskMBus {

    /**
     * Shared by every RCI G5 task and passed, together with the task id, to the base constructor.
     */
    public static final String PACKAGE_NAME = "rcig5";

    /**
     * Constructor.
     * @param taskId task id.  unique ID (mandatory).
     */
    protected RciG5Task(final String taskId) {
        super(PACKAGE_NAME, taskId);
    }
}
