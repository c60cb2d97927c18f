/*
 * Turns the four-byte alarm value into a backflow volume measurement. The bytes are assembled
 * little-endian as an unsigned count. Unit and exponent are taken from the MIU metadata for the
 * measurement source's INDEX dimension, so the value uses the same unit definition as that
 * source's index. The measurement gets a negative-accumulation volume semantic.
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

import javax.measure.Unit;

public class BackflowVolumeAlarmDataInterpreter extends AlarmDataInterpreter
{
   @Override
   public AbstractMeasurementData<ISemanticValue> interpret(final MiuMetaDataProvider miuMetaDataProvider, final MeasurementSource measurementSource,
         final byte[] manufacturerSpecificRawBytes)
   {
      // Example: bytes 10 27 00 00 give 0x00002710 = 10000. FF FF FF FF gives -1 and is treated as
      // no value.
      final int rawValue = toUnsignedValue(manufacturerSpecificRawBytes);
      AbstractMeasurementData<ISemanticValue> backflowVolume = null;

      if (rawValue != -1)
      {
         // The lookup is keyed by the source's UID, so different sources can carry different units
         // and exponents.
         final ILoraMetaDataProvider.MeasurementValueDefinition measurementValueDefinition = miuMetaDataProvider.getUnit(measurementSource.getUid(),
               ILoraMetaDataProvider.Dimension.INDEX);

         // Without a unit definition, null is returned and the caller keeps the raw
         // manufacturer-specific value.
         if (measurementValueDefinition != null)
         {
            final int unitExponent = measurementValueDefinition.getExponent();
            final Unit unit = measurementValueDefinition.getUnit();

            backflowVolume = new MeasurementQuantity<>(rawValue, unitExponent, unit);
            backflowVolume.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME, SemanticValueMBus.EnumFunctionField.INSTANT, 0, 0,
                  SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_NEGATIV));
            // The byte length passed here is always 4, since extractByteArray rejects every other
            // length before interpret is called.
            backflowVolume.setValidValue(MiuInterpreter.validate(manufacturerSpecificRawBytes.length, rawValue));
         }
      }

      return backflowVolume;
   }
}
