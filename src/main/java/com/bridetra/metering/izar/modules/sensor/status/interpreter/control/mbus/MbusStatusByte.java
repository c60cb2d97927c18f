/*
 * Turns one M-Bus status byte into a SensorStatus and chooses the status source it is read
 * against. That source is the sensor type's MBUS_STATUS_BYTE source when there is one, otherwise
 * the source of a built-in standard sensor type. The standard type is built once, when the class
 * loads, and its single source object is shared by every instance that falls back to it. This
 * class only sets the statusSource field it inherits; the byte itself goes to SensorStatus as a
 * one-element array.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.InterpretationInformation;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

/**
 * The status byte of an M-Bus telegram, interpreted with the status byte definitions of a sensor type, or
 * with the definitions of the M-Bus standard when the sensor type has none.
 */
public class MbusStatusByte extends SensorStatus {

    /**
     * Sensor type with the status byte as the M-Bus standard defines it: bits 0 and 1 application status
     * (busy, any application error, abnormal situation), bit 2 power low, bit 3 permanent error, bit 4
     * temporary error.
     */
    public static final SensorType STANDARD_CONFORM_SENSOR = createStandardConformSensor();

    /**
     * @param statusByte status byte
     * @param sensorType sensor type, may be null
     */
    public MbusStatusByte(final byte statusByte, final SensorType sensorType) {
        // The superclass takes an array, so the single byte is wrapped in a one-element array.
        super(new byte[] {statusByte});
        // This yields null for a null sensor type or for one without an MBUS_STATUS_BYTE source,
        // and the next line then falls back.
        final StatusSource source = sensorType == null ? null : sensorType.getStatusSource(StatusSource.Name.MBUS_STATUS_BYTE);
        // Every fallback shares the same source object, so a change made to it through
        // STANDARD_CONFORM_SENSOR shows in all instances that use the standard definitions.
        this.statusSource = source == null ? STANDARD_CONFORM_SENSOR.getStatusSource(StatusSource.Name.MBUS_STATUS_BYTE) : source;
    }

    private static SensorType createStandardConformSensor() {
        // Named with the identifier mbus_status_byte, the lower-case form of MBUS_STATUS_BYTE, so
        // the constructor's lookup by that Name finds it.
        final StatusSource source = new StatusSource(StatusSource.Name.MBUS_STATUS_BYTE.getIdentifier());
        // Bits 0 and 1 form one two-bit value, so its three states exclude each other.
        source.addExclusiveStatusDef(new StatusDefinition("application_busy", "0x01", Severity.LOW, EnumErrorFlag.APPLICATION_ERROR.name()));
        source.addExclusiveStatusDef(new StatusDefinition("any_application_error", "0x02", Severity.HIGH, EnumErrorFlag.APPLICATION_ERROR.name()));
        // All three application states report the APPLICATION_ERROR flag and differ only in name,
        // value and severity, so the flag alone cannot tell busy from error.
        source.addExclusiveStatusDef(new StatusDefinition("abnormal_situation", "0x03", Severity.MEDIUM, EnumErrorFlag.APPLICATION_ERROR.name()));
        // Each parallel definition owns a single bit, so any of them can hold together; for
        // example, 0x0C sets both power_low and permanent_error.
        source.addParallelStatusDef(new StatusDefinition("power_low", "0x04", Severity.HIGH, EnumErrorFlag.BATTERY.name()));
        source.addParallelStatusDef(new StatusDefinition("permanent_error", "0x08", Severity.HIGH, EnumErrorFlag.MAIN_HW.name()));
        source.addParallelStatusDef(new StatusDefinition("temporary_error", "0x10", Severity.MEDIUM, EnumErrorFlag.MINOR_HW.name()));
        final InterpretationInformation information = new InterpretationInformation();
        // 0x1F covers bits 0 to 4, exactly the five bits defined above, while bits 5 to 7 (0xE0)
        // lie outside it.
        information.addInterpretationInformation(InterpretationInformation.VALID_BIT_MASK_NAME, "0x1F");
        source.setInterpretationInfo(information);
        // Wrapping the source in a sensor type lets the constructor reach it through the same
        // getStatusSource call it uses for real sensor types.
        final SensorType sensorType = new SensorType("standard_conform");
        sensorType.addStatusSource(source);
        return sensorType;
    }
}
