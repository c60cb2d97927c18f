/*
 * Decodes the four-byte alarm value of the time-change and disconnected-meter alarms into a
 * duration in seconds with the time-period semantic. It uses neither the metadata provider nor the
 * measurement source. The bytes are assembled little-endian by toUnsignedValue.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValue;

import tec.uom.se.unit.Units;

public class DeltaTimeAlarmDataInterpreter extends AlarmDataInterpreter
{
   @Override
   public AbstractMeasurementData<ISemanticValue> interpret(final MiuMetaDataProvider miuMetaDataProvider, final MeasurementSource measurementSource,
         final byte[] manufacturerSpecificRawBytes)
   {
      AbstractMeasurementData<ISemanticValue> deltaTime = null;
      final int rawValue = toUnsignedValue(manufacturerSpecificRawBytes);

      // -1 stands for input that is not four bytes long, but bytes FF FF FF FF also give -1 and so
      // yield null.
      if (rawValue != -1)
      {
         // Example: bytes 10 0E 00 00 give 0x0E10 = 3600, stored as 3600 seconds at exponent 0.
         deltaTime = new MeasurementQuantity<>(rawValue, 0, Units.SECOND);
         deltaTime.setSemantic(new SemanticValue(SemanticValue.EnumDescription.TIME_PERIOD));
         deltaTime.setValidValue(MiuInterpreter.validate(manufacturerSpecificRawBytes.length, rawValue));
      }

      return deltaTime;
   }
}
