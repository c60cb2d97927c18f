/*
 * Reads the device event log with one fixed command, F0 F0 70. It takes no parameters and no
 * padding, and uses CI field 83 like the other RCI G5 read tasks.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Task reads the event log of the device.
 */
public class TaskReadEventLog extends RciG5Task {

    private static final String TASK_ID = "read_event_log";

    /**
     * Constructor.
     */
    public TaskReadEventLog() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        // No parameters are offered, so getCommands always returns the same single command.
        return new ParameterInfo();
    }

    @Override
    public List<HexString> getCommands() {
        List<HexString> result = new ArrayList<>();
        result.add(new HexString("F0 F0 70"));
        return result;
    }

    @Override
    public Byte getPadding() {
        return null;
    }

    @Override
    public byte getCiField() {
        return 83;
    }
}
