/*
 * Decodes the four-byte alarm value of the ambient-temperature alarms into a whole-degree
 * Fahrenheit measurement with the ambient-temperature semantic. The bytes are assembled
 * little-endian by toUnsignedValue and then passed to MiuInterpreter.convert2Signed with a width
 * argument of 2. Unlike the volume and time interpreters, it sets no valid-value flag.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

public class AmbientTemperatureAlarmDataInterpreter extends AlarmDataInterpreter
{
   @Override
   public AbstractMeasurementData<ISemanticValue> interpret(final MiuMetaDataProvider miuMetaDataProvider, final MeasurementSource measurementSource,
         final byte[] manufacturerSpecificRawBytes)
   {
      MeasurementQuantity<?, ISemanticValue> ambientTemperature = null;
      final int rawValue = toUnsignedValue(manufacturerSpecificRawBytes);

      // Bytes FF FF FF FF also assemble to -1. They are therefore handled like invalid input: null
      // is returned and the raw value stays in the reading.
      if (rawValue != -1)
      {
         final int ambientTemperatureValueSigned = MiuInterpreter.convert2Signed(rawValue, 2);

         // Exponent 0 means the signed integer is stored as whole degrees Fahrenheit.
         ambientTemperature = new MeasurementQuantity<>(ambientTemperatureValueSigned, 0, AdvUnits.FAHRENHEIT);
         ambientTemperature.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.TEMPERATURE_AMBIENT));
      }

      return ambientTemperature;
   }
}
