package com.evnevan.device.module.common.rc.pulse;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.types.EnumWeekDay;

import java.util.Calendar;

/**
 * Helper for the RC due dates, which are handled as DatePoint and HexDate (Type G) or as a
 * day counter (Type C).
 * 
 * @param <E>
 *          RAM enum type
 */
public final class DueDateHelper<E extends IEnumParameters> {

  /**
   * Keeps the low five bits, so a day counter ranges from 0 to 31.
   */
  private static final int DAY_MASK = 0x1F;
  
  private boolean mciMode = false;
  
  private int firmware = 0;
  
  /**
   * Without MCI mode, firmware becomes Integer.MIN_VALUE so that every firmware check falls to the
   * day-counter path. Before any call, firmware is 0, which takes the same path.
   */
  public void setMciMode(boolean isMciMode, int oldFirmware) {
    mciMode = isMciMode;
    if (mciMode) {
      firmware = oldFirmware;
    } else {
      firmware = Integer.MIN_VALUE;
    }
  }
  
  /**
   * Type B. Sets the given dayCounter in the given dueDate element.
   * 
   * @param ramData
   *          ram data
   * @param ramVariable
   *          ram variable, either RC_DUE_DATE or RC_DUE_DATE2
   * @param currentDate
   *          current date, used as reference point to calculate the next due date
   * @param dayCounter
   *          the desired number of days between now and the next due date
   */
  public void setWeeklyDayCounter(final IGenericRamData<E> ramData, final E ramVariable,
      final DatePoint currentDate, int dayCounter) {
    final HexString hexDueDate;
    // Only MCI devices with firmware 7 or later store a full Type G date. All others store a day
    // counter.
    if (mciMode && firmware >= 7) {
      // reset due date component
      hexDueDate = new HexString(new int[] {0, 0});
      // A zero counter stores the current date itself.
      if (dayCounter == 0) {
        hexDueDate.setTypeG(currentDate, false);
      } else {
        final Calendar calendar = currentDate.toCalendar();
        // Calendar.add rolls over month and year boundaries. For example, adding 3 days to 30
        // December gives 2 January.
        calendar.add(Calendar.DAY_OF_YEAR, dayCounter);
        hexDueDate.setTypeG(new DatePoint(calendar), false);
      }
    } else {
      // reset
      final byte[] byteDueDate = new byte[2];

      // mask a certain day counter
      int dayPart = dayCounter & DAY_MASK;
      // put day counter into byte 1
      byteDueDate[1] = (byte) (dayPart & 0xFF);
      hexDueDate = new HexString(byteDueDate);
    }
    ramData.setRamVariableValue(ramVariable, hexDueDate);
  }

  /**
   * Set the EnumWeekDay in the given due date element.
   * 
   * @param ramData
   *          ram data
   * @param ramVariable
   *          ram variable, either RC_DUE_DATE or RC_DUE_DATE2
   * @param currentDate
   *          current date, used as reference point to calculate the next due date
   * @param dayOfWeek
   *          the desired weekday of the next due date
   */
  public void setWeeklyDayCounter(final IGenericRamData<E> ramData, final E ramVariable,
      final DatePoint currentDate, final EnumWeekDay dayOfWeek) {

    final EnumWeekDay currentWeekDay = EnumWeekDay.getWeekDayFromDate(currentDate);
    // calculate difference between now and the desired weekday
    final int difference = EnumWeekDay.calculateDifference(currentWeekDay, dayOfWeek);
    // use the difference as a day counter as normal, see {@code setWeeklyDayCounter}
    
    setWeeklyDayCounter(ramData, ramVariable, currentDate, difference);
  }

  /**
   * Type B. Gets the day of week from the weekly due date elements (C or G). Also depends on mci
   * mode and software version.
   * 
   * @param ramData
   *          the ram data
   * @param ramVariable
   *          the ram variable, either RC_DUE_DATE or RC_DUE_DATE2
   * @param currentDate
   *          the current date, used as reference point to calculate the weekday
   * 
   * @return enum weekday the weekday of the new due date
   */
  public EnumWeekDay getWeekDay(final IGenericRamData<E> ramData, final E ramVariable,
      final DatePoint currentDate) {
    final DatePoint dueDate = getWeekDayDueDate(ramData, ramVariable, currentDate);
    return EnumWeekDay.getWeekDayFromDate(dueDate);
  }

  /**
   * Type B. Gets the day of week from the weekly due date elements (C or G), depends on mci mode
   * and software version.
   * 
   * @param ramData
   *          the ram data
   * @param ramVariable
   *          the ram variable, either RC_DUE_DATE or RC_DUE_DATE2
   * @param currentDate
   *          the current date, used as reference point to calculate the weekday
   * 
   * @return DatePoint the new due date
   */
  public DatePoint getWeekDayDueDate(final IGenericRamData<E> ramData, final E ramVariable,
      final DatePoint currentDate) {
    final HexString hexDueDate = ramData.getRamVariableValue(ramVariable);
    
    // This mirrors the setter: firmware below 7, and any non-MCI mode, reads a day counter first.
    if (firmware < 7) {
      int daysToWait = hexDueDate.getTypeC(false).intValue();
      // a day counter is only used for 0 to 6 days
      if (daysToWait >= 0 && daysToWait <= 6) {
        final Calendar cal = Calendar.getInstance();
        // use the given date as reference
        cal.setTimeInMillis(currentDate.getTimeInMillis());
        // set the dueDate by adding the counter
        cal.add(Calendar.DAY_OF_YEAR, daysToWait);
        // and return it
        return new DatePoint(cal);
      } else {
        return hexDueDate.getTypeG(false);
      }
    } else {
      // firmware >= 7
      return hexDueDate.getTypeG(false);
    }
    
  }
}
