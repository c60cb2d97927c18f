/*
 * Translates device parameters to and from the raw HexString fields of an injected IRamData,
 * decoding and encoding them with HexString's type B, C and G helpers. Methods marked RawGetter or
 * RawSetter are keyed by an EnumParameters value, and the unmarked RF methods return raw bytes or
 * single bit fields. ramData must be set, by injection or through setRamData, before any accessor
 * runs, because every method reads or writes through it. The four repeat meter list slots each
 * keep instance fields that hold the entry removed when the slot is switched off, so that
 * switching it back on can restore that entry.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

import java.math.BigInteger;

public class SimpleRawValues {
	
	/**
	 * No method checks this for null, so it has to be filled by injection or by setRamData before
	 * the first accessor call.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Remembered entry for each repeat meter list slot: manufacturer uses 2 bytes, serial number
	 * 4, generation 1 and medium 1, the same widths as the zero buffers written on deactivation.
	 * The field is filled with 0xFF at start, so activating a slot that was never deactivated
	 * writes non-zero bytes.
	 */
	private HexString manufacturer0 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF});
	private HexString manufacturer1 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF});
	private HexString manufacturer2 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF});
	private HexString manufacturer3 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF});

	/**
	 * Same role as the manufacturer fields, with 4 bytes to match the serial number width.
	 */
	private HexString serialnumber0 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF});
	private HexString serialnumber1 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF});
	private HexString serialnumber2 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF});
	private HexString serialnumber3 = new HexString(new byte[] {(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF});
	
	/**
	 * Generation and medium entries are single bytes, so the getters test only element 0 of these
	 * arrays.
	 */
	private HexString generation0 = new HexString(new byte[] {(byte)0xFF});
	private HexString generation1 = new HexString(new byte[] {(byte)0xFF});
	private HexString generation2 = new HexString(new byte[] {(byte)0xFF});
	private HexString generation3 = new HexString(new byte[] {(byte)0xFF});
	
	private HexString medium0 = new HexString(new byte[] {(byte)0xFF});
	private HexString medium1 = new HexString(new byte[] {(byte)0xFF});
	private HexString medium2 = new HexString(new byte[] {(byte)0xFF});
	private HexString medium3 = new HexString(new byte[] {(byte)0xFF});

	public void setRamData(IRamData ramData)
	{
		this.ramData = ramData;
	}

	@Annotations.RawGetter(EnumParameters.CURRENT_TEMPERATURE)
	public final Double getCurrentTemperature()
	{
		// The raw value is read as signed type B and scaled by 1/100, so a raw 2150 gives 21.5 and
		// a raw -250 gives -2.5.
		HexString rawTemperature = ramData.getCurrentTemperature();
		int i = rawTemperature.getTypeB(false).intValue();
		return (((double) i) / 100);
	}
	
	@Annotations.RawGetter(EnumParameters.TIME)
	public final TimePoint getTime ()
	{
		// Starts from 00:00:00 and adds the three decoded fields, so the result depends on the
		// device holding each of them as a separate type C byte.
		TimePoint ts = new TimePoint(0,0,0);

		// read time
		int hour = ramData.getTimeHours().getTypeC(false).intValue();
		int min = ramData.getTimeMinutes().getTypeC(false).intValue();
		int sec = ramData.getTimeSeconds().getTypeC(false).intValue();
		
		ts.addSeconds(sec);
		ts.addMinutes(min);
		ts.addHours(hour);
		
		return ts;
	}
	
	@Annotations.RawSetter(EnumParameters.TIME)
	public final void setTime (final TimePoint value)
	{
		int hour = value.getHour();
		int min = value.getMinute();
		int sec = value.getSecond();
		
		// Each component is encoded as type C into its own one-byte buffer, and the buffers are
		// stored in the order hours, minutes, seconds.
		HexString h = new HexString (new byte[1]);
		h.setTypeC(Long.valueOf(hour),false);
		HexString m = new HexString (new byte[1]);
		m.setTypeC(Long.valueOf(min),false);
		HexString s = new HexString (new byte[1]);
		s.setTypeC(Long.valueOf(sec),false);
		ramData.setTimeHours(h);
		ramData.setTimeMinutes(m);
		ramData.setTimeSeconds(s);
	}

	@Annotations.RawGetter(EnumParameters.DATE)
	public final DatePoint getDate()
	{
		// The date is decoded as type G from the field that setDate fills with a two-byte buffer.
		return this.ramData.getDate().getTypeG(false);
	}

	@Annotations.RawSetter(EnumParameters.DATE)
	public final void setDate(final DatePoint value)
	{
		// A two-byte buffer is used because setTypeG writes into the existing array.
		HexString h = new HexString (new byte[2]);
		h.setTypeG(value, false);
		this.ramData.setDate(h);
	}
	
	@Annotations.RawGetter(EnumParameters.MBR_VERSION)
	public final String getMBRVersion()
	{
		// The version field must have at least four bytes, or the indexing below throws.
		HexString x = this.ramData.getMBRVersion();
		byte[] value = x.getByteArray();
		String frequency = "  (868 MHz)";
		// Only byte 3 picks the label: the value 0x02 keeps the 868 MHz text and any other value
		// selects 434 MHz.
		if (value[3] != 0x02)
		{
			frequency = "  (434 MHz)";
		}
		
		// Bytes are joined from highest to lowest index. For {0x05,0x01,0x02,0x02}, the string is
		// the getString text of 0x02, 0x01 and 0x05 joined by dots, followed by the 868 MHz label.
		return ( HexString.getString(new byte[] {value[2]})+ "." +  
				HexString.getString(new byte[] {value[1]}) + "." +
				HexString.getString(new byte[] {value[0]})+ frequency );
	}

	@Annotations.RawGetter(EnumParameters.LIFETIME_BATTERY_CAPACITY)
	public final Long getLifeTimeBatteryCapacity()
	{
		// BigInteger.longValue keeps the low 64 bits, which is enough for the 4-byte field written
		// by the setter.
		java.math.BigInteger value = this.ramData.getLifeTimeBatteryCapacity().getTypeC(false);
		return Long.valueOf(value.longValue());
	}

	@Annotations.RawSetter(EnumParameters.LIFETIME_BATTERY_CAPACITY)
	public final void setLifeTimeBatteryCapacity(final Long value)
	{
		// Four bytes wide, the same as the buffer the getter decodes.
		HexString h = new HexString(new byte[4]);
		h.setTypeC(value, false);
		this.ramData.setLifeTimeBatteryCapacity(h);
	}	
	
	@Annotations.RawGetter(EnumParameters.LIFETIME_BASE_CURRENT)
	public final Long getLifeTimeBaseCurrent()
	{
		java.math.BigInteger value = this.ramData.getLifeTimeBaseCurrent().getTypeC(false);
		return Long.valueOf(value.longValue());
	}

	@Annotations.RawSetter(EnumParameters.LIFETIME_BASE_CURRENT)
	public final void setLifeTimeBaseCurrent(final Long value)
	{
		// Only one byte is reserved, so the value stored for base current has to fit in a single
		// unsigned byte.
		HexString h = new HexString(new byte[1]);
		h.setTypeC(value, false);
		this.ramData.setLifeTimeBaseCurrent(h);
	}	

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_0)
	public final Boolean getRepeatMeterListActive0 ()
	{
		// A slot counts as inactive only when all four RAM fields are zero. Any non-zero byte,
		// including the 0xFF pattern restored by the setter, makes it active. The RMLActive0 byte
		// is not consulted.
		boolean isActive = true;
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer0();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber0();
		HexString generation =  this.ramData.getRepeatMeterListGeneration0();
		HexString medium =  this.ramData.getRepeatMeterListMedium0();
				
		if ((manufacturer.getTypeC().intValue() == 0) &&  
				(serialnumber.getTypeC().longValue() == 0) &&
				(generation.getByteArray()[0] == 0) &&
				(medium.getByteArray()[0] == 0) 
			)
		{
			isActive = false;
		}
		
		return isActive;
	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_0)
	public final void setRepeatMeterListActive0 (final Boolean value)
	{
		// Reads the current entry first, so the else branch can keep it before zeroing the RAM
		// fields.
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer0();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber0();
		HexString generation =  this.ramData.getRepeatMeterListGeneration0();
		HexString medium =  this.ramData.getRepeatMeterListMedium0();

		// Activation writes the remembered fields back to RAM. If the remembered entry is all
		// zero, meaning the slot was already empty when it was switched off, it is first replaced
		// by -1 in every field so the getter does not read the restored entry as inactive.
		if (value.booleanValue())
		{
			// always 0xFFFF/0xFFFFFFFF !
			if ((manufacturer0.getTypeC().intValue() == 0) &&  
					(serialnumber0.getTypeC().longValue() == 0) &&
					(generation0.getByteArray()[0] == 0) &&
					(medium0.getByteArray()[0] == 0) 
				)
			{
				manufacturer0.setTypeB(Long.valueOf(-1));
				serialnumber0.setTypeB(Long.valueOf(-1));
				generation0.setTypeB(Long.valueOf(-1));
				medium0.setTypeB(Long.valueOf(-1));
			}
			// The instance fields themselves are handed to ramData here, and setTypeB above
			// changes them in place.
			ramData.setRepeatMeterListManufacturer0(manufacturer0);
			ramData.setRepeatMeterListSerialNumber0(serialnumber0);
			ramData.setRepeatMeterListGeneration0(generation0);
			ramData.setRepeatMeterListMedium0(medium0);
		}
		else
		{
			// save old values
			manufacturer0 = manufacturer;
			serialnumber0 = serialnumber;
			generation0 = generation;
			medium0 = medium;
			
			// Zero buffers of the field widths (2, 4, 1, 1) produce the all-zero pattern that
			// getRepeatMeterListActive0 reports as inactive.
			ramData.setRepeatMeterListManufacturer0(new HexString(new byte[2]));
			ramData.setRepeatMeterListSerialNumber0(new HexString(new byte[4]));
			ramData.setRepeatMeterListGeneration0(new HexString(new byte[1]));
			ramData.setRepeatMeterListMedium0(new HexString(new byte[1]));
		}
		// update RMLActiveX
		HexString active = ramData.getRMLActive0();
		if (active.getTypeC().intValue() == 0)
		{
			active = new HexString ("FF");
		}
		else
		{
			active = new HexString ("00");
		}
		ramData.setRMLActive0(active);
	}

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_1)
	public final Boolean getRepeatMeterListActive1 ()
	{
		// Same all-zero test as slot 0, applied to the slot 1 RAM fields.
		boolean isActive = true;
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer1();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber1();
		HexString generation =  this.ramData.getRepeatMeterListGeneration1();
		HexString medium =  this.ramData.getRepeatMeterListMedium1();
				
		if ((manufacturer.getTypeC().intValue() == 0) &&  
				(serialnumber.getTypeC().longValue() == 0) &&
				(generation.getByteArray()[0] == 0) &&
				(medium.getByteArray()[0] == 0) 
			)
		{
			isActive = false;
		}
		
		return new Boolean(isActive);
	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_1)
	public final void setRepeatMeterListActive1 (final Boolean value)
	{
		// Works like setRepeatMeterListActive0, using the slot 1 instance fields and the
		// RMLActive1 byte.
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer1();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber1();
		HexString generation =  this.ramData.getRepeatMeterListGeneration1();
		HexString medium =  this.ramData.getRepeatMeterListMedium1();

		if (value.booleanValue())
		{
			// always 0xFFFF/0xFFFFFFFF !
			if ((manufacturer1.getTypeC().intValue() == 0) &&  
					(serialnumber1.getTypeC().longValue() == 0) &&
					(generation1.getByteArray()[0] == 0) &&
					(medium1.getByteArray()[0] == 0) 
				)
			{
				manufacturer1.setTypeB(Long.valueOf(-1));
				serialnumber1.setTypeB(Long.valueOf(-1));
				generation1.setTypeB(Long.valueOf(-1));
				medium1.setTypeB(Long.valueOf(-1));
			}
			ramData.setRepeatMeterListManufacturer1(manufacturer1);
			ramData.setRepeatMeterListSerialNumber1(serialnumber1);
			ramData.setRepeatMeterListGeneration1(generation1);
			ramData.setRepeatMeterListMedium1(medium1);
		}
		else
		{
			// save old values
			manufacturer1 = manufacturer;
			serialnumber1 = serialnumber;
			generation1 = generation;
			medium1 = medium;
			
			ramData.setRepeatMeterListManufacturer1(new HexString(new byte[2]));
			ramData.setRepeatMeterListSerialNumber1(new HexString(new byte[4]));
			ramData.setRepeatMeterListGeneration1(new HexString(new byte[1]));
			ramData.setRepeatMeterListMedium1(new HexString(new byte[1]));
		}
		// update RMLActiveX
		HexString active = ramData.getRMLActive1();
		if (active.getTypeC().intValue() == 0)
		{
			active = new HexString ("FF");
		}
		else
		{
			active = new HexString ("00");
		}
		ramData.setRMLActive1(active);
	}

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_2)
	public final Boolean getRepeatMeterListActive2 ()
	{
		// Same all-zero test, applied to the slot 2 RAM fields.
		boolean isActive = true;
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer2();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber2();
		HexString generation =  this.ramData.getRepeatMeterListGeneration2();
		HexString medium =  this.ramData.getRepeatMeterListMedium2();
				
		if ((manufacturer.getTypeC().intValue() == 0) &&  
				(serialnumber.getTypeC().longValue() == 0) &&
				(generation.getByteArray()[0] == 0) &&
				(medium.getByteArray()[0] == 0) 
			)
		{
			isActive = false;
		}
		
		return new Boolean(isActive);
	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_2)
	public final void setRepeatMeterListActive2 (final Boolean value)
	{
		// Works like the slot 0 setter, using the slot 2 fields and RMLActive2.
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer2();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber2();
		HexString generation =  this.ramData.getRepeatMeterListGeneration2();
		HexString medium =  this.ramData.getRepeatMeterListMedium2();

		if (value.booleanValue())
		{
			// always 0xFFFF/0xFFFFFFFF !
			if ((manufacturer2.getTypeC().intValue() == 0) &&  
					(serialnumber2.getTypeC().longValue() == 0) &&
					(generation2.getByteArray()[0] == 0) &&
					(medium2.getByteArray()[0] == 0) 
				)
			{
				manufacturer2.setTypeB(Long.valueOf(-1));
				serialnumber2.setTypeB(Long.valueOf(-1));
				generation2.setTypeB(Long.valueOf(-1));
				medium2.setTypeB(Long.valueOf(-1));
			}
			ramData.setRepeatMeterListManufacturer2(manufacturer2);
			ramData.setRepeatMeterListSerialNumber2(serialnumber2);
			ramData.setRepeatMeterListGeneration2(generation2);
			ramData.setRepeatMeterListMedium2(medium2);
		}
		else
		{
			// save old values
			manufacturer2 = manufacturer;
			serialnumber2 = serialnumber;
			generation2 = generation;
			medium2 = medium;
			
			ramData.setRepeatMeterListManufacturer2(new HexString(new byte[2]));
			ramData.setRepeatMeterListSerialNumber2(new HexString(new byte[4]));
			ramData.setRepeatMeterListGeneration2(new HexString(new byte[1]));
			ramData.setRepeatMeterListMedium2(new HexString(new byte[1]));
		}
		// update RMLActiveX
		HexString active = ramData.getRMLActive2();
		if (active.getTypeC().intValue() == 0)
		{
			active = new HexString ("FF");
		}
		else
		{
			active = new HexString ("00");
		}
		ramData.setRMLActive2(active);
	}

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_3)
	public final Boolean getRepeatMeterListActive3 ()
	{
		// Same all-zero test, applied to the slot 3 RAM fields.
		boolean isActive = true;
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer3();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber3();
		HexString generation =  this.ramData.getRepeatMeterListGeneration3();
		HexString medium =  this.ramData.getRepeatMeterListMedium3();
				
		if ((manufacturer.getTypeC().intValue() == 0) &&  
				(serialnumber.getTypeC().longValue() == 0) &&
				(generation.getByteArray()[0] == 0) &&
				(medium.getByteArray()[0] == 0) 
			)
		{
			isActive = false;
		}
		
		return new Boolean(isActive);
	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_ACTIVE_3)
	public final void setRepeatMeterListActive3 (final Boolean value)
	{
		// Works like the slot 0 setter, using the slot 3 fields and RMLActive3.
		HexString manufacturer = this.ramData.getRepeatMeterListManufacturer3();
		HexString serialnumber = this.ramData.getRepeatMeterListSerialNumber3();
		HexString generation =  this.ramData.getRepeatMeterListGeneration3();
		HexString medium =  this.ramData.getRepeatMeterListMedium3();

		if (value.booleanValue())
		{
			// always 0xFFFF/0xFFFFFFFF !
			if ((manufacturer3.getTypeC().intValue() == 0) &&  
					(serialnumber3.getTypeC().longValue() == 0) &&
					(generation3.getByteArray()[0] == 0) &&
					(medium3.getByteArray()[0] == 0) 
				)
			{
				manufacturer3.setTypeB(Long.valueOf(-1));
				serialnumber3.setTypeB(Long.valueOf(-1));
				generation3.setTypeB(Long.valueOf(-1));
				medium3.setTypeB(Long.valueOf(-1));
			}
			ramData.setRepeatMeterListManufacturer3(manufacturer3);
			ramData.setRepeatMeterListSerialNumber3(serialnumber3);
			ramData.setRepeatMeterListGeneration3(generation3);
			ramData.setRepeatMeterListMedium3(medium3);
		}
		else
		{
			// save old values
			manufacturer3 = manufacturer;
			serialnumber3 = serialnumber;
			generation3 = generation;
			medium3 = medium;
			
			ramData.setRepeatMeterListManufacturer3(new HexString(new byte[2]));
			ramData.setRepeatMeterListSerialNumber3(new HexString(new byte[4]));
			ramData.setRepeatMeterListGeneration3(new HexString(new byte[1]));
			ramData.setRepeatMeterListMedium3(new HexString(new byte[1]));
		}
		// update RMLActiveX
		HexString active = ramData.getRMLActive3();
		if (active.getTypeC().intValue() == 0)
		{
			active = new HexString ("FF");
		}
		else
		{
			active = new HexString ("00");
		}
		ramData.setRMLActive3(active);
	}

	
	////////////////////////////////////
	// RF 
	public final HexString getRFControl()
	{
		// Returns the RAM object itself, not a decoded value.
		return this.ramData.getRFControl();
	}
	
	public final HexString getRFSendingServiceExtend()
	{
		return this.ramData.getRFSendingServiceExtend();
	}
	
	public final Long getRFR4SlotsPerBurstExtend()
	{
		// Bit 7 of the burst byte selects the slot count: 0x85 gives 6 and 0x05 gives 3.
		java.math.BigInteger value = this.ramData.getRFR4BurstExtend().getTypeC(false);
		Long slots = Long.valueOf(3);
		if ((value.longValue() & 0x80) != 0)
		{
			slots = 6L;
		}
		return slots;
	}
	
	public final Long getRFR4SlotPeriodExtend()
	{
		java.math.BigInteger value = this.ramData.getRFR4BurstExtend().getTypeC(false);
		// Keeps only the low five bits, so 0x85 gives a period of 5 and the result always lies
		// between 0 and 31.
		return Long.valueOf(value.longValue() & 0x1F);
	}

	public final HexString getRFSendingServiceRepeat()
	{
		return this.ramData.getRFSendingServiceRepeat();
	}
	
	public final Long getRFR4SlotsPerBurstRepeat()
	{
		// Same decoding as the extend variant, applied to the repeat burst byte.
		java.math.BigInteger value = this.ramData.getRFR4BurstRepeat().getTypeC(false);
		Long slots = Long.valueOf(3);
		if ((value.longValue() & 0x80) != 0)
		{
			slots = 6L;
		}
		return slots;
	}
	
	public final Long getRFR4SlotPeriodRepeat()
	{
		// Low five bits of the repeat burst byte, in the range 0 to 31.
		java.math.BigInteger value = this.ramData.getRFR4BurstRepeat().getTypeC(false);
		return Long.valueOf(value.longValue() & 0x1F);
	}

	public final Long getRFReceiveTime()
	{
		// Unsigned type C value widened to a long with no scaling.
		java.math.BigInteger value = this.ramData.getRFReceiveTime().getTypeC(false);
		return Long.valueOf(value.longValue());
	}
	
	public final HexString getRFStartStop ()
	{
		return  this.ramData.getRFStartStop();
	}

	public final Long getRFInstallationTimeout ()
	{
		// Decoded with the getTypeC overload that takes no argument, unlike the other reads in
		// this class.
		java.math.BigInteger value = this.ramData.getRFInstallTimeout().getTypeC();
		return Long.valueOf(value.longValue());
	}

	@Annotations.RawGetter(EnumParameters.RF_ACTIVE)
	public final Boolean getRFActive ()
	{
		// Only bit 0 of the RF control byte is tested, so 0x03 gives true and 0x02 gives false.
		java.math.BigInteger value = this.ramData.getRFControl().getTypeC(false);
		boolean isActive = (value.longValue() & 0x01) == 1 ? true: false;
		
		return new Boolean(isActive);
	}
	
	@Annotations.RawSetter(EnumParameters.RF_ACTIVE)
	public final void setRFActive (final Boolean value)
	{
		// Read-modify-write: the other bits of the control byte are kept, and only bit 0 is
		// changed.
		java.math.BigInteger control = this.ramData.getRFControl().getTypeC(false);
		long svalue = control.longValue();
		
		if (value.booleanValue())
		{
			svalue |= 0x01;
		}
		else
		{
			// The mask clears just bit 0, so 0x05 becomes 0x04. Setting true turns 0x04 back into
			// 0x05.
			svalue &= 0xFFFFFFFFFFFFFFFEL;
		}
		// The result is stored as one byte, so any bits read above bit 7 are not kept.
		HexString val = new HexString(new byte[1]);
		val.setTypeC(Long.valueOf(svalue),false);
		this.ramData.setRFControl(val);

		/* toggle the RF active flag as well */
		HexString active = ramData.getRFActive();
		if (active.getTypeC().intValue() == 0)
		{
			active = new HexString ("FF");
		}
		else
		{
			active = new HexString ("00");
		}
		ramData.setRFActive(active);
		
	}
}
