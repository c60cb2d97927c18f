/*
 * Converts between the device's raw RAM fields and typed values such as counts, dates, times and
 * intervals. Every accessor reads or writes through the injected IRamData, and setters mostly
 * fetch the existing HexString, overwrite it and store it back. The due date also keeps a last
 * known date in oldduedate: getDueDate fills it on first read, storeOldDueDate replaces it, and
 * setDueDate needs it set beforehand.
 */
package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.CiFieldDescriptor;
import com.evnevan.device.module.common.scr.SCRReadingInterval;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.re.scr.Annotations.DeviceInject;
import com.evnevan.device.module.izar.re.scr.Annotations.RawGetter;
import com.evnevan.device.module.izar.re.scr.Annotations.RawSetter;

public class SimpleRawValues {

	@DeviceInject
	private IRamData ramData;

	private DatePoint oldduedate;

	@SuppressWarnings("unused")
	public SimpleRawValues() {
	};

	@RawGetter(EnumParameters.METER_COUNT)
	public final Long getMeterCount() {

		HexString valuea = ramData.getValueA();
		return valuea.getTypeB(false);
	}
	

	@RawGetter(EnumParameters.CURRENT_DATE)
	public final DatePoint getCurrentDate() {
		HexString hdate = ramData.getCurrentDate();
		return hdate.getDate().getDate();
	}

	@RawSetter(EnumParameters.CURRENT_DATE)
	public final void setCurrentDate(final DatePoint pcurrentdate) {
		DatePoint value = pcurrentdate;

		// The current-date HexString is read first and overwritten in place with setTypeG, so the
		// written field keeps the shape it had in the RAM data.
		HexString hexvalue = ramData.getCurrentDate();
		hexvalue.setTypeG(value);
		ramData.setCurrentDate(hexvalue);
		return;
	}

	@RawGetter(EnumParameters.CURRENT_TIME)
	public TimePoint getCurrentTime() {
		int hour = ramData.getCurrentTimeHour().getTypeC(false).intValue();
		int minute = ramData.getCurrentTimeMin().getTypeC(false).intValue();
		int second = ramData.getCurrentTimeSec().getTypeC(false).intValue();

		return new TimePoint(hour, minute, second);
	}

	@RawSetter(EnumParameters.CURRENT_TIME)
	public void setCurrentTime(final TimePoint pCurrentTime) {
		TimePoint value = pCurrentTime;

		// Hour, minute and second are three separate type C fields. Each is updated in its own
		// existing HexString and written back individually.
		HexString hour = ramData.getCurrentTimeHour();
		HexString min = ramData.getCurrentTimeMin();
		HexString sec = ramData.getCurrentTimeSec();

		hour.setTypeC(Long.valueOf(value.getHour()), false);
		min.setTypeC(Long.valueOf(value.getMinute()), false);
		sec.setTypeC(Long.valueOf(value.getSecond()), false);

		ramData.setCurrentTimeHour(hour);
		ramData.setCurrentTimeMin(min);
		ramData.setCurrentTimeSec(sec);
		return;
	}

	public final Long getRadioSendingPeriod() {
		HexString hvalue = ramData.getHfSendPeriod();

		// Only the low three bits count. 0 and 1 give 8, 7 gives 0, and 2 to 6 give 1 << (n + 2):
		// 2 gives 16, 3 gives 32, 4 gives 64, 5 gives 128, 6 gives 256.
		HexString hres = HexString.getMasked(hvalue, new HexString("07"));
		// For example, a raw byte 0x0C masks to 4, so the period is 1 << 6 = 64.
		int ivalue = hres.getTypeB(false).intValue();
		Long result;

		switch (ivalue) {
		case 0:
		case 1:
			result = 8L;
			break;
		case 7:
			result = 0L;
			break;
		default:
			result = 1L << (ivalue + 2);
		}

		return result;

	}
	
