/*
 * Reads the due dates of the device with two fixed commands, 30 00 and then 31 00, in that order.
 * It takes no parameters and no padding, and uses CI field 83.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Task reads the due dates of the device.
 */
public class TaskReadoutDueDates extends RciG5Task {

    private static final String TASK_ID = "readout_due_dates";

    /**
     * Constructor.
     */
    public TaskReadoutDueDates() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        return new ParameterInfo();
    }

    @Override
    public List<HexString> getCommands() {
        List<HexString> result = new ArrayList<>();
        // Under TaskMultiCommand each of these commands gets the prolog length 3, low byte first:
        // two command bytes plus the id byte, so the prolog is 03 00 followed by the id.
        result.add(new HexString("30 00"));
        result.add(new HexString("31 00"));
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
