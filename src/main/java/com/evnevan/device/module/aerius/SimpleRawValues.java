/*
 * Maps device parameters, tagged with EnumParameters through the RawGetter, RawSetter and
 * RawValidator annotations, onto fields of a shared IRamData image, converting between raw
 * HexString bytes and DatePoint, TimePoint, Double, enum and String values. Getters pull a field
 * from ramData and decode it by scaling, rounding, reversing byte order, seven-segment decoding or
 * mapping a code byte to an enum. Setters build fresh HexStrings and write them back, throwing
 * HexStringException when a value is out of range. Every accessor except getSerialNumberRadio and
 * validateValue goes through ramData, so it must be injected or set via setRamData before any of
 * them runs. The due date type setters also read the injected per-due-date context objects to
 * recompute the stored due date.
 */
package com.evnevan.device.module.aerius;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.aerius.Annotations.DeviceInject;
import com.evnevan.device.module.aerius.Annotations.RawGetter;
import com.evnevan.device.module.aerius.Annotations.RawSetter;
import com.evnevan.device.module.aerius.Annotations.RawValidator;
import com.evnevan.device.module.aerius.context.ContextDueDate1DueDateDateDayOfMonth;
import com.evnevan.device.module.aerius.context.ContextDueDate1DueDateDateDayOfWeek;
import com.evnevan.device.module.aerius.context.ContextDueDate1DueDateDateHour;
import com.evnevan.device.module.aerius.context.ContextDueDate1DueDateDateMinute;
import com.evnevan.device.module.aerius.context.ContextDueDate1DueDateDateMonth;
import com.evnevan.device.module.aerius.context.ContextDueDate2DueDateDateDayOfMonth;
import com.evnevan.device.module.aerius.context.ContextDueDate2DueDateDateDayOfWeek;
import com.evnevan.device.module.aerius.context.ContextDueDate2DueDateDateHour;
import com.evnevan.device.module.aerius.context.ContextDueDate2DueDateDateMinute;
import com.evnevan.device.module.aerius.context.ContextDueDate2DueDateDateMonth;
import com.evnevan.device.module.aerius.context.ContextDueDate3DueDateDateDayOfMonth;
import com.evnevan.device.module.aerius.context.ContextDueDate3DueDateDateDayOfWeek;
import com.evnevan.device.module.aerius.context.ContextDueDate3DueDateDateHour;
import com.evnevan.device.module.aerius.context.ContextDueDate3DueDateDateMinute;
import com.evnevan.device.module.aerius.context.ContextDueDate3DueDateDateMonth;
import com.evnevan.device.module.aerius.utils.DueDate;
import com.evnevan.device.module.aerius.utils.SevenSegmentCoder;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.common.utils.AsciiHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Provides mapping of available Raw Data getters on data that is present on RAM
 */
public class SimpleRawValues
{

    /**
     * The context fields for months, days of month, days of week, hours and minutes of due dates 1
     * to 3 (dayOfMonth1 is declared further down) are read only in the three due date type
     * setters, which pass their raw values to DueDate.calculateDate.
     */
    @DeviceInject
    private ContextDueDate2DueDateDateDayOfMonth dayOfMonth2;
    @DeviceInject
    private ContextDueDate3DueDateDateDayOfMonth dayOfMonth3;

    @DeviceInject
    private ContextDueDate1DueDateDateDayOfWeek dayOfWeek1;
    @DeviceInject
    private ContextDueDate2DueDateDateDayOfWeek dayOfWeek2;
    @DeviceInject
    private ContextDueDate3DueDateDateDayOfWeek dayOfWeek3;

    @DeviceInject
    private ContextDueDate1DueDateDateHour hour1;
    @DeviceInject
    private ContextDueDate2DueDateDateHour hour2;
    @DeviceInject
    private ContextDueDate3DueDateDateHour hour3;

    @DeviceInject
    private ContextDueDate1DueDateDateMinute minute1;
    @DeviceInject
    private ContextDueDate2DueDateDateMinute minute2;
    @DeviceInject
    private ContextDueDate3DueDateDateMinute minute3;

    @DeviceInject
    private ContextDueDate1DueDateDateMonth month1;
    @DeviceInject
    private ContextDueDate2DueDateDateMonth month2;
    @DeviceInject
    private ContextDueDate3DueDateDateMonth month3;
    /**
     * RAM image behind all the ramData getters and setters below; it is injected, or replaced
     * through setRamData.
     */
    @DeviceInject
    private IRamData ramData;

    /**
     * Raw day-of-month value for due date 1, used together with month1, dayOfWeek1, hour1 and
     * minute1 by setDueDate1DueDateType.
     */
    @DeviceInject
    private ContextDueDate1DueDateDateDayOfMonth dayOfMonth1;

    /**
     * Used only by validateValue, to reject ownership numbers that are not pure ASCII.
     */
    @DeviceInject
    private AsciiHelper asciiHelper;
    /**
     * Source of the runtime fabrication number read by getSerialNumberRadio.
     */
    @DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Stores the reference, not a copy, so every later accessor call reads and writes the given
     * bean.
     */
    public void setRamData(final IRamData ramBean)
    {
        this.ramData = ramBean;
    }

