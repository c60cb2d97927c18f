/*
 * Chooses the logging mode (monthly, weekly, daily, hourly or SYNC_WITH_MINMAX) by encoding it in
 * the FLLOGMODE byte. The byte is shared with the day-in-month, day-in-week and hour-of-day
 * contexts. The five interval objects are created once in the constructor. The same instances fill
 * the list of choices, serve as the selection and are compared by identity in setRawValue.
 * Choosing a mode replaces the whole byte with a fixed default for the other contexts. QMINPERIOD
 * equal to 0 removes the sync option and turns a sync write into daily.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

public final class ContextLoggingMode {

   @Annotations.DeviceInject
   private IRamData ramData;

   /**
    * These instances are compared with ==, so only these exact objects, not equal copies, are
    * recognised when writing.
    */
   private final SelectableTimeInterval<Byte> syncValue;
   private final SelectableTimeInterval<Byte> monthly;
   private final SelectableTimeInterval<Byte> weekly;
   private final SelectableTimeInterval<Byte> daily;
   private final SelectableTimeInterval<Byte> hourly;

   public ContextLoggingMode() {
      // Each raw byte matches the mode code read back from FLLOGMODE: 1 for monthly, 5 for weekly,
      // 3 for daily, 2 for hourly and 7 for sync.
      syncValue = new SelectableTimeInterval<Byte>((byte) 7, "SYNC_WITH_MINMAX");
      monthly = new SelectableTimeInterval<Byte>(1, AdvUnits.MONTH, (byte) 1);
      weekly = new SelectableTimeInterval<Byte>(1, Units.WEEK, (byte) 5);
      daily = new SelectableTimeInterval<Byte>(1, Units.DAY, (byte) 3);
      hourly = new SelectableTimeInterval<Byte>(1, Units.HOUR, (byte) 2);
   }

   @Annotations.RawGetter(EnumParameters.LOGGING_MODE)
   private SelectableTimeInterval<Byte> getRawValue() {
      final int temp = ramData.getFLLOGMODE().getTypeC(false).intValue();
      // The order of the tests matters. Monthly needs only the low three bits, while weekly also
      // needs bit 4 clear. Daily and sync require the exact byte, so 11 (low bits 3) throws rather
      // than reading as daily. Hourly accepts any bits above, so 98 reads as hourly.
      if ((temp & 0x07) == 1) {
         return monthly;
      }
      else if ((temp & 0x1f) == 5) {
         return weekly;
      }
      else if (temp == 3) {
         return daily;
      }
      else if (temp == 7) {
         return syncValue;
      }
      else if ((temp & 0x07) == 2) {
         return hourly;
      }
      else {
         throw new ParameterUnknownValueException(temp);
      }
   }

   @Annotations.ParameterGetter(EnumParameters.LOGGING_MODE)
   public ISingleSelectionParameterValue<SelectableTimeInterval<Byte>> getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Byte>> parameterValue) {
      parameterValue.setValid(true);
      parameterValue.getPossibleValues().clear();

      // The list is rebuilt on every call, so the offered options follow QMINPERIOD as it is at
      // that moment.
      if (ramData.getQMINPERIOD().getTypeC().intValue() == 0) { // SYNC_WITH_MINMAX is not offered when QMINPERIOD is 0
         parameterValue.getPossibleValues().add(monthly);
         parameterValue.getPossibleValues().add(weekly);
         parameterValue.getPossibleValues().add(daily);
         parameterValue.getPossibleValues().add(hourly);
      }
      else { // all values are available
         parameterValue.getPossibleValues().add(monthly);
         parameterValue.getPossibleValues().add(weekly);
         parameterValue.getPossibleValues().add(daily);
         parameterValue.getPossibleValues().add(syncValue);
         parameterValue.getPossibleValues().add(hourly);
      }

      parameterValue.setSelection(getRawValue());
      return parameterValue;
   }

   @Annotations.RawSetter(EnumParameters.LOGGING_MODE)
   private void setRawValue(final SelectableTimeInterval<Byte> value) throws ParameterValidationException {
      SelectableTimeInterval<Byte> valueInterval = value;


      // A sync request is quietly stored as daily when QMINPERIOD is 0.
      if (ramData.getQMINPERIOD().getTypeC().intValue() == 0 && valueInterval == syncValue) {
         valueInterval = daily;
      }

      if (valueInterval == monthly) {
         // 249 is 31 << 3 | 1, so after this write the day-in-month context reads day 31.
         ramData.setFLLOGMODE(new HexString(new int[] { 249 })); // 11111001
      }
      else if (valueInterval == weekly) {
         // 197 is 6 << 5 | 5, so the day-in-week context then reads code 6, Sunday.
         ramData.setFLLOGMODE(new HexString(new int[] { 197 })); // 11000101
      }
      else if (valueInterval == daily) {
         ramData.setFLLOGMODE(new HexString(new int[] { 3 })); // 00000011
      }
      else if (valueInterval == syncValue) {
         ramData.setFLLOGMODE(new HexString(new int[] { 7 })); // 00000111
      }
      else if (valueInterval == hourly) {
         // 98 is 12 << 3 | 2, so the hour-of-day context then reads a 12-hour interval.
         ramData.setFLLOGMODE(new HexString(new int[] { 98 })); // 01100010
      }
      else {
         // Any other object, including an equal interval built outside this context, is rejected
         // as VALUE_UNKNOWN.
         throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN);
      }
   }
}
