package com.bridetra.metering.izar.module.device.plugins.mioty.weptech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMioty;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import org.junit.Test;

public class MiotyDevicePluginWeptechImplTest {

    /** A telegram with an empty payload gives the reading back without values. */
    @Test
    public void emptyPayload() {
        final byte[] payload = new byte[0];
        final ReadingData<AbstractFrameDescMioty, ISemanticValue> reading = new ReadingData<>();
        reading.setRawMessage(new RawMessage(payload, System.currentTimeMillis()));
        reading.setFrameDescription(new FrameDescMioty());

        assertSame(reading, new MiotyDevicePluginWeptechImpl().interpretData(reading, payload, 0, null, null));
    }

    /** A temperature below zero (0xFF38 = -200 tenths) is read as -20.0 degrees. */
    @Test
    public void negativeTemperature() {
        final byte[] payload = { (byte) 0xFF, 0x38, 0x01, (byte) 0xC2 };
        final ReadingData<AbstractFrameDescMioty, ISemanticValue> reading = new ReadingData<>();
        reading.setRawMessage(new RawMessage(payload, System.currentTimeMillis()));
        reading.setFrameDescription(new FrameDescMioty());
        new MiotyDevicePluginWeptechImpl().interpretData(reading, payload, 0, null, null);

        assertEquals(-20.0, ((MeasurementQuantity<?, ?>) reading.getOrCreateTimePoint(0, 0).iterator().next())
                .getValue().getValue().doubleValue(), 1e-9);
    }
}
