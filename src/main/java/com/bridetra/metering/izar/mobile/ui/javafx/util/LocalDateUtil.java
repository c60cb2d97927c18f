/*
 * Converts calendar dates between LocalDate, java.util.Date and DatePoint. Every LocalDate is
 * mapped to midnight UTC of that day, and Date values are read back in UTC, so a round trip
 * through Date returns the same LocalDate whatever the default time zone is. Each method logs an
 * error and returns null when its input is null. The class is stateless and used through INSTANCE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javafx.scene.control.DatePicker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LocalDateUtil
{
    private static final Logger LOG = LoggerFactory.getLogger( LocalDateUtil.class );

    public static final LocalDateUtil INSTANCE = new LocalDateUtil();

    private LocalDateUtil()
    {
        // disable constructor
    }

    /**
     * An empty picker gives null, which the overload logs and returns as null.
     */
    public Date getConvertedDate( final DatePicker datePicker )
    {
        LocalDate localDate = datePicker.getValue();

        return this.getConvertedDate( localDate );
    }

    public Date getConvertedDate( final LocalDate localDate )
    {
        Date result = null;

        if ( localDate == null )
        {
            LOG.error( "Given date is null!" );
        }
        else
        {
            final Calendar cal = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) );
            // Clearing drops the current time fetched by getInstance, including milliseconds,
            // which set below would not overwrite.
            cal.clear();
            final int year = localDate.getYear();
            // LocalDate months run from 1 and Calendar months from 0, e.g. March gives 3 - 1 + 0 =
            // 2, which is Calendar.MARCH.
            final int monthZeroBased = localDate.getMonthValue() - 1 + Calendar.JANUARY;
            final int day = localDate.getDayOfMonth();
            // midnight UTC of the given day
            cal.set( year, monthZeroBased, day, 0, 0, 0 );

            result = cal.getTime();
        }

        return result;
    }

    public DatePoint getConvertedDatePoint( final LocalDate localDate )
    {
        DatePoint result = null;

        if ( localDate == null )
        {
            LOG.error( "Given date is null!" );
        }
        else
        {
            // Same midnight-UTC construction as getConvertedDate, handed to DatePoint as a
            // Calendar.
            final Calendar cal = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) );
            cal.clear();
            final int year = localDate.getYear();
            final int monthZeroBased = localDate.getMonthValue() - 1 + Calendar.JANUARY;
            final int day = localDate.getDayOfMonth();
            // midnight UTC of the given day
            cal.set( year, monthZeroBased, day, 0, 0, 0 );
            result = new DatePoint( cal );
        }

        return result;
    }

    public LocalDate getConvertedLocalDate( final Date date )
    {
        LocalDate result = null;

        if ( date == null )
        {
            LOG.error( "Given date is null!" );
        }
        else
        {
            // Fields are read in UTC, matching the midnight UTC produced by getConvertedDate.
            Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) );
            calendar.setTime( date );

            final int year = calendar.get( Calendar.YEAR );
            final int monthZeroBased = calendar.get( Calendar.MONTH );
            final int day = calendar.get( Calendar.DAY_OF_MONTH );

            // Adds 1 back to return to LocalDate's 1-based months.
            result = LocalDate.of( year, monthZeroBased + 1, day );
        }

        return result;
    }

    public LocalDate getConvertedLocalDate( final DatePoint date )
    {
        LocalDate result = null;

        if ( date == null )
        {
            LOG.error( "Given date is null!" );
        }
        else
        {
            // Fields are read in whatever time zone the returned Calendar carries.
            Calendar calendar = date.toCalendar();

            final int year = calendar.get( Calendar.YEAR );
            final int monthZeroBased = calendar.get( Calendar.MONTH );
            final int day = calendar.get( Calendar.DAY_OF_MONTH );

            result = LocalDate.of( year, monthZeroBased + 1, day );
        }

        return result;
    }
}
