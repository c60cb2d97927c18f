/*
 * Reads the device data log by returning two fixed commands, 60 00 00 and then 61 00 00, in that
 * order. It takes no parameters and no padding, and uses CI field 83.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Task reads the data-log of the device.
 */
public class TaskReadoutDataLog extends RciG5Task {

    private static final String TASK_ID = "readout_data_log";

    /**
     * Constructor.
     */
    public TaskReadoutDataLog() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        return new ParameterInfo();
    }

    @Override
    public List<HexString> getCommands() {
        List<HexString> result = new ArrayList<>();
        // When bundled by TaskMultiCommand, each of the two commands becomes its own block under
        // the same sub-task id. Neither starts with 0F, so both are kept whole.
        result.add(new HexString("60 00 00"));
        result.add(new HexString("61 00 00"));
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
