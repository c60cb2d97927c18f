/*
 * Holds an ordered list of scheduling timer items and lets callers build and inspect them by
 * zero-based list position. Each timer uses one of two execute modes: an absolute "at" time
 * (minute, hour, day of week or of month, month) or a repeating "every" interval (minutes, hours,
 * days or months). Getters return null when the timer is not in the asked-for mode or the field is
 * absent. Setters create the needed branch on first use, so a timer must first be added with
 * addTimer or loaded with read. The telegram classes below delegate to this helper and hand its
 * list to the message encoder.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.DAY_OF;
import com.bridetra.metering.asn1.ti2.DAY_OF_MONTH;
import com.bridetra.metering.asn1.ti2.DAY_OF_WEEK;
import com.bridetra.metering.asn1.ti2.EXECUTE_AT;
import com.bridetra.metering.asn1.ti2.EXECUTE_EVERY;
import com.bridetra.metering.asn1.ti2.HOUR_OF_DAY;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.MIN_OF_HOUR;
import com.bridetra.metering.asn1.ti2.MONTH_OF_YEAR;
import com.bridetra.metering.asn1.ti2.SCD_TIMER_LIST_ITEM;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ScheduleTimersHelper {

    /**
     * Shared by all getters, setters and the telegrams that encode it; list position is the
     * "index" parameter throughout, while each item's own INDEX value is stored separately.
     */
    private final List<SCD_TIMER_LIST_ITEM>

                                            items                             =    new ArrayList<SCD_TIMER_LIST_ITEM>();
    
    /**
     * Returns the list itself rather than a copy, so changes made through the result are seen by
     * every later getter and by the encoded message.
     */
    public List<SCD_TIMER_LIST_ITEM> getItems() {
      return items;
    }    

    public int addTimer() {
        // Holds the list's monitor so that reading the size and appending happen as one step for
        // callers that also lock on this list.
        synchronized (items) {
            final int index = items.size();

            final SCD_TIMER_LIST_ITEM item = new SCD_TIMER_LIST_ITEM();
            item.initWithDefaults();

            // The stored INDEX is one-based while the returned position is zero-based: on an empty
            // list this returns 0 and stores INDEX 1.
            item.setIndex(new INDEX(Integer.valueOf(index+1)));
            // Starts with an empty execute choice; the at/every setters fill it in through
            // getOrCreateExecuteAt or getOrCreateExecuteEvery.
            item.setExecute(new SCD_TIMER_LIST_ITEM.ExecuteChoiceType());

            items.add(item);

            return index;
        }
    }

    public int getTimerCount() {
        return items.size();
    }

    public String getTimerName(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        // trimToEmpty strips surrounding whitespace and turns a null decode result into an empty
        // string, so callers never get null here.
        return StringUtils.trimToEmpty(UTF8StringUtils.decode(item.getName()));
    }
    
    public Integer getIndex(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        // Reads the stored INDEX, which is position + 1 for items from addTimer unless setIndex
        // has overwritten it.
        return item.getIndex().getValue();
    }

    public boolean isExecuteAt(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        return item.getExecute().isExecute_atSelected();
    }

    public boolean isExecuteEvery(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        return item.getExecute().isExecute_everySelected();
    }

    public Integer getExecuteAtMin(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        // Returns null both when the timer is in "every" mode and when the "at" branch has no
        // minute set.
        if (execute.isExecute_atSelected()) {
            final MIN_OF_HOUR min = execute.getExecute_at().getMin_of_hour();
            return min == null
                    ? null
                    : min.getValue();
        } else {
            return null;
        }
    }

    public Integer getExecuteAtHour(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_atSelected()) {
            final HOUR_OF_DAY hour = execute.getExecute_at().getHour_of_day();
            return hour == null
                    ? null
                    : hour.getValue();
        } else {
            return null;
        }
    }

    /**
     * Three-valued result: null if not in "at" mode or no day is set, true if the day is a day of
     * week, false if another day branch such as day of month is selected.
     */
    public Boolean isExecuteAtWeekDay(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_atSelected()) {
            final DAY_OF dayOf = execute.getExecute_at().getDay_of();
            return dayOf == null
                    ? null
                    : dayOf.isDay_of_weekSelected();
        }

        return null;
    }

    public Integer getExecuteAtDayOfWeek(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        // Checks the optional day field's presence before dereferencing it; the value returned is
        // the enum ordinal, which matches the integer passed to setExecuteAtDayInWeek.
        if (execute.isExecute_atSelected() && execute.getExecute_at().isDay_ofPresent()) {
            final DAY_OF dayOf = execute.getExecute_at().getDay_of();
            return dayOf.isDay_of_weekSelected()
                    ? Integer.valueOf(execute.getExecute_at().getDay_of().getDay_of_week().getValue().ordinal())
                    : null;
        }

        return null;
    }

    public Integer getExecuteAtDayOfMonth(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_atSelected() && execute.getExecute_at().isDay_ofPresent()) {
            final DAY_OF dayOf = execute.getExecute_at().getDay_of();
            return dayOf.isDay_of_monthSelected()
                    ? execute.getExecute_at().getDay_of().getDay_of_month().getValue()
                    : null;
        }

        return null;
    }

    public Integer getExecuteAtMonth(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        // Returns the zero-based enum ordinal, which matches the integer given to
        // setExecuteAtMonth, since that setter indexes the enum values directly. Compare
        // getExecuteEveryMonth, which adds one.
        if (execute.isExecute_atSelected() && execute.getExecute_at().isMonth_of_yearPresent()) {
            return Integer.valueOf(execute.getExecute_at().getMonth_of_year().getValue().ordinal());
        } else {
            return null;
        }
    }

    public Integer getExecuteEveryMin(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_everySelected() && execute.getExecute_every().isMinSelected()) {
            return execute.getExecute_every().getMin().getValue();
        } else {
            return null;
        }
    }

    public Integer getExecuteEveryHour(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_everySelected() && execute.getExecute_every().isHourSelected()) {
            return execute.getExecute_every().getHour().getValue();
        } else {
            return null;
        }
    }

    public Integer getExecuteEveryDay(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_everySelected() && execute.getExecute_every().isDaySelected()) {
            return execute.getExecute_every().getDay().getValue();
        } else {
            return null;
        }
    }

    public Integer getExecuteEveryMonth(final int index) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute = item.getExecute();

        if (execute.isExecute_everySelected() && execute.getExecute_every().isMonthSelected()) {
            // Adds one to the ordinal so the result is one-based and matches
            // setExecuteEveryMonth's input: ordinal 2 is returned as 3, and
            // setExecuteEveryMonth(i, 3) stores ordinal 2.
            return Integer.valueOf(execute.getExecute_every().getMonth().getValue().ordinal() + 1);
        } else {
            return null;
        }
    }

    /**
     * Writes timerindex as given, with no +1, unlike addTimer; throws IndexOutOfBoundsException if
     * index is not a valid list position.
     */
    public void setIndex(final int index, final int timerindex) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);
        item.setIndex(new INDEX(Integer.valueOf(timerindex)));
    }

    /**
     * Reuses an existing "at" branch so successive at-setters add fields to the same object.
     * Otherwise it creates one and selects it, switching a timer out of "every" mode.
     */
    private EXECUTE_AT getOrCreateExecuteAt(final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute) {
        final EXECUTE_AT at;
        if (execute.isExecute_atSelected()) {
            at = execute.getExecute_at();
        } else {
            at = new EXECUTE_AT();
            execute.selectExecute_at(at);
        }
        return at;
    }

    /**
     * Same pattern as getOrCreateExecuteAt: repeated "every" setters work on one object, and the
     * first call selects the "every" branch of the choice.
     */
    private EXECUTE_EVERY getOrCreateExecuteEvery(final SCD_TIMER_LIST_ITEM.ExecuteChoiceType execute) {
        final EXECUTE_EVERY every;

        if (execute.isExecute_everySelected()) {
            every = execute.getExecute_every();
        } else {
            every = new EXECUTE_EVERY();
            execute.selectExecute_every(every);
        }

        return every;
    }

    public void setExecuteAtMonth(final int index, final int month) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_AT at = getOrCreateExecuteAt(item.getExecute());

        final MONTH_OF_YEAR month_of_year = new MONTH_OF_YEAR();
        // The month is used directly as a zero-based ordinal: 0 picks the first enum value, and a
        // value outside the enum's range throws ArrayIndexOutOfBoundsException. The integer form
        // is kept equal to that ordinal.
        month_of_year.setValue(MONTH_OF_YEAR.EnumType.values()[month]);
        month_of_year.setIntegerForm(month);
        at.setMonth_of_year(month_of_year);
    }

    public void setExecuteAtDayInMonth(final int index, final int day) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_AT at = getOrCreateExecuteAt(item.getExecute());

        final DAY_OF_MONTH day_of_month = new DAY_OF_MONTH(Integer.valueOf(day));

        // A fresh DAY_OF replaces any earlier one, so setting a day of month discards a previously
        // set day of week, and the reverse.
        final DAY_OF dia = new DAY_OF();
        dia.selectDay_of_month(day_of_month);
        at.setDay_of(dia);
    }

    public void setExecuteAtDayInWeek(final int index, final int day) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_AT at = getOrCreateExecuteAt(item.getExecute());

        final DAY_OF dia = new DAY_OF();
        final DAY_OF_WEEK day_of_week = new DAY_OF_WEEK();
        // The day is taken as a zero-based enum ordinal, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException; getExecuteAtDayOfWeek returns that same ordinal.
        day_of_week.setValue(com.bridetra.metering.asn1.ti2.DAY_OF_WEEK.EnumType.values()[day]);
        day_of_week.setIntegerForm(day);
        dia.selectDay_of_week(day_of_week);
        at.setDay_of(dia);
    }

    public void setExecuteAtHour(final int index, final int hour) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_AT at = getOrCreateExecuteAt(item.getExecute());

        final HOUR_OF_DAY hour_of_day = new HOUR_OF_DAY(Integer.valueOf(hour));

        at.setHour_of_day(hour_of_day);
    }

    public void setExecuteAtMinute(final int index, final int minute) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_AT at = getOrCreateExecuteAt(item.getExecute());

        final MIN_OF_HOUR min_of_hour = new MIN_OF_HOUR(Integer.valueOf(minute));

        at.setMin_of_hour(min_of_hour);
    }

    public void setExecuteEveryMonth(final int index, final int month) {
        // hier ist das sahnehäubchen mit den auf 1 based enums (im vergleich zu
        // DayOfWeek)

        final int monthOrdinal = month - 1;

        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_EVERY every = getOrCreateExecuteEvery(item.getExecute());

        final MONTH_OF_YEAR month_of_year = new MONTH_OF_YEAR();
        // The caller's month is one-based and was shifted down by one above, so month 1 selects
        // the first enum value and month 0 throws ArrayIndexOutOfBoundsException.
        month_of_year.setValue(MONTH_OF_YEAR.EnumType.values()[monthOrdinal]);
        month_of_year.setIntegerForm(monthOrdinal);

        every.selectMonth(month_of_year);
    }

    public void setExecuteEveryDay(final int index, final int day) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_EVERY every = getOrCreateExecuteEvery(item.getExecute());

        final DAY_OF_MONTH day_of_month = new DAY_OF_MONTH(Integer.valueOf(day));

        // Selecting a unit in EXECUTE_EVERY chooses which single unit the getters report; each
        // every-getter checks its own isXxxSelected before reading.
        every.selectDay(day_of_month);
    }

    public void setExecuteEveryHour(final int index, final int hours) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_EVERY every = getOrCreateExecuteEvery(item.getExecute());

        final HOUR_OF_DAY hour_of_day = new HOUR_OF_DAY(Integer.valueOf(hours));

        every.selectHour(hour_of_day);
    }

    public void setExecuteEveryMin(final int index, final int minutes) {
        final SCD_TIMER_LIST_ITEM item = items.get(index);

        final EXECUTE_EVERY every = getOrCreateExecuteEvery(item.getExecute());

        final MIN_OF_HOUR min_of_hour = new MIN_OF_HOUR(Integer.valueOf(minutes));

        every.selectMin(min_of_hour);
    }

    public void read(Collection<SCD_TIMER_LIST_ITEM> elts) {
        // Replaces the contents but keeps the same list object, so lists already obtained from
        // getItems see the loaded items.
        items.clear();
        items.addAll(elts);
    }
}
