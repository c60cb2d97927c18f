/*
 * Maps device parameters to and from the module's RAM image. Each @RawGetter decodes HexString
 * fields from the injected IRamData into a date, time, number, flag or enum, and each @RawSetter
 * encodes the value back and writes it through the matching IRamData setter. SimpleParameterValues
 * builds its display values from these getters. The history flags are interpreted according to the
 * protocol byte that is current when the call is made.
 */
package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.rs.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rs.Annotations.RawGetter;
import com.evnevan.device.module.izar.rs.Annotations.RawSetter;
import com.evnevan.device.module.izar.rs.context.ContextLifetime;

import java.util.Calendar;

public class SimpleRawValues {

	/**
	 * Only setHistory uses this field, to look up the telegram length for protocol 1.
	 */
	@DeviceInject
	private ContextLifetime contextLifetime;
	
    @DeviceInject
    private IRamData ramData;

	@DeviceInject
    private SimpleParameterValues device;

	/**
	 * Replaces the injected RAM data. Every accessor here goes through this field, so it must be
	 * set, by injection or by this call, before any getter or setter runs.
	 */
	public void setRamData(IRamData ramData) {
		this.ramData = ramData;
	}
	
	@RawGetter(EnumParameters.CURRENT_DATE)
	public final DatePoint getCurrentDate() {
		return this.ramData.getCurrentDate().getTypeG(false);
	}

	@RawGetter(EnumParameters.CURRENT_TIME)
	public TimePoint getCurrentTime() {
		// Hour, minute and second are kept in three separate HexStrings. Each is decoded with
		// getTypeB and narrowed to int before the TimePoint is built.
		HexString hexhour = this.ramData.getCurrentTimeHour();
		HexString hexmin = this.ramData.getCurrentTimeMin();
		HexString hexsec = this.ramData.getCurrentTimeSec();
		int hour = hexhour.getTypeB(false).intValue();
		int minute = hexmin.getTypeB(false).intValue();
		int second = hexsec.getTypeB(false).intValue();

		return new TimePoint(hour, minute, second);
	}

	@RawSetter(EnumParameters.CURRENT_TIME)
	public void setCurrentTime(final TimePoint value) {
		// The HexStrings returned by ramData are changed in place with setTypeB, and each is then
		// handed back through its own setter.
		HexString hexhour = this.ramData.getCurrentTimeHour();
		HexString hexmin = this.ramData.getCurrentTimeMin();
		HexString hexsec = this.ramData.getCurrentTimeSec();
		hexhour.setTypeB(Long.valueOf(value.getHour()), false);
		hexmin.setTypeB(Long.valueOf(value.getMinute()), false);
		hexsec.setTypeB(Long.valueOf(value.getSecond()), false);
		this.ramData.setCurrentTimeHour(hexhour);
		this.ramData.setCurrentTimeMin(hexmin);
		this.ramData.setCurrentTimeSec(hexsec);
	}

	@RawGetter(EnumParameters.CURRENT_VALUE)
	public final Long getCurrentValue() {
		return this.ramData.getCurrentVolume().getTypeB(false);
	}

	@RawGetter(EnumParameters.HISTORY)
	public final Boolean getHistory() {
		int protocol = this.ramData.getHfProtocol().getTypeB(false).intValue();
		// Only byte index 1 of the data-record selection is examined. For example, 0x0D under
		// protocol 1 gives 0x0D & 12 = 12, so history is true.
		byte datarecords = this.ramData.getHfSelectedDataRecords().getByteArray()[1];

		final Boolean result;
		// For protocol 2, history means bit 2 (mask 4) is set. For any other protocol, both of bits
		// 2 and 3 (mask 12) must be set.
		if (protocol == 2) {
			result = (datarecords & 4) == 4;
		} else {
			result = (datarecords & 12) == 12;
		}

		return result;
	}

	@RawGetter(EnumParameters.MEDIUM)
    public final SelectableDeviceType getMedium() {
        // Codes equal to the two known constants return those shared instances; any other code
        // gets a new SelectableDeviceType.
        final int hexMedium = this.ramData.getAFieldMedium().getTypeC(false).intValue();
        final SelectableDeviceType result;
        if (hexMedium == SimpleParameterValues.MEDIUM_WATER_WARM.getByteValue()) {
            result = SimpleParameterValues.MEDIUM_WATER_WARM;
        } else if (hexMedium == SimpleParameterValues.MEDIUM_WATER_COLD.getByteValue()) {
            result = SimpleParameterValues.MEDIUM_WATER_COLD;
        } else {
            result = SelectableDeviceType.create(hexMedium);
        }
        return result;
    }

    @RawGetter(EnumParameters.PULSEWEIGHTDENOMINATOR)
    public final Long getPulseweightDenominator() {
        return this.ramData.getDenominator().getTypeB(false);
    }

    @RawGetter(EnumParameters.PULSEWEIGHTNUMERATOR)
    public final Long getPulseweightNumerator() {
        return this.ramData.getNumerator().getTypeB(false);
    }
	

