/*
 * Reads and writes the weekday for weekly logging, which is packed into FLLOGMODE. Bits 5–7 hold a
 * code from 0 for Monday to 6 for Sunday. The low nibble 0101 marks weekly mode. getValue offers
 * Sunday only on one firmware variant.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import java.util.List;

public final class ContextLoggingDayInWeek {

   @Annotations.DeviceInject
   private IRamData ramData;

   @Annotations.DeviceInject
   private IDeviceModel deviceModel;
   
   /**
    * Queried in getValue to decide whether Sunday is offered.
    */
   @Annotations.DeviceInject
   private IHydrusVariant variant;

   @Annotations.RawGetter(EnumParameters.LOGGING_DAY_IN_WEEK)
   private EnumWeekDay getRawValue() {
      int temp = ramData.getFLLOGMODE().getTypeC(false).intValue();
      // Masking with 0xE0 and shifting by 5 isolates the weekday code, for example 101 (0x65)
      // gives 0x60, which is code 3, Thursday.
      temp = (temp & 0xE0) >> 5;
      switch (temp) {
         case 0: {
            return EnumWeekDay.MONDAY;
         }
         case 1: {
            return EnumWeekDay.TUESDAY;
         }
         case 2: {
            return EnumWeekDay.WEDNESDAY;
         }
         case 3: {
            return EnumWeekDay.THURSDAY;
         }
         case 4: {
            return EnumWeekDay.FRIDAY;
         }
         case 5: {
            return EnumWeekDay.SATURDAY;
         }
         case 6: {
            return EnumWeekDay.SUNDAY;
         }
      }
      // Code 7 has no weekday, so the selection becomes null.
      return null;
   }

   @Annotations.RawSetter(EnumParameters.LOGGING_DAY_IN_WEEK)
   private void setRawValue(final EnumWeekDay value) {
      // Each byte written is (code << 5) | 5, with bit 4 cleared, for example Wednesday gives 2 <<
      // 5 = 64, and 64 + 5 = 69; the whole byte is replaced.
      if (value == EnumWeekDay.MONDAY) {
         ramData.setFLLOGMODE(new HexString(new int[] { 5 })); // 00000101
      }
      else if (value == EnumWeekDay.TUESDAY) {
         ramData.setFLLOGMODE(new HexString(new int[] { 37 })); // 00100101
      }
      else if (value == EnumWeekDay.WEDNESDAY) {
         ramData.setFLLOGMODE(new HexString(new int[] { 69 })); // 01000101
      }
      else if (value == EnumWeekDay.THURSDAY) {
         ramData.setFLLOGMODE(new HexString(new int[] { 101 })); // 01100101
      }
      else if (value == EnumWeekDay.FRIDAY) {
         // Values from Friday on exceed 127, so they are given as signed bytes: -123 is 133
         // unsigned, which is 4 << 5 | 5.
         ramData.setFLLOGMODE(new HexString(new byte[] { -123 })); // 10000101
      }
      else if (value == EnumWeekDay.SATURDAY) {
         ramData.setFLLOGMODE(new HexString(new byte[] { -91 })); // 10100101
      }
      else if (value == EnumWeekDay.SUNDAY) {
         ramData.setFLLOGMODE(new HexString(new byte[] { -59 })); // 11000101
      }
      else {
         // Null or any value other than the seven days ends here.
         throw new ParameterUnknownValueException(new Object[0]);
      }
   }

   @Annotations.ParameterGetter(EnumParameters.LOGGING_DAY_IN_WEEK)
   public ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {
      // Four bits are compared here rather than three, so bit 4 must also be clear for weekly mode
      // to count as active.
      if ((ramData.getFLLOGMODE().getTypeC(false).intValue() & 0x0F) == 5) { // active
         parameterValue.setActive(true);
         final List<EnumWeekDay> possibleValues = parameterValue.getPossibleValues();
         possibleValues.clear();
         possibleValues.add(EnumWeekDay.MONDAY);
         possibleValues.add(EnumWeekDay.TUESDAY);
         possibleValues.add(EnumWeekDay.WEDNESDAY);
         possibleValues.add(EnumWeekDay.THURSDAY);
         possibleValues.add(EnumWeekDay.FRIDAY);
         possibleValues.add(EnumWeekDay.SATURDAY);
         // Other variants list only six days. A stored Sunday code is still decoded and selected
         // even when Sunday is not in the list.
         if (variant.isHydrus1Fw13()) {
            possibleValues.add(EnumWeekDay.SUNDAY);
         }
         parameterValue.setSelection(getRawValue());
      }
      else { // inactive
         parameterValue.setActive(false);
      }
      return parameterValue;
   }
}