    /**
     * @return String : firmware version as three dot-separated parts
     */
    @RawGetter(EnumParameters.DEVICE_FIRMWARE_VERSION_MAIN)
    public final String getDeviceFirmwareVersionMain()
    {
        // Joins bytes 2, 1 and 0 of the main version, highest index first, each as an unsigned
        // number; bytes [5, 2, 1] give "1.2.5".
        final StringBuilder version = new StringBuilder();

        version.append(this.ramData.getMainVersion().getSlice(2, 3).getTypeC(false));
        version.append('.');

        version.append(this.ramData.getMainVersion().getSlice(1, 2).getTypeC(false));
        version.append('.');

        version.append(this.ramData.getMainVersion().getSlice(0, 1).getTypeC(false));

        return version.toString();

    }

    /**
     * Builds the date from three RAM fields: a two-byte year read with getTypeC(false), and a
     * one-byte month and day read with the default getTypeC().
     */
    @RawGetter(EnumParameters.DATE)
    public final DatePoint getDate()
    {
        final IRamData ram = this.ramData;
        final DatePoint datePoint = new DatePoint(ram.getYear().getTypeC(false).intValue(), ram.getMonth().getTypeC()
            .intValue(), ram.getDay().getTypeC().intValue());
        return datePoint;
    }

    /**
     * Writes day of week, day, month and year as separate RAM fields; the day of week is derived
     * from the date, so callers do not supply it.
     */
    @RawSetter(EnumParameters.DATE)
    public final void setDate(final DatePoint datePoint)
    {

        final IRamData ram = this.ramData;
        // The device counts the day of week from Monday = 0 to Sunday = 6.
        final HexString dayOfWeek = new HexString(new byte[1]);
        // Calendar numbers Sunday as 1 and Saturday as 7, so Sunday maps to 6 and other days
        // subtract 2: Monday 2 becomes 0, Saturday 7 becomes 5.
        dayOfWeek.setTypeC(Long.valueOf(datePoint
            .toCalendar().get(java.util.Calendar.DAY_OF_WEEK) == 1 ? 6L : datePoint.toCalendar().get(
            java.util.Calendar.DAY_OF_WEEK) - 2));
        ram.setDayOfWeek(dayOfWeek);

        final HexString day = new HexString(new byte[1]);
        day.setTypeC(Long.valueOf(datePoint.getDay()));
        ram.setDay(day);
        final HexString month = new HexString(new byte[1]);
        month.setTypeC(Long.valueOf(datePoint.getMonth()));
        ram.setMonth(month);
        // The year takes two bytes and is written with setTypeC(..., false), the same flag getDate
        // uses when it reads the year.
        final HexString year = new HexString(new byte[2]);
        year.setTypeC(Long.valueOf(datePoint.getYear()), false);
        ram.setYear(year);
    }

    /**
     * Hour, minute and second each come from their own one-byte RAM field.
     */
    @RawGetter(EnumParameters.TIME)
    public final TimePoint getTime()
    {
        final IRamData ram = this.ramData;
        return new TimePoint(ram.getHour().getTypeC().intValue(), ram.getMinute().getTypeC().intValue(), ram
            .getSecond().getTypeC().intValue());
    }

    /**
     * Each component goes into a fresh one-byte HexString, mirroring the layout getTime reads.
     */
    @RawSetter(EnumParameters.TIME)
    public final void setTime(final TimePoint timePoint)
    {
        final IRamData ram = this.ramData;

        final HexString hour = new HexString(new byte[1]);
        hour.setTypeC(Long.valueOf(timePoint.getHour()));
        ram.setHour(hour);
        final HexString minute = new HexString(new byte[1]);
        minute.setTypeC(Long.valueOf(timePoint.getMinute()));
        ram.setMinute(minute);
        final HexString second = new HexString(new byte[1]);
        second.setTypeC(Long.valueOf(timePoint.getSecond()));
        ram.setSecond(second);
    }

    /**
     * @return Long : operation hour counter time in h
     */
    @RawGetter(EnumParameters.OPERATIONHOURCOUNTER)
    public final Long getOperationHourCounter()
    {
        // The counter is returned as stored, with no scaling.
        return this.ramData.getOperatingHourCounter().getTypeC(false).longValue();
    }

    /**
     * @return Long : fault hour counter time in h
     */
    @RawGetter(EnumParameters.ERRORHOURCOUNTER)
    public final Long getErrorHourCounter()
    {
        // Read the same way as the operating hour counter: unsigned, unscaled.
        return this.ramData.getErrorHourCounter().getTypeC(false).longValue();
    }

    @RawGetter(EnumParameters.VOLUME)
    public final Double getVolume()
    {
        // Divides the raw count by one million and rounds to three decimals; raw 12345678 gives
        // 12.345678, then 12.346.
        double valueDouble = this.ramData.getVolume().getTypeC(false).longValue() / 1000d / 1000d;
        valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        return valueDouble;
    }

    @RawGetter(EnumParameters.FLOW)
    public final Double getFlow()
    {
        // Flow is read with getTypeB and negative readings clamp to 0 before rounding to three
        // decimals; -0.4 becomes 0.0, and 1.23456 becomes 1.235.
        double valueDouble = Math.max(0d, this.ramData.getFlow().getTypeB(false).doubleValue());
        valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        return valueDouble;
    }