    @RawGetter(EnumParameters.RADIO_PROTOCOL)
    public final EnumRadioProtocol getRadioProtocol() {
        // Only codes 1, 2 and 4 are recognised. Any other code, including the 0x00 that
        // setRadioProtocol writes for an unknown label, yields null.
        final int lvalue = this.ramData.getHfProtocol().getTypeB(false).intValue();
        final EnumRadioProtocol result;
        if (lvalue == 1) {
            result = EnumRadioProtocol.REAL_DATA;
        } else if (lvalue == 2) {
            result = EnumRadioProtocol.PRIOS;
        } else if (lvalue == 4) {
            result = EnumRadioProtocol.OPEN_METERING;
        } else {
            result = null;
        }
        return result;
    }


    @RawGetter(EnumParameters.SERIAL_NUMBER)
    public final String getSerialNumber() {
        return this.ramData.getModulSerialNum().toString();
    }

    public final SimpleParameterValues retrieveDevice() {
        return device;
    }

	@RawSetter(EnumParameters.CURRENT_DATE)
	public final void setCurrentDate(final DatePoint value) {

		HexString hexdate = this.ramData.getCurrentDate();
		hexdate.setTypeG(value, false);

		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so adding 5 modulo 7 gives Monday (2)
		// = 0, Saturday (7) = 5 and Sunday (1) = 6.
		final Calendar calendar = value.toCalendar();
		// day counter starts with Monday = 0
        final HexString hexday = new HexString(new byte[] { (byte) ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 0x07) });

		this.ramData.setCurrentDate(hexdate);
		this.ramData.setDayCnt(hexday);
	}


    @RawSetter(EnumParameters.CURRENT_VALUE)
    public final void setCurrentValue(final Long value) {
        // The byte count of the current volume field is used as the size of the new HexString that
        // receives the value.
        final int bytecount = this.ramData.getCurrentVolume().getByteCount();
        final HexString newvalue = new HexString("", bytecount);
        newvalue.setTypeB(value, false);
        this.ramData.setCurrentVolume( newvalue );
    }

	@RawSetter(EnumParameters.HISTORY)
	public final void setHistory(final Boolean value) {
		int protocol = this.ramData.getHfProtocol().getTypeB(false).intValue();
		byte datarecords = this.ramData.getHfSelectedDataRecords().getByteArray()[1];

		// For protocol 1, enabling ORs in 0x0D and disabling clears bits 2 and 3 with 0xF3,
		// keeping the other bits. Protocol 2 replaces the whole byte with 0x04 or 0x02. Any other
		// protocol leaves the byte as read. For example, disabling under protocol 2 writes 0x02,
		// and getHistory then sees 0x02 & 4 = 0, which is false.
		if (value.booleanValue() && protocol == 1) {
			datarecords |= 0x0D;
		} else if (value.booleanValue() && protocol == 2) {
			datarecords = 0x04;
		} else if (protocol == 1) {
			datarecords &= 0xF3;
		} else if (protocol == 2) {
			datarecords = 0x02;
		}

		if (protocol == 1) {
			// For protocol 1 only, the length derived from the protocol and the new flags is
			// written as one byte through setHfEncryptionStatus.
			long telegramlength = contextLifetime.getTelegramLength((byte) protocol, datarecords);
            final HexString hextelegramlength = new HexString(new byte[] { (byte) 0x00 });
            hextelegramlength.setTypeB(Long.valueOf(telegramlength), true);
			this.ramData.setHfEncryptionStatus(hextelegramlength);
		}
        // The selection is always rewritten as two bytes, with index 0 set to 0x00, so the flags
        // stay at the byte index 1 that getHistory reads.
        this.ramData.setHfSelectedDataRecords(new HexString(new int[] {0x00, datarecords}));
	}

	@RawSetter(EnumParameters.MEDIUM)
    public final void setMedium(final SelectableDeviceType value) {
        final int hexMedium = value.getByteValue();
        this.ramData.setAFieldMedium(new HexString(new int[] { hexMedium }));
    }

    public final void setPulseweightDenominator(final Long denominator) {
        final HexString hvalue = new HexString("", this.ramData.getDenominator().getByteCount());
        hvalue.setTypeB(denominator, false);
        this.ramData.setDenominator(hvalue);
    }

    public final void setPulseweightNumerator(final Long numerator) {
        final HexString hvalue = new HexString("", this.ramData.getNumerator().getByteCount());
        hvalue.setTypeB(numerator, false);
        this.ramData.setNumerator(hvalue);
    }

	@RawSetter(EnumParameters.RADIO_PROTOCOL)
	public final void setRadioProtocol(final String value) {
		final HexString hexvalue;
		// Labels are matched exactly and case-sensitively. An unrecognised or null label writes
		// 0x00, which getRadioProtocol reports as null.
		if ("Realdata".equals(value)) {
			hexvalue = new HexString(new byte[] { 0x01 });
		} else if ("Prios".equals(value)) {
			hexvalue = new HexString(new byte[] { 0x02 });
		} else if ("Openmetering".equals(value)) {
			hexvalue = new HexString(new byte[] { 0x04 });
		} else {
			hexvalue = new HexString(new byte[] { 0x00 });
		}
		this.ramData.setHfProtocol(hexvalue);
	}
    
    @RawSetter(EnumParameters.SERIAL_NUMBER)
    public final void setSerialNumber(final String serialNumber) {
        // The serial number string is passed with 4 as the HexString size argument, and
        // getSerialNumber reads it back through toString.
        this.ramData.setModulSerialNum(new HexString(serialNumber, 4));
    }

}
