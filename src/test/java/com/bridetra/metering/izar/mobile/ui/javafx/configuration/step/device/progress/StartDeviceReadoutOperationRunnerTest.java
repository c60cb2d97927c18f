package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;

import java.util.Collections;

import org.junit.Test;

public class StartDeviceReadoutOperationRunnerTest {

    @Test
    public void runsTheStartDeviceReadoutOperation() {
        assertEquals(Collections.singletonList(EnumDeviceOperation.START_DEVICE_READOUT),
                new StartDeviceReadoutOperationRunner().getDeviceOperation());
    }
}
