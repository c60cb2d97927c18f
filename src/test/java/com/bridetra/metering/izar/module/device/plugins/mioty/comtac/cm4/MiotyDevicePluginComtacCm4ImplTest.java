/*
 * Runs MiotyDevicePluginComtacCm4Impl.interpretData on an eight-byte payload and reads the
 * temperature stored at the time point fetched with 0, 0 and false.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.cm4;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMioty;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;

import org.junit.Test;

/**
 * A current sample of a comtac CM4 below freezing: -5.00 °C (0xFE0C) at 40 % humidity.
 */
public class MiotyDevicePluginComtacCm4ImplTest {

    @Test
    public void temperatureBelowZero() {
        // The bytes 0xFE and 0x0C form the signed 16-bit value -500, which is -5.00 in hundredths.
        // Read unsigned, the same bytes would be 65036, or 650.36.
        final byte[] payload = { 0x01, 0, 0, (byte) 200, 0x03, (byte) 0xFE, 0x0C, 40 };
        final ReadingData<AbstractFrameDescMioty, ISemanticValue> reading = new ReadingData<>();
        reading.setRawMessage(new RawMessage(payload, System.currentTimeMillis()));
        reading.setFrameDescription(new FrameDescMioty());

        // The offset 0 and the two null arguments are passed as they are, and the results land in
        // the reading passed in.
        new MiotyDevicePluginComtacCm4Impl().interpretData(reading, payload, 0, null, null);

        final MeasurementQuantity<?, ?> temperature = (MeasurementQuantity<?, ?>) reading.getOrCreateTimePoint(0, 0, false)
                .getMeasurement(new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE).getUid());
        assertEquals(-5.0, temperature.getValue().getValue().doubleValue(), 0.001);
    }
}
