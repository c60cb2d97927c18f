/*
 * Turns the bytes of a temperature alarm entry into a signed temperature measurement tagged as
 * flow temperature. It uses the unit and exponent that the metadata provider gives for the
 * measurement source. The raw value is read as unsigned, converted to signed, then wrapped with
 * unit, semantic and a validity flag. When no value or no unit is available, null is returned
 * instead of a measurement.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;

/**
 * Interprets temperature alarm data.
 */
public class TemperatureAlarmDataInterpreter extends AlarmDataInterpreter {
    /**
     * <ul>
     * <li>Interpret temperature as signed value with compliance to scale factor</li>
     * <li>Set semantic to FLOW_TEMPERATURE</li>
     * <li>place information to MeasurementQuantity reading bean
     * </ul>
     */
    @Override
    public AbstractMeasurementData<ISemanticValue> interpret(MiuMetaDataProvider metaDataProvider,
            MeasurementSource ms, byte[] alarmSubByteArray) {
        int temperatureValue = toUnsignedValue(alarmSubByteArray);
        AbstractMeasurementData<ISemanticValue> result = null;
        // A raw value of -1 is taken to mean there are no usable bytes, so all conversion is
        // skipped and null is returned.
        if (temperatureValue != -1) {
            // convert as signed value
            temperatureValue = MiuInterpreter.convert2Signed(temperatureValue,
                    2);

            // determine unit (e.g. °C)
            // create meter measurement and set as result entry
            ILoraMetaDataProvider.MeasurementValueDefinition temperatureUnit =
                    metaDataProvider.getUnit(ms.getUid(),
                            ILoraMetaDataProvider.Dimension.MIN_MEDIUM_TEMPERATURE);
            // Without a unit definition for this source no measurement is built, so null is
            // returned even though a value was read.
            if (temperatureUnit != null) {
                MeasurementQuantity<?, ISemanticValue> mediumTemperature =
                        new MeasurementQuantity<>(
                                temperatureValue,
                                temperatureUnit.getExponent(), temperatureUnit.getUnit());
                mediumTemperature.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE));
                // Validity is checked on the value after its signed conversion, with the same
                // width argument of 2 that the conversion used.
                mediumTemperature.setValidValue(MiuInterpreter.isValid(temperatureValue,
                        2,
                        true));
                result = mediumTemperature;
            }
        }
        return result;
    }

}
