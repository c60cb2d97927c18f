/*
 * Feeds a wired M-Bus long frame through the generic interpreter and then the plugin manager, and
 * checks the measurements left at the current time point. The reading data carries the raw frame
 * and a frame description whose L, C and CI fields are copied from the frame bytes. A second test
 * calls Multical21 status determination with only an info code present.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.DibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical21;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusWired;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.wired.InterpreterWiredMBus;

import java.util.Arrays;

import org.junit.Test;

/**
 * A wired M-Bus frame of a Kamstrup Multical 403 (KAM, version 0x34, heat inlet) reaches the Kamstrup
 * plugin through the plugin manager, as META-INF/services registers it; the plugin gives the meter's
 * error code (manufacturer-specific per-time record) as the M-Bus error flags and the record E8 as the
 * inlet volume-temperature product.
 */
public class MBusDevicePluginKamstrupImplTest {

    @Test
    public void multical403RecordsGetTheirKamstrupMeaning() {
        final byte[] frame = { 0x68, 0x1D, 0x1D, 0x68, 0x08, 0x01, 0x72, 0x78, 0x56, 0x34, 0x12, 0x2D, 0x2C, 0x34, 0x04, 0x01, 0x00,
            0x00, 0x00, 0x04, (byte) 0xFF, 0x20, 0x34, 0x12, 0x00, 0x00,
            0x04, (byte) 0xFF, 0x07, 0x10, 0x27, 0x00, 0x00, 0x00, 0x16 };
        final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData = new ReadingData<>();
        readingData.setRawMessage(new RawMessage(frame, System.currentTimeMillis()));
        final FrameDescMBusWired frameDesc = new FrameDescMBusWired();
        // The offsets follow the long frame layout: index 1 holds the L field, 4 the C field and 6
        // the CI field.
        frameDesc.setLField(frame[1]);
        frameDesc.setCField(frame[4]);
        frameDesc.setCiField(frame[6]);
        frameDesc.setFrameType(EnumTelegramType.MBUS_LONG_FRAME);
        readingData.setFrameDescription(frameDesc);

        // Behind the licence check: the header is read without content; then, as the wired interpreter does
        // once the check has passed, the records are read and the plugins interpret the data.
        InterpreterWiredMBus.INSTANCE.interpret(frame, readingData, false, null);
        // The record block starts at index 19 and stops before the last two bytes, the checksum
        // and stop byte. Its length, frame.length - 21, is the slice length frame.length - 2 - 19.
        MBusDataHelper.INSTANCE.interpret(Arrays.copyOfRange(frame, 19, frame.length - 2), readingData, frame.length - 21);
        // The 6 here is the same index the CI field was taken from above, and it goes in together
        // with the whole frame.
        MBusInterpretPluginManager.INSTANCE.interpretDataOnlyWithPlugin(readingData, frame, 6, null);

        final Measurement<ISemanticValue> current = readingData.getMeasurementsCurrent(readingData.getMainMeasurementSource());
        // The generic manufacturer-specific per-time value must be absent, so the plugin's error
        // flags replace it rather than sit beside it.
        assertNull(current.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_PER_TIME.getSemanticValueMBus().getUid()));
        final MeasurementNumber<?> errorFlags =
            (MeasurementNumber<?>) current.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
        assertEquals(0x1234, errorFlags.getValue().intValue());
        // The product is looked up by its uid string directly instead of through a semantic value
        // object.
        final MeasurementQuantity<?, ?> product =
            (MeasurementQuantity<?, ?>) current.getMeasurement("volume_inlet_temperature_product.accumulated");
        // Only the numeric amount, 10000, is compared, not its unit.
        assertEquals(10000, product.getValue().getValue().intValue());
    }

    /** The status of a Multical 21 whose info code is a single byte is determined. */
    @Test
    public void statusOfAWaterMeterWithAOneByteInfoCode() {
        // The reading data holds only a frame description and the info code string "01" at time
        // point 0. The check passes when no status has an error code starting with kamstrup_, and
        // an empty result passes too.
        final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData = new ReadingData<>();
        readingData.setFrameDescription(new FrameDescMBusWired());
        readingData.getOrCreateTimePoint(0).addMeasurement(new MeasurementString<>("01", KamstrupDibVibCombination.INFO_CODES.getSemanticValueMBus()));
        // no hour counters: they are read from a second byte
        assertTrue(new Multical21().determineStatus(readingData).stream().noneMatch(d -> d.getErrorCode().startsWith("kamstrup_")));
    }
}