    @RawGetter(EnumParameters.EDL2124)
    public final Double getEdl2124()
    {
        // Raw value in thousandths; 1500 becomes 1.5. Rounding to three decimals only removes
        // floating-point noise from the division.
        Double valueDouble = this.ramData.getEdl2124().getTypeC(false).doubleValue() / 1000d;
        valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        return valueDouble;
    }

    @RawGetter(EnumParameters.EDL21168)
    public final Double getEdl21168()
    {
        // Same scaling as getEdl2124: raw thousandths, rounded to three decimals.
        Double valueDouble = this.ramData.getEdl21168().getTypeC(false).doubleValue() / 1000d;
        valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        return valueDouble;
    }

    @RawGetter(EnumParameters.EDL21720)
    public final Double getEdl21720()
    {
        // Same scaling as getEdl2124: raw thousandths, rounded to three decimals.
        Double valueDouble = this.ramData.getEdl21720().getTypeC(false).doubleValue() / 1000d;
        valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        return valueDouble;
    }

    @RawGetter(EnumParameters.DISPLAYCONTENTTEXT1)
    public final String getDisplayContentText1()
    {
        // Reverses the stored bytes back into reading order, decodes them as seven-segment
        // characters, then drops the first character and keeps the next eight, trimmed; this
        // strips the framing spaces setDisplayContentText1 adds around the text.
        return SevenSegmentCoder
            .toCharacter(HexString.getReverted(this.ramData.getDisplayText1()).getByteArray()).substring(1, 9).trim();
    }

    /**
     * Set the first display text.
     * 
     */
    // TODO: USE THE WIDTH FOR VALIDATION
    @RawSetter(EnumParameters.DISPLAYCONTENTTEXT1)
    public final void setDisplayContentText1(String text)
    {
        // The display has eight character positions; longer text is rejected before anything is
        // written, and null text fails on length().
        if (text.length() > 8) throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        // Frames the text to ten characters: "Abc" becomes a space, "abc", five padding spaces and
        // a closing space, the layout the getter's substring(1, 9) expects.
        text = " " + StringUtils.rightPad(text.toLowerCase(), 8, ' ') + " ";
        // The frame holds the characters in reverse order.
        this.ramData.setDisplayText1(HexString.getReverted(SevenSegmentCoder.stringToSevenSegmentCode(text)));
    }

    @RawGetter(EnumParameters.DISPLAYCONTENTTEXT2)
    public final String getDisplayContentText2()
    {
        // Decoded exactly like display text 1, from the second text field.
        return SevenSegmentCoder
            .toCharacter(HexString.getReverted(this.ramData.getDisplayText2()).getByteArray()).substring(1, 9).trim();
    }

    /**
     * Set the second display text.
     * 
     */
    @RawSetter(EnumParameters.DISPLAYCONTENTTEXT2)
    public final void setDisplayContentText2(String text)
    {
        // Same eight-character limit and ten-character framing as setDisplayContentText1, written
        // to the second text field.
        if (text.length() > 8) throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        text = " " + StringUtils.rightPad(text.toLowerCase(), 8, ' ') + " ";
        // The frame holds the characters in reverse order.
        this.ramData.setDisplayText2(HexString.getReverted(SevenSegmentCoder.stringToSevenSegmentCode(text)));
    }

    @RawGetter(EnumParameters.DISPLAYCONTENTTEXT3)
    public final String getDisplayContentText3()
    {
        // Decoded exactly like display text 1, from the third text field.
        return SevenSegmentCoder
            .toCharacter(HexString.getReverted(this.ramData.getDisplayText3()).getByteArray()).substring(1, 9).trim();
    }

    /**
     * Set the third display text.
     * 
     */
    @RawSetter(EnumParameters.DISPLAYCONTENTTEXT3)
    public final void setDisplayContentText3(String text)
    {
        // Same eight-character limit and ten-character framing as setDisplayContentText1, written
        // to the third text field.
        if (text.length() > 8) throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        text = " " + StringUtils.rightPad(text.toLowerCase(), 8, ' ') + " ";
        // The frame holds the characters in reverse order.
        this.ramData.setDisplayText3(HexString.getReverted(SevenSegmentCoder.stringToSevenSegmentCode(text)));
    }

    /**
     * @return `true` if device is in operational mode.
     */
    @RawGetter(EnumParameters.OPERATIONMODE)
    public final Boolean getOperationMode()
    {        
        // Only the raw code 2 reports false; every other value, including 0, reports operational.
        return this.ramData.getOperationMode().getTypeC(false).intValue() != 2;        
    }

    /**
     * @return the estimated battery lifetime in years.
     */
    @RawGetter(EnumParameters.BATTERYLIFETIME)
    public final Double getBatteryLifetime()
    {        
        // The RAM field counts remaining days; dividing by 365 and rounding to one decimal turns
        // 1000 days into 2.7 years.
        final int days = this.ramData.getLifetime().getTypeC(false).intValue();
        return Math.round(((double)days / 365d) * 10d) / 10d; // Round to 1 decimal place.                
    }

    @RawGetter(EnumParameters.REFERENCEVALUE)
    public final Double getReferenceValue()
    {
        // The same version number decides the scale in setReferenceValue, so reads and writes
        // agree for a given firmware.
        final BigInteger version = this.ramData.getMainVersion().getTypeC(true);
        // Below the version threshold the raw value is whole units; from it on, raw is
        // thousandths, so raw 12345 reads as 12.345.
        return version.intValue() < 66304 ? Double.valueOf(this.ramData.getReferenceValue().getTypeC(false)
            .longValue()) : Double.valueOf(this.ramData.getReferenceValue().getTypeC(false).longValue() / 1000d);
    }

