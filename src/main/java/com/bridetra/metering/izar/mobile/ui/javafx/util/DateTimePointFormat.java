/*
 * Formats and parses dates and times for the UI in one locale-aware singleton. DatePoint,
 * TimePoint, DateTimePoint and LocalDate values pass through a Calendar into java.text DateFormat
 * instances built per call for the current locale, and invalid or null inputs become empty text;
 * epoch timestamps go straight to DateFormat. A separate java.time formatter, built once from the
 * short localized date pattern with a four-digit year, backs formatCustomDate and
 * parseFromCustomDateShort, and its separator is exposed through getLiteral.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Calendar;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DateTimePointFormat {

  private static final Logger LOG = LoggerFactory.getLogger(DateTimePointFormat.class);

  public static final DateTimePointFormat INSTANCE = new DateTimePointFormat();

  /**
   * Overwritten in the constructor and by setLocale; read on each format call.
   */
  private Locale locale = I18nManager.DEFAULT_LOCALE;
  /**
   * Built once in the constructor, so a later setLocale does not change its pattern; parsing only
   * swaps its locale.
   */
  private final DateTimeFormatter CUSTOM_DATE_SHORT;
  private final char literal;


  /**
   * Instantiates a new date time point format.
   */
  private DateTimePointFormat() {
    locale = I18nManager.INSTANCE.getLocale();
    // A null time style asks for the date-only SHORT pattern; a pattern such as "dd.MM.yy" then
    // becomes "dd.MM.yyyy".
    String customDateShort = DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null,
        IsoChronology.INSTANCE, locale);
    // change yy to yyyy
    customDateShort = customDateShort.replace("yy", "yyyy");
    CUSTOM_DATE_SHORT = DateTimeFormatter.ofPattern(customDateShort);
    // The separator is the first character after the leading field, e.g. '.' for "dd.MM.yyyy".
    int separatorIndex = 0;
    while (Character.isLetter(customDateShort.charAt(separatorIndex))) {
      separatorIndex++;
    }
    literal = customDateShort.charAt(separatorIndex);
  }

  public void setLocale(final Locale locale) {
    this.locale = locale;
  }

  public char getLiteral() {
    return literal;
  }

  public String format(final DateTimePoint dateTime) {
    return format(dateTime, DateFormat.SHORT);
  }

  public String format(final TimePoint time) {
    return format(time, DateFormat.SHORT);
  }

  public String format(final DatePoint date) {
    return format(date, DateFormat.SHORT);
  }

  public String format(final LocalDate dateTime) {
    return format(dateTime, DateFormat.SHORT);
  }

  public String format(final DateTimePoint dateTime, final int styles) {
    String result;
    if (dateTime == null) {
      result = StringUtils.EMPTY;
    }
    else {
      // getDate() and getTime() must be non-null here, because the DatePoint and TimePoint
      // overloads call isInvalid without a null check.
      String date = format(dateTime.getDate(), styles);
      String time = format(dateTime.getTime(), styles);
      // An invalid part formats as empty, so the space is only added when both parts are present;
      // an invalid time yields just the date.
      if (StringUtils.isNotEmpty(date) && StringUtils.isNotEmpty(time)) {
        result = date + ' ' + time;
      }
      else {
        result = date + time;
      }
    }
    return result;
  }

  public String format(final TimePoint time, final int styles) {
    String result;
    if (time.isInvalid()) {
      result = StringUtils.EMPTY;
    }
    else {
      Calendar calendar = Calendar.getInstance();
      // Only the time fields matter, because a time-only DateFormat prints nothing of the date set
      // here.
      calendar.set(0, Calendar.JANUARY, 0, time.getHour(), time.getMinute(), time.getSecond());

      DateFormat format = DateFormat.getTimeInstance(styles, locale);
      result = format.format(calendar.getTime());
    }
    return result;
  }

  public String format(final DatePoint date, final int styles) {
    String result;
    if (date.isInvalid()) {
      result = StringUtils.EMPTY;
    }
    else {
      Calendar calendar = Calendar.getInstance();
      // DatePoint months are 1-based while Calendar months are 0-based, so month 3 becomes index
      // 2, Calendar.MARCH.
      calendar.set(date.getYear(), date.getMonth() - 1 + 0, date.getDay());

      DateFormat format = DateFormat.getDateInstance(styles, locale);
      correctWrongPattern(format);

      result = format.format(calendar.getTime());
    }
    return result;
  }

  /**
   * If the localized pattern contains a single year letter 'y', a second 'y' is inserted after it.
   */
  private void correctWrongPattern(final DateFormat format) {
    // SimpleDateFormat prints the full year for one 'y' and two digits for 'yy', so "d/M/y" turns
    // into "d/M/yy" and a four-digit year prints as its last two digits.
    if (format instanceof SimpleDateFormat) {
      SimpleDateFormat simpleTimeFormat = (SimpleDateFormat) format;
      String localizedPattern = simpleTimeFormat.toLocalizedPattern();
      int countYear = StringUtils.countMatches(localizedPattern, 'y');
      if (countYear == 1) {
        int indexOfYear = localizedPattern.indexOf('y');
        StringBuilder strBuilder = new StringBuilder(localizedPattern);
        strBuilder.insert(indexOfYear + 1, 'y');
        simpleTimeFormat.applyLocalizedPattern(strBuilder.toString());
      }
    }
  }

  public String format(final LocalDate date, final int styles) {
    String result;
    if (date == null) {
      result = StringUtils.EMPTY;
    }
    else {
      Calendar calendar = Calendar.getInstance();
      calendar.set(date.getYear(), date.getMonth().getValue() - 1, date.getDayOfMonth());
      // Unlike the DatePoint overload, the locale's pattern is used as is, without
      // correctWrongPattern.
      DateFormat format = DateFormat.getDateInstance(styles, locale);
      result = format.format(calendar.getTime());
    }
    return result;
  }

  /**
   * Formats the given UTC-Timestamp (see {@link Calendar#getTimeInMillis()} / {@link Date#getTime()}) with the given format.
   * 
   *
   * @param timestamp the timestamp
   * @param styles the date and time styles (e.g. {@link DateFormat#MEDIUM}
   * @return the formatted date time
   */
  public String format(final long timestamp, final int styles) {
    // The same style applies to both parts, e.g. DateFormat.MEDIUM for date and time.
    DateFormat format = DateFormat.getDateTimeInstance(styles, styles, locale);
    return format.format(timestamp);
  }

  /**
   * Formats the given UTC-Timestamp (see {@link Calendar#getTimeInMillis()} / {@link Date#getTime()}) with the given date and time format.
   * 
   *
   * @param timestamp the timestamp
   * @param dateStyle the date style
   * @param timeStyle the time style
   * @return the formatted date time
   */
  public String format(final long timestamp, final int dateStyle, final int timeStyle) {
    DateFormat format;
    // A negative style drops that part: (-1, SHORT) gives time only and (SHORT, -1) date only; any
    // other pair formats both.
    if (dateStyle < 0 && timeStyle > 0) {
      format = DateFormat.getTimeInstance(timeStyle, locale);
    }
    else if (dateStyle > 0 && timeStyle < 0) {
      format = DateFormat.getDateInstance(dateStyle, locale);
    }
    else {
      format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
    }
    return format.format(timestamp);
  }

  public String formatCustomDate(final LocalDate dateTime) {
    // Uses the four-digit-year pattern, e.g. "dd.MM.yyyy" pads day and month to two digits and
    // prints all four year digits.
    return CUSTOM_DATE_SHORT.format(dateTime);
  }

  /**
   * Parses the text from custom date short format.
   * 
   *
   * @param incomingText the incoming text
   * @return the local date
   */
  public LocalDate parseFromCustomDateShort(final String incomingText) {
    LocalDate result = null;
    // Null or empty text, or text that does not match the pattern, returns null instead of
    // throwing; the stack trace is logged only at debug level.
    if (StringUtils.isNotEmpty(incomingText)) {
      try {
        result = LocalDate.parse(incomingText, CUSTOM_DATE_SHORT.withLocale(locale));
      } catch (Exception e) {
        if (LOG.isDebugEnabled()) {
          LOG.debug("Could not parse the incoming text {}.", incomingText, e);
        }
        else {
          LOG.error("Could not parse the incoming text {}.", incomingText);
        }
      }
    }
    return result;
  }
}
