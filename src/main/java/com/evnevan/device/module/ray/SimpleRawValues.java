/*
 * Converts device parameters to and from the raw register values held in an injected IRamData.
 * Each method is a getter or setter tagged with a parameter from EnumParameters. Getters decode
 * bytes into a date, a time, an interval enum or a Boolean, and setters encode them back. The
 * due-date interval, history and radio parameters each have a getter and a setter that use
 * matching byte codes. The getters for the interval and radio throw ParameterUnknownValueException
 * on a code they do not know. setRadio reads the control register, changes it and writes it back,
 * so bits other than bit 0 keep their values.
 */
package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

public class SimpleRawValues {

	/**
	 * Set through the DeviceInject annotation, not the constructor, and every getter and setter
	 * goes through it, so it must be set before any of them runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	public SimpleRawValues() {

	}

	@Annotations.RawGetter(EnumParameters.CURRENTDATE)
	public final DatePoint getCurrentDate() {
		// The stored date register is converted with getTypeG(false).
		return ramData.getCurrentDate().getTypeG(false);
	}

	@Annotations.RawGetter(EnumParameters.CURRENT_TIME)
	public TimePoint getCurrentTime() {
		// Hour, minute and second come from three separate registers, each converted with
		// getTypeC(false), and are passed to TimePoint in that order.
		HexString hexHour = ramData.getCurrentTimeHour();
		HexString hexMinute = ramData.getCurrentTimeMin();
		HexString hexSecond = ramData.getCurrentTimeSec();
		int hour = hexHour.getTypeC(false).intValue();
		int minute = hexMinute.getTypeC(false).intValue();
		int second = hexSecond.getTypeC(false).intValue();
		return new TimePoint(hour, minute, second);
	}

	@Annotations.RawGetter(EnumParameters.DUEDATEINTEVAL)
	public final EnumDueDateReadingInterval getDueDateInteval()
	{
		HexString value = ramData.getDueDateType();

		byte[] data = value.getByteArray();

		EnumDueDateReadingInterval dueDateInterval = null;

		// Only the first byte counts: 1 gives WEEK, 2 gives MONTH and 3 gives YEAR; any other byte
		// is thrown back inside ParameterUnknownValueException.
		switch (data[0])
		{
			case 0x01:
				dueDateInterval = EnumDueDateReadingInterval.WEEK;
				break;
			case 0x02:
				dueDateInterval = EnumDueDateReadingInterval.MONTH;
				break;
			case 0x03:
				dueDateInterval = EnumDueDateReadingInterval.YEAR;
				break;
			default:
				throw new ParameterUnknownValueException(data[0]);
		}

		return dueDateInterval;
	}

	@Annotations.RawGetter(EnumParameters.HISTORY)
	public final Boolean getHistory()
	{
		byte datarecord = ramData.getSetDataRec().getByteArray()[0];

		// True only if all three bits of 0xC4 are set. For example, 0xFF & 0xC4 = 0xC4 gives true,
		// while 0x3F (written by setHistory(false)) & 0xC4 = 0x04 gives false.
		if ((datarecord & 0xC4) == 0xC4)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	@Annotations.RawGetter(EnumParameters.RADIO)
	public final Boolean getRadio()
	{
		// Übertragung Hochfrequent
		HexString control = ramData.getHfControl();

		// Ist Bit 0 gesetzt? Dann ist Funk an.
		HexString radioonmask = new HexString("01");

		// Masking with 01 keeps only bit 0, so a control byte of 0x83 becomes 0x01 and reads as
		// radio on.
		control = HexString.getMasked(control, radioonmask);

		byte[] data = control.getByteArray();

		// & 0xFF turns the signed byte into 0..255 before the switch.
		int value = data[0] & 0xFF;

		Boolean radio = null;

		switch (value)
		{
			case 0:
				// Smart meter doesn't send data
				radio = false;
				break;
			case 1:
				// Smart meter sends data
				radio = true;
				break;
			default:
				throw new ParameterUnknownValueException(value);
		}

		return radio;
	}

	// Abrechnungsintervall wählen
	@Annotations.RawSetter(EnumParameters.DUEDATEINTEVAL)
	public final void setDueDateInteval(final EnumDueDateReadingInterval interval)
	{
		final EnumDueDateReadingInterval value = interval;

		byte data = 0;

		switch (value)
		{
			case WEEK:
				data = 0x01;
				break;
			case MONTH:
				data = 0x02;
				break;
			case YEAR:
				data = 0x03;
				break;
			default:
				throw new ParameterUnknownValueException(value);
		}

		ramData.setDueDateType(new HexString(new byte[] { data }));
	}

	// Speicherintervall aktivieren oder deaktivieren
	@Annotations.RawSetter(EnumParameters.HISTORY)
	public final void setHistory(final Boolean b) {
		final Boolean value = b;

		// A null argument fails here when the Boolean is unboxed. True writes 0xFF and false
		// writes 0x3F, which matches what getHistory tests.
		if (value) {
			// Datenrekorder einschalten
			ramData.setSetDataRec(new HexString(new byte[] { (byte) 0xFF }));

		} else {
			// Datenrekorder ausschalten, Bit. 6, 7
			ramData.setSetDataRec(new HexString(new byte[] { (byte) 0x3F }));
		}
	}

	@Annotations.RawSetter(EnumParameters.RADIO)
	public final void setRadio(final Boolean b)
	{
		final Boolean value = b;

		HexString oldcontrol = ramData.getHfControl();

		final HexString controlmask = new HexString("FE");
		final HexString radioonmask = new HexString("01");
		final HexString radiooffmask = new HexString(new int[] { 0x00 });

		HexString newcontrol = null;

		// Both branches first clear bit 0 with FE, so the other bits are kept. For example, an old
		// value of 0x83 becomes 0x83 when switched on (0x82 | 0x01) and 0x82 when switched off. As
		// in setHistory, a null argument fails on unboxing.
		if (value)
		{
			// Funk einschalten
			newcontrol = HexString.getMasked(oldcontrol, controlmask);
			newcontrol = HexString.getORValue(newcontrol, radioonmask);
		}
		else
		{
			// Funk ausschalten
			newcontrol = HexString.getMasked(oldcontrol, controlmask);
		}

		// Wert ins Steuerregister zurückschreiben
		ramData.setHfControl(newcontrol);
	}
}
