/*
 * A callback interface that the LoRa interpretation calls to obtain what the payload itself lacks.
 * Every lookup takes an Identifiable for the device. getUnit and getUnitAlarmData return a
 * MeasurementValueDefinition, which combines exponent, unit and semantic into one immutable
 * answer. Every method may return null when the provider has no answer, so callers need a null
 * branch.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;

import javax.measure.Unit;

/**
 * Provides what a LoRa payload does not carry itself: unit, exponent and semantic of the values of a
 * device, the unit of alarm data, and the sensor type name of a device.
 */
@Keep
public interface ILoraMetaDataProvider extends IInterpretCallable {

    /**
     * The values of a LoRa device whose unit is asked for.
     */
    @Keep
    enum Dimension {
        /**
         * getUnit takes one of these constants to ask for the definition of a single value of the
         * device.
         */
        INDEX,
        MAX_FLOW_RATE,
        MAX_FLOW_RATE_PER_DAY,
        MIN_FLOW_RATE,
        MIN_FLOW_RATE_PER_DAY,
        MAX_MEDIUM_TEMPERATURE,
        AVG_MEDIUM_TEMPERATURE,
        MIN_MEDIUM_TEMPERATURE,
        DEVICE_TYPE,
        MANUFACTURER,
        TELEGRAM_TYPE,
        VERSION
    }

    /**
     * Exponent, unit and semantic of a value: the value is the raw number times ten to the exponent, in
     * the unit.
     */
    @Keep
    final class MeasurementValueDefinition {

        /**
         * A worked example: with exponent -3, a raw 1234 gives 1.234 in the unit, and with
         * exponent 2 it gives 123400.
         */
        private final int exponent;

        /**
         * The wildcard admits a unit of any quantity, so callers cannot rely on a particular
         * dimension without checking.
         */
        private final Unit<?> unit;

        /**
         * This semantic can belong to any of the M-Bus, mioty or plain semantic classes.
         */
        private final ISemanticValue valueSemantic;

        /**
         * @param exponent      decimal exponent of the raw number
         * @param unit          unit of the value
         * @param valueSemantic semantic of the value
         */
        public MeasurementValueDefinition(final int exponent, final Unit<?> unit, final ISemanticValue valueSemantic) {
            // No argument is checked, so a null unit or semantic is stored and handed back
            // unchanged by the getters.
            this.exponent = exponent;
            this.unit = unit;
            this.valueSemantic = valueSemantic;
        }

        public int getExponent() {
            return this.exponent;
        }

        public Unit<?> getUnit() {
            return this.unit;
        }

        public ISemanticValue getValueSemantic() {
            return this.valueSemantic;
        }
    }

    /**
     * @param key       the device
     * @param dimension the value
     * @return exponent, unit and semantic of the value, or null if unknown
     */
    MeasurementValueDefinition getUnit(Identifiable key, Dimension dimension);

    /**
     * @param alarmCode code of the alarm
     * @param caller    the device
     * @return exponent, unit and semantic of the alarm data, or null if unknown
     */
    MeasurementValueDefinition getUnitAlarmData(long alarmCode, Identifiable caller);

    /**
     * @param sensor the device
     * @return name of the sensor type of the device, or null if unknown
     */
    String getSensorTypeName(Identifiable sensor);
}