    /**
     * Firmware versions from 66304 on store the reference value in thousandths.
     *
     * @param referenceValue Reference value to set.
     */
    @RawSetter(EnumParameters.REFERENCEVALUE)
    public final void setReferenceValue(final Double referenceValue)
    {
        // Checks the whole-unit part first: intValue truncates, so 65534.9 passes this check while
        // 65535.0 is rejected.
        if (referenceValue.intValue() < 0 || referenceValue.intValue() >= 65535) { throw new HexStringException(
            EnumHexStringErr.CANNOT_PARSE_VALUE); }

        BigInteger value;

        final BigInteger version = this.ramData.getMainVersion().getTypeC(true);        
        // From this version on, the stored value is thousandths and must itself stay below 65535
        // to fit two bytes.
        if (version.intValue() >= 66304)
        {
            // Multiplying then casting truncates: 12.3456 becomes 12345, and 65.535 becomes 65535,
            // which the next check rejects.
            value = BigInteger.valueOf((long)(referenceValue * 1000d));
            if (value.longValue() >= 65535) { throw new HexStringException(
                EnumHexStringErr.CANNOT_PARSE_VALUE); }
        }
        else
        {
            // Older firmware keeps whole units; the fraction is dropped, so 12.9 stores 12.
            value = BigInteger.valueOf(referenceValue.longValue());
        }

        // Both branches write a two-byte field, using the same false flag the getter reads with.
        final HexString valueHex = new HexString(new byte[2]);
        valueHex.setTypeC(value, false);

        this.ramData.setReferenceValue(valueHex);
    }

    @RawGetter(EnumParameters.REFERENCEVALUEDATE)
    public final DatePoint getReferenceValueDate()
    {
        // The stored bytes are decoded as type F and only the date part is returned.
        return this.ramData.getReferenceValueDate().getTypeF(false).getDate();
    }

    @RawSetter(EnumParameters.REFERENCEVALUEDATE)
    public final void setReferenceValueDate(final DatePoint referenceValueDate)
    {
        // The date becomes a DateTimePoint, is encoded into four bytes, and is stored
        // byte-reversed; getReferenceValueDate decodes these stored bytes with getTypeF(false).
        final DateTimePoint dateTime = new DateTimePoint(referenceValueDate);
        this.ramData.setReferenceValueDate(HexString.getReverted(new HexString(dateTime, 4)));
    }

    /**
     * @return dueDate.type : the due date type
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATETYPE)
    public final EnumDueDateReadingInterval getDueDate1DueDateType()
    {        
        // Only the first byte of the type field is read.
        final byte dateEnumerator = this.ramData.getDueDate1DueDateType().getByteArray()[0];
        switch (dateEnumerator)
        {
            case 0:
                return EnumDueDateReadingInterval.YEAR;
            case 1:
                return EnumDueDateReadingInterval.MONTH;
            case 2:
                return EnumDueDateReadingInterval.WEEK;
            case 3:
                return EnumDueDateReadingInterval.DAY;
            default:
                // Any code other than 0 to 3, including the 0xFF that the setter writes for OFF,
                // reads back as OFF.
                return EnumDueDateReadingInterval.OFF;
        }
    }

    @RawSetter(EnumParameters.DUEDATE1DUEDATETYPE)
    public final void setDueDate1DueDateType(final EnumDueDateReadingInterval dateInterval)
    {

        // YEAR, MONTH, WEEK and DAY are written as codes 0 to 3; any other interval, null
        // included, is written as 0xFF.
        if (dateInterval == EnumDueDateReadingInterval.YEAR)
        {
            this.ramData.setDueDate1DueDateType(new HexString(new int[]{0}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.MONTH)
        {
            this.ramData.setDueDate1DueDateType(new HexString(new int[]{1}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.WEEK)
        {
            this.ramData.setDueDate1DueDateType(new HexString(new int[]{2}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.DAY)
        {
            this.ramData.setDueDate1DueDateType(new HexString(new int[]{3}));
        }
        else
        {
            this.ramData.setDueDate1DueDateType(new HexString(new byte[]{(byte) 0xFF}));
        }

        // Must run after the type is stored: the due date is recomputed from the new interval and
        // the five due-date-1 context values, so changing only the type still rewrites the date.
        this.ramData.setDueDate1DueDateDate(DueDate.calculateDate(dateInterval, 
            this.month1.getRawValue(),
            this.dayOfMonth1.getRawValue(),
            this.dayOfWeek1.getRawValue(),
            this.hour1.getRawValue(),
            this.minute1.getRawValue()
        ));
    }

    /**
     * Date part of the type F timestamp for stored value 0; the matching time getter decodes the
     * same field.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE0DATE)
    public final DatePoint getDueDate1DueDateValue0Date()
    {
        return this.ramData.getDueDate1DueDateValue0Date().getTypeF(false).getDate();
    }

    /**
     * Time part of the same field that getDueDate1DueDateValue0Date reads.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE0TIME)
    public final TimePoint getDueDate1DueDateValue0Time()
    {
        return this.ramData.getDueDate1DueDateValue0Date().getTypeF(false).getTime();
    }

    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE0VALUE)
    public final Double getDueDate1DueDateValue0Value()
    {
        Double valueDouble = 0d;
        // A valid-flag byte of 0 marks the value as usable; with any other flag the method returns
        // 0.0, which cannot be told apart from a real zero reading.
        if (this.ramData.getDueDate1DueDateValue0Valid().getByteArray()[0] == 0)
        {
            // Raw thousandths: 4200 becomes 4.2.
            valueDouble = this.ramData.getDueDate1DueDateValue0Value().getTypeC(false).doubleValue() / 1000.0;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    /**
     * Same date and time split as value 0, for stored value 1.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE1DATE)
    public final DatePoint getDueDate1DueDateValue1Date()
    {
        return this.ramData.getDueDate1DueDateValue1Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE1TIME)
    public final TimePoint getDueDate1DueDateValue1Time()
    {
        return this.ramData.getDueDate1DueDateValue1Date().getTypeF(false).getTime();
    }

    /**
     * Same valid-flag rule and thousandths scaling as value 0.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE1VALUE)
    public final Double getDueDate1DueDateValue1Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate1DueDateValue1Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate1DueDateValue1Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    /**
     * Same date and time split as value 0, for stored value 2.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE2DATE)
    public final DatePoint getDueDate1DueDateValue2Date()
    {
        return this.ramData.getDueDate1DueDateValue2Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE2TIME)
    public final TimePoint getDueDate1DueDateValue2Time()
    {
        return this.ramData.getDueDate1DueDateValue2Date().getTypeF(false).getTime();
    }

    /**
     * Same valid-flag rule and thousandths scaling as value 0.
     */
    @RawGetter(EnumParameters.DUEDATE1DUEDATEVALUE2VALUE)
    public final Double getDueDate1DueDateValue2Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate1DueDateValue2Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate1DueDateValue2Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    /**
     * @return dueDate.type : the due date type
     */
    @RawGetter(EnumParameters.DUEDATE2DUEDATETYPE)
    public final EnumDueDateReadingInterval getDueDate2DueDateType()
    {        
        // Same code mapping as getDueDate1DueDateType: 0 to 3 are named intervals, anything else
        // is OFF.
        final byte dateEnumerator = this.ramData.getDueDate2DueDateType().getByteArray()[0];
        switch (dateEnumerator)
        {
            case 0:
                return EnumDueDateReadingInterval.YEAR;
            case 1:
                return EnumDueDateReadingInterval.MONTH;
            case 2:
                return EnumDueDateReadingInterval.WEEK;
            case 3:
                return EnumDueDateReadingInterval.DAY;
            default:
                return EnumDueDateReadingInterval.OFF;
        }
    }

