/*
 * Reads and writes the day of month for monthly logging, which is packed into the FLLOGMODE byte.
 * Bits 3–7 hold the day, and the low three bits hold the logging mode, where 1 means monthly.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextLoggingDayInMonth {

   @Annotations.DeviceInject
   private IRamData ramData;

   @Annotations.RawGetter(EnumParameters.LOGGING_DAY_IN_MONTH)
   private Long getRawValue() {
      int value = ramData.getFLLOGMODE().getTypeC(false).intValue();
      // Masking with 0xF8 and shifting keeps only bits 3–7, for example 121 (0x79) gives 120, and
      // 120 shifted right by 3 gives day 15.
      value = (value & 0xF8) >> 3;
      return Long.valueOf(value);
   }

   @Annotations.RawSetter(EnumParameters.LOGGING_DAY_IN_MONTH)
   private void setRawValue(final Long value) throws ParameterValidationException {
      // The day must fit the five bits above the mode bits; 0 or 32 is rejected before anything is
      // written.
      if (value.intValue() < 1 || value.intValue() > 31) {
         throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value.intValue());
      }
      int temp = value.intValue();
      // Packing day 15 gives 120 + 1 = 121, written as "79". The added 1 sets the monthly mode
      // code, and the whole byte is replaced.
      temp = (temp << 3) + 1;
      ramData.setFLLOGMODE(new HexString(Integer.toHexString(temp)));
   }

   @Annotations.ParameterGetter(EnumParameters.LOGGING_DAY_IN_MONTH)
   public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
      // Only monthly mode (low bits equal to 1) makes this parameter active; otherwise the
      // selection is left as it was.
      if ((ramData.getFLLOGMODE().getTypeC(false).intValue() & 0x07) == 1) { // active
         parameterValue.setActive(true);
         parameterValue.setSelection(getRawValue());
      }
      else { // inactive
         parameterValue.setActive(false);
      }
      return parameterValue;
   }
}
