/*
 * Builds a log readout task from name-value parameters for meter port 0, volume and a two-day
 * window, with no interval parameter. It expects generateCommand to give exactly one command.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;

import java.util.TimeZone;

import org.junit.Test;

/**
 * A log readout whose interval the user left unselected (the two-way step then adds no interval parameter) gives one
 * downlink command.
 */
public class TaskLogReadoutTest {

    /**
     * Every value is a string, so the start and stop times go in as DateTimePoint.toString()
     * output.
     */
    private static Parameter parameter(final String name, final String value) {
        final Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        return parameter;
    }

    /**
     * The 10 s timeout turns a generation that never returns into a test failure instead of a hung
     * build.
     */
    @Test(timeout = 10000)
    public void readoutWithoutIntervalGivesOneCommand() {
        final TaskLogReadout task = new TaskLogReadout();
        final DateTimePoint start = new DateTimePoint(2024, 5, 1, 0, 0);
        final DateTimePoint stop = new DateTimePoint(2024, 5, 3, 0, 0);
        task.getParameters().add(parameter(TaskLogReadout.METER_PORT, "0"));
        task.getParameters().add(parameter(TaskLogReadout.DIMENSION, TaskLogReadout.VOLUME));
        task.getParameters().add(parameter(TaskLogReadout.START_TIME, start.toString()));
        task.getParameters().add(parameter(TaskLogReadout.STOP_TIME, stop.toString()));
        // The stop time in whole seconds since the epoch, taken in the default zone, is passed as
        // both of the last two LoRa specifics values.
        final long miuTime = stop.toCalendar(TimeZone.getDefault()).getTimeInMillis() / 1000;

        assertEquals(1, task.generateCommand("", null, null, new TwoWayProtocolSpecificaLora(0, 0, miuTime, miuTime)).size());
    }
}
