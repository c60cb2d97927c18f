/*
 * Describes a scheduling timer in one line: a localized timer title, a space, the index, a colon
 * and the localized timer type. That is followed either by the interval value and unit or by
 * whichever calendar fields are set. Field names come from ChronoField in the locale read at
 * construction, and month names come from MonthStringConverter's shared symbols. A null timer
 * gives "".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumIntervalType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumTimerType;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.time.temporal.ChronoField;
import java.util.Locale;

import javafx.util.StringConverter;

public class TimerStringConverter extends StringConverter<SchedulingTimerEntity> {

    /**
     * Read once per instance in the constructor, so a converter keeps the locale it was built with
     * for field names. Message lookups still go through I18nManager on every call.
     */
    private final Locale locale;
    private final static char SEPARATOR = ':';

    public TimerStringConverter() {
        super();
        locale = I18nManager.INSTANCE.getLocale();
    }

    @Override
    public SchedulingTimerEntity fromString(String s) {
        return null;
    }

    @Override
    public String toString(SchedulingTimerEntity schedulingTimerEntity) {
        final String result;
        if(schedulingTimerEntity == null) {
            result = "";
        } else {
            final StringBuilder sb;
            sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/configuration/configuration",
                    EnumRdcLangData.IMPEXP_TIMER));
            sb.append(' ');
            sb.append(schedulingTimerEntity.getIndex());
            sb.append(SEPARATOR);
            // The timer type enum is looked up in the asn1 bundle, so its text is localized,
            // unlike the interval unit below.
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/asn1/asn1", schedulingTimerEntity.getTimerType()));
            if(schedulingTimerEntity.getTimerType() == EnumTimerType.INTERVAL) {
                final EnumIntervalType intervalType;
                intervalType = schedulingTimerEntity.getIntervalType();
                // Interval timers need a non-null interval type, or name() throws
                // NullPointerException. The unit appears as the enum constant's declared name,
                // untranslated.
                final String convertedIntervalType = intervalType.name();
                sb.append(' ');
                // Interval timers show only the value and unit; the calendar fields are ignored on
                // this path.
                sb.append(schedulingTimerEntity.getIntervalValue());
                sb.append(' ');
                sb.append(convertedIntervalType);
            } else {
                // Each of these five fields is appended only when non-null, always in the order
                // month, day of month, day of week, hour, minute. Each one shows as a value
                // followed by the locale's name for that field.
                final Integer month = schedulingTimerEntity.getExecuteAtMonth();
                final Integer dayInMonth = schedulingTimerEntity.getExecuteAtDayInMonth();
                final Integer dayInWeek = schedulingTimerEntity.getExecuteAtDayInWeek();
                final Integer hour = schedulingTimerEntity.getExecuteAtHour();
                final Integer min = schedulingTimerEntity.getExecuteAtMin();

                if(month != null) {
                    sb.append(' ');
                    // The month is shown by name through MonthStringConverter, so it follows that
                    // class's zero-based indexing, where 0 is January.
                    sb.append(MonthStringConverter.convertToString(month));
                    sb.append(' ');
                    sb.append(ChronoField.MONTH_OF_YEAR.getDisplayName(locale));
                }

                if(dayInMonth != null) {
                    sb.append(' ');
                    sb.append(dayInMonth);
                    sb.append(' ');
                    sb.append(ChronoField.DAY_OF_MONTH.getDisplayName(locale));
                }

                if(dayInWeek != null) {
                    sb.append(' ');
                    // Day of week stays a raw number here, not a weekday name.
                    sb.append(dayInWeek);
                    sb.append(' ');
                    sb.append(ChronoField.DAY_OF_WEEK.getDisplayName(locale));
                }

                // Example: a timer with only hour 6 and minute 30 set ends with " 6 <hour field
                // name> 30 <minute field name>".
                if(hour != null) {
                    sb.append(' ');
                    sb.append(hour);
                    sb.append(' ');
                    sb.append(ChronoField.HOUR_OF_DAY.getDisplayName(locale));
                }

                if(min != null) {
                    sb.append(' ');
                    sb.append(min);
                    sb.append(' ');
                    sb.append(ChronoField.MINUTE_OF_HOUR.getDisplayName(locale));
                }

            }

            result = sb.toString();
        }
        return result;
    }
}
