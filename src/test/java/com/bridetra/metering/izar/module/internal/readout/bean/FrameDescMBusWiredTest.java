package com.bridetra.metering.izar.module.internal.readout.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

public class FrameDescMBusWiredTest {

    /** The flags of an entry after an alarm are reported too. */
    @Test
    public void flagsAfterAnAlarmAreKept() {
        final FrameDescMBusWired frameDesc = new FrameDescMBusWired();
        frameDesc.setErrorDescs(Arrays.asList(
                new DeviceErrorDesc("leak", EnumSet.of(EnumErrorFlag.LEAKAGE), EnumSeverity.ALARM, "status"),
                new DeviceErrorDesc("battery", EnumSet.of(EnumErrorFlag.BATTERY), EnumSeverity.ERROR, "status")));
        assertEquals(EnumSet.of(EnumErrorFlag.LEAKAGE, EnumErrorFlag.BATTERY), frameDesc.getErrorFlags());
        assertTrue(frameDesc.isWithAlarm());
    }
}
