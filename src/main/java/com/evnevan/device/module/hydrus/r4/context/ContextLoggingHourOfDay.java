/*
 * Reads and writes the logging interval in hours, which is packed into FLLOGMODE. Bits 3–7 hold
 * the hours, and low bits equal to 2 mark hourly mode. getValue sets the selection only and does
 * not fill a list of choices.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextLoggingHourOfDay {

   @Annotations.DeviceInject
   private IRamData ramData;

   @Annotations.RawGetter(EnumParameters.LOGGING_HOUR_OF_DAY)
   private Long getRawValue() {
      int temp = ramData.getFLLOGMODE().getTypeC(false).intValue();
      // For example, 50 masked with 0xF8 gives 48, and 48 shifted right by 3 gives 6 hours.
      temp = (temp & 0xF8) >> 3;
      return Long.valueOf(temp);
   }

   @Annotations.RawSetter(EnumParameters.LOGGING_HOUR_OF_DAY)
   private void setRawValue(final Long value) {

      // Only 1, 2, 3, 4, 6, 8 and 12 are accepted. Each is written as (hours << 3) | 2, so 8 gives
      // 64 + 2 = 66. Other values such as 5 throw ParameterUnknownValueException.
      switch (value.intValue()) {
         case 1: {
            ramData.setFLLOGMODE(new HexString(new int[] { 10 })); // 00001010
            break;
         }
         case 2: {
            ramData.setFLLOGMODE(new HexString(new int[] { 18 })); // 00010010
            break;
         }
         case 3: {
            ramData.setFLLOGMODE(new HexString(new int[] { 26 })); // 00011010
            break;
         }
         case 4: {
            ramData.setFLLOGMODE(new HexString(new int[] { 34 })); // 00100010
            break;
         }
         case 6: {
            ramData.setFLLOGMODE(new HexString(new int[] { 50 })); // 00110010
            break;
         }
         case 8: {
            ramData.setFLLOGMODE(new HexString(new int[] { 66 })); // 01000010
            break;
         }
         case 12: {
            ramData.setFLLOGMODE(new HexString(new int[] { 98 })); // 01100010
            break;
         }
         default:
            throw new ParameterUnknownValueException(value.intValue());
      }
   }

   @Annotations.ParameterGetter(EnumParameters.LOGGING_HOUR_OF_DAY)
   public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
      // The parameter is active only in hourly mode; any stored value is decoded, including hours
      // outside the accepted set.
      if ((ramData.getFLLOGMODE().getTypeC(false).intValue() & 0x07) == 2) { // active
         parameterValue.setActive(true);
         parameterValue.setSelection(getRawValue());

      }
      else { // inactive
         parameterValue.setActive(false);
      }
      return parameterValue;
   }
}
