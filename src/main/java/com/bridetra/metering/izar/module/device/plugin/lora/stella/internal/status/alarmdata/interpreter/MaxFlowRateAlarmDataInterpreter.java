/*
 * Decodes a max flow rate from the first three alarm bytes, read little-endian, and sign-converts
 * them with width 3; the fourth byte is ignored. Unit, exponent and semantic all come from the MIU
 * metadata for the source's MAX_FLOW_RATE dimension. If that metadata is absent, null is returned
 * and the raw value is kept.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;

public class MaxFlowRateAlarmDataInterpreter extends AlarmDataInterpreter
{
   @Override
   public AbstractMeasurementData<ISemanticValue> interpret(final MiuMetaDataProvider miuMetaDataProvider, final MeasurementSource measurementSource,
         final byte[] manufacturerSpecificRawBytes)
   {
      AbstractMeasurementData<ISemanticValue> maxFlowRate = null;

      // toUnsignedValue is not used here, so bytes ending in FF are not rejected as -1. Only the
      // first three bytes feed the value.
      if (manufacturerSpecificRawBytes != null && manufacturerSpecificRawBytes.length == 4)
      {
         // Convert the UINT24 to INT24.
         final int maxFlowRateValue = MiuInterpreter.convert2Signed(
               (manufacturerSpecificRawBytes[0] & 0xff) | ((manufacturerSpecificRawBytes[1] & 0xff) << 8) | ((manufacturerSpecificRawBytes[2] & 0xff) << 16), 3);

         // Example: bytes 10 27 00 xx assemble to 0x002710 = 10000 before sign conversion,
         // whatever the fourth byte holds.
         final ILoraMetaDataProvider.MeasurementValueDefinition measurementValueDefinition = miuMetaDataProvider.getUnit(measurementSource.getUid(),
               ILoraMetaDataProvider.Dimension.MAX_FLOW_RATE);
         if (measurementValueDefinition != null)
         {
            maxFlowRate = new MeasurementQuantity<>(Integer.valueOf(maxFlowRateValue), measurementValueDefinition.getExponent(), measurementValueDefinition
                  .getUnit());
            // The semantic comes from the metadata definition rather than being fixed in code as
            // in the other interpreters.
            maxFlowRate.setSemantic(measurementValueDefinition.getValueSemantic());
            // The length passed is 4 even though only three bytes form the value.
            maxFlowRate.setValidValue(MiuInterpreter.validate(manufacturerSpecificRawBytes.length, maxFlowRateValue));
         }
      }

      return maxFlowRate;
   }
}
