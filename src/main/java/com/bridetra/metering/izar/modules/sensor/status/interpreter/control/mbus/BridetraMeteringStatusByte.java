/*
 * Behaves exactly like MbusStatusByte. The constructor only passes its arguments up, and the
 * choice between the sensor type's definitions and the standard ones is made there.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;

/**
 * The status byte of an M-Bus telegram of the product's own meters, interpreted with the manufacturer
 * specific status byte definitions of the sensor type. A sensor type without such definitions falls back
 * to the M-Bus standard.
 */
public class BridetraMeteringStatusByte extends MbusStatusByte {

    /**
     * @param statusByte status byte
     * @param sensorType sensor type, may be null
     */
    public BridetraMeteringStatusByte(final byte statusByte, final SensorType sensorType) {
        // The byte and the sensor type go up unchanged, and a null sensor type is handled by the
        // superclass constructor.
        super(statusByte, sensorType);
    }
}