    @RawSetter(EnumParameters.DUEDATE2DUEDATETYPE)
    public final void setDueDate2DueDateType(final EnumDueDateReadingInterval dateInterval)
    {    
        // Same coding as setDueDate1DueDateType, with 0xFF for OFF and for any unlisted interval.
        if (dateInterval == EnumDueDateReadingInterval.YEAR)
        {
            this.ramData.setDueDate2DueDateType(new HexString(new int[]{0}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.MONTH)
        {
            this.ramData.setDueDate2DueDateType(new HexString(new int[]{1}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.WEEK)
        {
            this.ramData.setDueDate2DueDateType(new HexString(new int[]{2}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.DAY)
        {
            this.ramData.setDueDate2DueDateType(new HexString(new int[]{3}));
        }
        else
        {
            this.ramData.setDueDate2DueDateType(new HexString(new byte[]{(byte) 0xFF}));
        }

        // Recomputes due date 2 from the new interval and the due-date-2 context values, so the
        // type must be written first.
        this.ramData.setDueDate2DueDateDate(DueDate.calculateDate(dateInterval, 
            this.month2.getRawValue(),
            this.dayOfMonth2.getRawValue(),
            this.dayOfWeek2.getRawValue(),
            this.hour2.getRawValue(),
            this.minute2.getRawValue()));

    }

    /**
     * Date and time getters for due date 2 split the same type F fields as those for due date 1.
     */
    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE0DATE)
    public final DatePoint getDueDate2DueDateValue0Date()
    {
        return this.ramData.getDueDate2DueDateValue0Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE0TIME)
    public final TimePoint getDueDate2DueDateValue0Time()
    {
        return this.ramData.getDueDate2DueDateValue0Date().getTypeF(false).getTime();
    }

    /**
     * Values 0 to 2 of due date 2 use the same rule: a flag of 0 gives raw divided by 1000, any
     * other flag gives 0.0.
     */
    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE0VALUE)
    public final Double getDueDate2DueDateValue0Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate2DueDateValue0Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate2DueDateValue0Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE1DATE)
    public final DatePoint getDueDate2DueDateValue1Date()
    {
        return this.ramData.getDueDate2DueDateValue1Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE1TIME)
    public final TimePoint getDueDate2DueDateValue1Time()
    {
        return this.ramData.getDueDate2DueDateValue1Date().getTypeF(false).getTime();
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE1VALUE)
    public final Double getDueDate2DueDateValue1Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate2DueDateValue1Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate2DueDateValue1Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE2DATE)
    public final DatePoint getDueDate2DueDateValue2Date()
    {
        return this.ramData.getDueDate2DueDateValue2Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE2TIME)
    public final TimePoint getDueDate2DueDateValue2Time()
    {
        return this.ramData.getDueDate2DueDateValue2Date().getTypeF(false).getTime();
    }

    @RawGetter(EnumParameters.DUEDATE2DUEDATEVALUE2VALUE)
    public final Double getDueDate2DueDateValue2Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate2DueDateValue2Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate2DueDateValue2Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    /**
     * @return dueDate.type : the due date type
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATETYPE)
    public final EnumDueDateReadingInterval getDueDate3DueDateType()
    {        
        // Same code mapping as due date 1; 0xFF and any code above 3 read as OFF.
        final byte dateEnumerator = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        switch (dateEnumerator)
        {
            case 0:
                return EnumDueDateReadingInterval.YEAR;
            case 1:
                return EnumDueDateReadingInterval.MONTH;
            case 2:
                return EnumDueDateReadingInterval.WEEK;
            case 3:
                return EnumDueDateReadingInterval.DAY;
            default:
                return EnumDueDateReadingInterval.OFF;
        }
    }

    @RawSetter(EnumParameters.DUEDATE3DUEDATETYPE)
    public final void setDueDate3DueDateType(final EnumDueDateReadingInterval dateInterval)
    {
    
        // Same coding as the other due date type setters.
        if (dateInterval == EnumDueDateReadingInterval.YEAR)
        {
            this.ramData.setDueDate3DueDateType(new HexString(new int[]{0}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.MONTH)
        {
            this.ramData.setDueDate3DueDateType(new HexString(new int[]{1}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.WEEK)
        {
            this.ramData.setDueDate3DueDateType(new HexString(new int[]{2}));
        }
        else if (dateInterval == EnumDueDateReadingInterval.DAY)
        {
            this.ramData.setDueDate3DueDateType(new HexString(new int[]{3}));
        }
        else
        {
            this.ramData.setDueDate3DueDateType(new HexString(new byte[]{(byte) 0xFF}));
        }

        // Recomputes due date 3 from its own context values after the type is stored.
        this.ramData.setDueDate3DueDateDate(DueDate.calculateDate(dateInterval, 
            this.month3.getRawValue(),
            this.dayOfMonth3.getRawValue(),
            this.dayOfWeek3.getRawValue(),
            this.hour3.getRawValue(),
            this.minute3.getRawValue()
        ));
    }

    /**
     * Date and time getters for due date 3 split the same type F fields as those for due date 1.
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE0DATE)
    public final DatePoint getDueDate3DueDateValue0Date()
    {
        return this.ramData.getDueDate3DueDateValue0Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE0TIME)
    public final TimePoint getDueDate3DueDateValue0Time()
    {
        return this.ramData.getDueDate3DueDateValue0Date().getTypeF(false).getTime();
    }

    /**
     * Zero flag byte means valid; otherwise 0.0 is returned.
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE0VALUE)
    public final Double getDueDate3DueDateValue0Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate3DueDateValue0Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate3DueDateValue0Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    /**
     * @return radioSendingConfiguration.r3 : R3 send configuration
     */
    @RawGetter(EnumParameters.RADIOSENDINGCONFIGURATIONR3)
    public final EnumTransmissionScheme getRadioSendingConfigurationR3()
    {
        
        // A first byte of 1 means fixed network; 0 and every other value read as mobile.
        if (this.ramData.getConfigurationActiveR3().getByteArray()[0] == 1)
        {
            return EnumTransmissionScheme.FIXED_NETWORK;
        }
        else
        {
            return EnumTransmissionScheme.MOBILE;
        }
    }

    @RawSetter(EnumParameters.RADIOSENDINGCONFIGURATIONR3)
    public final void setRadioSendingConfigurationR3(final EnumTransmissionScheme sendConfigurationR3)
    {


        // Only FIXED_NETWORK writes 1; every other scheme, null included, writes 0.
        if (sendConfigurationR3 == EnumTransmissionScheme.FIXED_NETWORK)
        {
            this.ramData.setConfigurationActiveR3(new HexString(new int[]{1}));
        }
        else
        {
            this.ramData.setConfigurationActiveR3(new HexString(new int[]{0}));
        }
    }

    /**
     * @return radioModes : currently selected radio modes
     */
    @RawGetter(EnumParameters.RADIOSENDINGSCHEME)
    public final EnumTransmissionScheme getRadioSendingScheme()
    {        
        // Each test (mode | mask) == mask holds when mode has no bits outside mask, and the first
        // match wins: 0 and 1 give MOBILE_R3, 9 gives FIXED_NETWORK_READY, 12 gives FIXED_NETWORK,
        // and 6 falls through to R4_OPTIMIZED.
        final byte mode = this.ramData.getRadioScheme().getByteArray()[0];
        if ((mode | 0x01) == 0x01)
        {
            return EnumTransmissionScheme.MOBILE_R3;
        }
        else if ((mode | 0x02) == 0x02)
        {
            return EnumTransmissionScheme.MOBILE_R4;
        }
        else if ((mode | 0x04) == 0x04)
        {
            return EnumTransmissionScheme.FIXED_NETWORK_R3;
        }
        else if ((mode | 0x08) == 0x08)
        {
            return EnumTransmissionScheme.FIXED_NETWORK_R4;
        }
        else if ((mode | 0x09) == 0x09)
        {
            return EnumTransmissionScheme.FIXED_NETWORK_READY;
        }
        else if ((mode | 0x0C) == 0x0C)
        {
            return EnumTransmissionScheme.FIXED_NETWORK;
        }
        else if ((mode | 0x0E) == 0x0E)
        {
            return EnumTransmissionScheme.R4_OPTIMIZED;
        }

        // Codes with bits outside every mask, such as 3 or 5, or any byte with the high bit set,
        // end up here.
        throw new HexStringException(EnumHexStringErr.INVALID_VALUE);
    }

    @RawSetter(EnumParameters.RADIOSENDINGSCHEME)
    public final void setRadioSendingScheme(final EnumTransmissionScheme scheme)
    {

        // Every code written here reads back as the same scheme, except 0, written for any
        // unlisted scheme, which getRadioSendingScheme reports as MOBILE_R3.
        if (scheme == EnumTransmissionScheme.MOBILE_R3)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{1}));
        }
        else if (scheme == EnumTransmissionScheme.MOBILE_R4)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{2}));
        }
        else if (scheme == EnumTransmissionScheme.FIXED_NETWORK_R3)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{4}));
        }
        else if (scheme == EnumTransmissionScheme.FIXED_NETWORK_R4)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{8}));
        }
        else if (scheme == EnumTransmissionScheme.FIXED_NETWORK_READY)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{9}));
        }
        else if (scheme == EnumTransmissionScheme.FIXED_NETWORK)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{12}));
        }
        else if (scheme == EnumTransmissionScheme.R4_OPTIMIZED)
        {
            this.ramData.setRadioScheme(new HexString(new int[]{14}));
        }
        else
        {
            this.ramData.setRadioScheme(new HexString(new int[]{0}));
        }
    }

    /**
     * Date and time getters for the remaining due-date-3 values decode the same type F fields,
     * split into their date and time parts.
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE1DATE)
    public final DatePoint getDueDate3DueDateValue1Date()
    {
        return this.ramData.getDueDate3DueDateValue1Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE1TIME)
    public final TimePoint getDueDate3DueDateValue1Time()
    {
        return this.ramData.getDueDate3DueDateValue1Date().getTypeF(false).getTime();
    }

    /**
     * Same valid-flag rule and thousandths scaling as the other due date values.
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE1VALUE)
    public final Double getDueDate3DueDateValue1Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate3DueDateValue1Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate3DueDateValue1Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE2DATE)
    public final DatePoint getDueDate3DueDateValue2Date()
    {
        return this.ramData.getDueDate3DueDateValue2Date().getTypeF(false).getDate();
    }

    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE2TIME)
    public final TimePoint getDueDate3DueDateValue2Time()
    {
        return this.ramData.getDueDate3DueDateValue2Date().getTypeF(false).getTime();
    }

    /**
     * Same valid-flag rule and thousandths scaling as the other due date values.
     */
    @RawGetter(EnumParameters.DUEDATE3DUEDATEVALUE2VALUE)
    public final Double getDueDate3DueDateValue2Value()
    {
        Double valueDouble = 0d;
        if (this.ramData.getDueDate3DueDateValue2Valid().getByteArray()[0] == 0)
        {
            valueDouble = this.ramData.getDueDate3DueDateValue2Value().getTypeC(false).doubleValue() / 1000d;
            valueDouble = Math.round(valueDouble * 1000d) / 1000d;
        }
        return valueDouble;
    }

    @RawGetter(EnumParameters.PRIMARYADDRESS)
    public final Long getPrimaryAddress()
    {
        // Returned unscaled as an unsigned number.
        return this.ramData.getPrimaryAddress().getTypeC(false).longValue();
    }

    /**
     * @param primaryAddress Primary address to set.
     * @throws HexStringException If the address is not in the range 1 to 250.
     */
    @RawSetter(EnumParameters.PRIMARYADDRESS)
    public final void setPrimaryAddress(final Long primaryAddress)
    {
        // The check uses intValue, so a Long outside the int range wraps before it is compared.
        if (primaryAddress.intValue() < 1 || primaryAddress.intValue() > 250) { throw new HexStringException(
            EnumHexStringErr.CANNOT_PARSE_VALUE); }
        // Stored as a single byte.
        this.ramData.setPrimaryAddress(new HexString(new int[]{primaryAddress.intValue()}));
    }

    /**
     * Returns the secondary address.
     * 
     * @return secondary address.
     */
    @RawGetter(EnumParameters.SECONDARYADDRESS)
    public final HexString getSecondaryAddress()
    {
        // Returns the RAM HexString itself, not a decoded value.
        return this.ramData.getSecondaryAddress();
    }

    /**
     * Sets the secondary address. The given value must have 8 characters.
     * 
     * @param secondaryAddress
     */
    @RawSetter(EnumParameters.SECONDARYADDRESS)
    public final void setSecondaryAddress(final HexString secondaryAddress)
    {

        // The result is discarded; the call only matters if it throws, which happens before the
        // length check and the store.
        secondaryAddress.getTypeA();
        // Exactly eight characters are accepted; anything else raises CANNOT_PARSE_VALUE and the
        // RAM value is left unchanged.
        if (secondaryAddress.getString().length() != 8) { throw new HexStringException(
            EnumHexStringErr.CANNOT_PARSE_VALUE); }
        this.ramData.setSecondaryAddress(secondaryAddress);
    }
    
    /**
     * @return the first 8 characters of the fabrication number, or an empty value if there is none.
     */
    @RawGetter(EnumParameters.SERIALNUMBERRADIO)
    public final HexString getSerialNumberRadio()
    {                
        // Read from the device model's runtime data, not from ramData.
        final String fabnum = deviceModel.getDeviceRuntimeData().getDeviceFabricationNumber();
        // A null or empty fabrication number yields an empty HexString.
        if(StringUtils.isEmpty(fabnum))
        {
         return new HexString(new byte[0]);
        }
        else
        {
         // Keeps the first eight characters; a fabrication number shorter than eight characters
         // makes substring throw.
         return new HexString(fabnum.substring(0, 8));
        }
    }	
 
	/**
	 * getOwnershipNumber
	 * 
	 * @return the ownership number
	 */
	@RawGetter(EnumParameters.OWNERSHIPNUMBER)
	public final String getOwnershipNumber()
	{
		// Data type 0 means free text whose length comes from the size field; any other type is
		// read as a fixed 12-character number.
		final int dataType = this.ramData.getOwnershipNumberDataType()
			.getByteArray()[0];		
		// The size byte is read as a signed value and is used only for data type 0.
		final int size = this.ramData.getOwnershipNumberSize().getByteArray()[0];
        if (dataType == 0)
        {
            // Stored characters are reversed, so RAM text "cba000..." with size 3 reads back as
            // "abc".
            return new StringBuilder(
                new String(this.ramData.getOwnershipNumber().getByteArray() , StandardCharsets.US_ASCII).substring(0, size))
                .reverse().toString();
        }
        else
        {
            // For the numeric type, the first 12 stored characters are reversed, undoing the
            // reversal in setOwnershipNumber.
            return new StringBuilder(
                new String(this.ramData.getOwnershipNumber().getByteArray(),  StandardCharsets.US_ASCII).substring(0, 12))
                .reverse().toString();
        }
    }

	@RawSetter(EnumParameters.OWNERSHIPNUMBER)
	public final void setOwnershipNumber(final String ownershipNumber)
	{

        // Scans for any non-digit; an empty string counts as all digits but still takes the
        // free-text branch, because its length is not 12.
        boolean onlyDigits = true;
        for (int i = 0; i < ownershipNumber.length(); i++)
        {
            if (!Character.isDigit(ownershipNumber.charAt(i)))
            {
                onlyDigits = false;
                break;
            }
        }

        // Only a 12-digit string is stored as the numeric data type; "12345678901A" or an 11-digit
        // string goes to the free-text branch.
        if (ownershipNumber.length() == 12 && onlyDigits)
        {
            // Type 1 with size 6 marks the numeric form; getOwnershipNumber ignores the size for
            // this type and reads 12 characters.
            this.ramData.setOwnershipNumberDataType(new HexString(new int[]{1}));
            this.ramData.setOwnershipNumberSize(new HexString(new int[]{6}));
            final StringBuilder reverted = new StringBuilder(ownershipNumber).reverse();
            // The loop appends 28 zeros, so reversed digits plus padding fill 40 characters.
            for (int i = 13; i <= 40; i++)
            {
                reverted.append('0');
            }
            this.ramData.setOwnershipNumber(new HexString(reverted.toString().getBytes(StandardCharsets.US_ASCII)));
        }
        else
        {

            // Free text keeps its exact length in the size field, so the getter can cut the zero
            // padding off again.
            this.ramData.setOwnershipNumberDataType(new HexString(new int[]{0}));
            this.ramData.setOwnershipNumberSize(new HexString(new int[]{ownershipNumber.length()}));
            final StringBuilder reverted = new StringBuilder(ownershipNumber).reverse();
            // Pads the reversed text with '0' up to 40 characters; "abc" becomes "cba" plus 37
            // zeros, and text longer than 40 gets no padding.
            for (int i = ownershipNumber.length() + 1; i <= 40; i++)
            {
                reverted.append('0');
            }
            this.ramData.setOwnershipNumber(new HexString(reverted.toString().getBytes(StandardCharsets.US_ASCII)));
        }
    }

    @RawValidator(EnumParameters.OWNERSHIPNUMBER)
    public final EnumParameterErrorMessage validateValue(final String value)
    {
        // Length is judged on the value as the setter stores it; the limit of 40 matches the 40
        // characters the setter pads to.
        if (value.length() > 40)
        {
            // Checked first, so text that is both too long and non-ASCII reports OSN_TOO_LONG.
            return EnumParameterErrorMessage.OSN_TOO_LONG;
        }
        else if (!this.asciiHelper.isPureAscii(value))
        {
            // Returning null means the value passed both checks.
            return EnumParameterErrorMessage.OSN_NOT_ASCII;
        }

        // No errors, valid
        return null;
    }
    
    /**
     * Returns ownership number type.
     * 
     * @return current ownership number type.
     */

    @RawGetter(EnumParameters.OWNERSHIPNUMBERTYPE)
    public final EnumOwnershipNumberType getOwnershipNumberType()
    {
        // Only a type byte of 0 selects OWNERSHIP_NUMBER; any other value reads as METER_POINT_ID.
        final int type = this.ramData.getOwnershipNumberType().getByteArray()[0];
        return type == 0 ? EnumOwnershipNumberType.OWNERSHIP_NUMBER : EnumOwnershipNumberType.METER_POINT_ID;
    }
}