	public final void setDueDate(DatePoint value) throws ParameterValidationException {
		// The past-date check runs only when the year, month or day differ from oldduedate, so
		// re-saving an unchanged due date that already lies in the past is accepted. oldduedate
		// must be non-null here, or this line throws NullPointerException.
		if ((oldduedate.getYear() != value.getYear()) || (oldduedate.getMonth() != value.getMonth())
				|| (oldduedate.getDay() != value.getDay())) {
			if (value.getTimeInMillis() < System.currentTimeMillis())
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
		}
		// The date is encoded into two bytes. The first byte goes to value C and the remaining
		// byte to value D, which is the split that getDueDate joins back together.
		HexString date = new HexString(value, 2);
		HexString hdate1 = date.getSlice(0, 1);
		HexString hdate2 = date.getSlice(1);
		ramData.setValueC(hdate1);
		ramData.setValueD(hdate2);

	}

	public final void storeOldDueDate(DatePoint value) {
		oldduedate = value;
	}

	public final DatePoint getDueDate() {
		HexString hdate1 = ramData.getValueC();
		HexString hdate2 = ramData.getValueD();
		HexString hdate = HexString.concatenate(hdate1, hdate2);
		// Only the first read seeds oldduedate; later reads leave it alone, so it holds the date
		// last given to storeOldDueDate or first seen here.
		if (oldduedate == null)
			oldduedate = hdate.getTypeG();
		return hdate.getTypeG();
	}

	@RawSetter(EnumParameters.DUE_DATE_READING_INTERVAL)
	public final void setDueDateReadingInterval(final EnumDueDateReadingInterval pDueDateReadingInterval) throws ParameterValidationException {
		EnumDueDateReadingInterval value = pDueDateReadingInterval;

		CiFieldDescriptor civalue = CiFieldDescriptor.getByReadingInterval(value,true);

		// Only the three GWF descriptors are accepted. Any other result, including a null from the
		// lookup, is rejected as an unknown value before the RAM data is touched.
		if ((civalue != CiFieldDescriptor.GWF_MONTHLY) && (civalue != CiFieldDescriptor.GWF_WEEKLY)
				&& (civalue != CiFieldDescriptor.GWF_YEARLY)) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN, new Object[] {});
		}

		ramData.setCiField(new HexString(new byte[] { civalue.getByteValue() }));
		return;
	}

	@RawGetter(EnumParameters.DUE_DATE_READING_INTERVAL)
	public final EnumDueDateReadingInterval getDueDateReadingInterval() {
		// The CI field must be exactly one byte; any other length is reported as an unknown value
		// rather than decoded.
		if (ramData.getCiField().getByteCount() != 1)
			throw new ParameterUnknownValueException();

		byte value = ramData.getCiField().getByteArray()[0];
		CiFieldDescriptor civalue = CiFieldDescriptor.getByByte(value);
		return civalue.getReadingInterval();
	}

	@RawGetter(EnumParameters.METER_READING_INTERVAL)
	public final SelectableTimeInterval<HexString> getMeterReadingInterval() {

		HexString comperiod = ramData.getComPeriod();
		SCRReadingInterval readinginterval = SCRReadingInterval.getFromBytesMSB(comperiod);
		// A period with no matching SCRReadingInterval raises ParameterUnknownValueException, and
		// the exception carries the raw bytes.
		if (readinginterval == null)
			throw new ParameterUnknownValueException(comperiod);
		else
			return readinginterval.getLabel();
	}

	@RawSetter(EnumParameters.METER_READING_INTERVAL)
	public final void setMeterReadingInterval(final SelectableTimeInterval<HexString> value) {
		SCRReadingInterval readinginterval = SCRReadingInterval.getFromLabel(value);
		// An unrecognised label raises ParameterUnknownValueException and leaves the stored period
		// unchanged.
		if (readinginterval == null)
			throw new ParameterUnknownValueException(value);
		else {
			HexString comperiod = readinginterval.getBytes();
			ramData.setComPeriod(comperiod);
			return;
		}
	}
	
	@RawGetter(EnumParameters.METER_SERIAL_NUMBER)
	public final HexString getMeterSerialNumber() {
		// The identification number is returned as the HexString held by the RAM data, with no
		// conversion.
		return ramData.getIdentNr();
	}
	
}
