/*
 * Drives the default M-Bus status interpreter with a minimal wired long frame that only changes in
 * manufacturer, version and status byte, and checks the device errors it returns. One test puts
 * freshly read V2R0 mappings on the shared InterpreterService.STATUS_INTERPRET before
 * interpreting, so that state outlives the test and is seen by any test that runs after it.
 * Another asks a StatusInterpreter directly which sensor type an alarm-type name maps to.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusWired;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterService;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.InputStream;

import java.util.List;

import org.junit.Test;

/**
 * The status step of an interpreted M-Bus telegram (after the interpreter's licence check): the status byte is
 * read with the sensor type the device definitions give the meter's manufacturer and version.
 */
public class MBusStatusInterpreterTest {

    /**
     * Wraps the frame description in a ReadingData, the only input interpretStatus gets here, and
     * returns the interpreter's list; statusByte is the error flag bytes as a hex string.
     */
    private static List<DeviceErrorDesc> status(final String manufacturer, final int version, final String statusByte) {
        final FrameDescMBusWired frame = new FrameDescMBusWired();
        frame.setFrameType(EnumTelegramType.MBUS_LONG_FRAME);
        frame.setManufacturer(manufacturer);
        frame.setVersion(version);
        frame.setMediumByte("07");
        frame.setErrorFlagBytes(statusByte);
        final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> data = new ReadingData<>();
        data.setFrameDescription(frame);
        return new MBusInterpretPluginManager.DefaultMBusStatusInterpreter().interpretStatus(data);
    }

    @Test
    public void powerLowOfADefinedMeterIsABatteryError() {
        // EN 13757-3 status byte 0x04: power low
        final List<DeviceErrorDesc> errors = status("DME", 0x70, "04");
        // One power-low flag yields exactly one error description.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getErrorFlags().contains(EnumErrorFlag.BATTERY));
    }

    /** The Notification settings panel applies its mappings through ReadoutInterpretImplV1R0.refreshStatusMappings. */
    @Test
    public void mappingsAppliedByTheNotificationPanelReachTheStatusStep() throws Exception {
        // The mappings go through XML: serialised to a stream, then read back into a
        // StatusMappings; the try closes the stream.
        try (InputStream in = StatusMappingsReader.toInputStream(StatusMappingsReader.getStatusMappingsV2R0())) {
            // what refreshStatusMappings does once the interpreter has passed its licence check
            InterpreterService.STATUS_INTERPRET.setStatusMappings(XmlReadWriteUtils.getPojoFromXML(StatusMappings.class, in));
        }
        // 0x08: permanent error
        assertTrue(status("DME", 0x70, "08").get(0).getErrorFlags().contains(EnumErrorFlag.MAIN_HW));
    }

    /** The alarm type the device definitions give the meters, "standard_conform", is mapped: the EN 13757-3 status byte. */
    @Test
    public void standardConformSensorTypeIsMapped() {
        assertEquals(MbusStatusByte.STANDARD_CONFORM_SENSOR,
                new StatusInterpreter(StatusMappingsReader.getStatusMappingsV2R0()).getSensorType("standard_conform"));
    }

    @Test
    public void meterWithoutDefinitionGivesNoStatus() {
        // For a version the device definitions do not cover, the result is an empty list, not null
        // or an exception.
        assertTrue(status("DME", 0x99, "04").isEmpty());
    }
}
