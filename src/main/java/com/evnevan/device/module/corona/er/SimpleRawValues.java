/*
 * Reads and writes device parameters in an injected RAM image. The getters decode fields of
 * ramData into a date, a time, scaled volumes, a flow rate, a due-date interval and history and
 * radio flags, and the setters encode such values back. The three volume getters share one
 * decoding: mask the value, keep its first four bytes, convert them to a number and divide by the
 * power of ten that kommaFactor derives from the low three bits of the first control byte. Unknown
 * interval codes and radio values raise ParameterUnknownValueException. Getters only reflect what
 * ramData currently holds.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

public class SimpleRawValues {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.CURRENTDATE)
    public final DatePoint getCurrentDate() {
        return ramData.getCurrentDate().getTypeG(false);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {
        HexString hexHour = ramData.getCurrentTimeHour();
        HexString hexMinute = ramData.getCurrentTimeMin();
        HexString hexSecond = ramData.getCurrentTimeSec();
        
        // Each component is decoded separately with getTypeB. No range check happens here, so
        // whatever values the RAM holds go straight to the TimePoint constructor.
        int hour = hexHour.getTypeB(false).intValue();
        int minute = hexMinute.getTypeB(false).intValue();
        int second = hexSecond.getTypeB(false).intValue();
        
        TimePoint currentTime = new TimePoint(hour, minute, second);
        
        return currentTime;
    }

	@Annotations.RawGetter(EnumParameters.CURRENTVALUE)
    public final Double getCurrentValue() {
		double value;
		
		HexString hvalue = ramData.getVolumeMain();
		// The cast keeps the byte's sign, but only the low three bits are used afterwards, so
		// komma always lies in 0..7.
		int lk = (int) ramData.getControl0().getByteArray()[0];
		int komma = lk & 7;
		// The mask clears the upper nibble of the first byte and zeroes the last four bytes. The
		// slice then keeps only the first four bytes for decoding.
		hvalue = HexString.getMasked(hvalue, new HexString("0FFFFFFF00000000"));
		hvalue = hvalue.getSlice(0, 4);
		Long lvalue = hvalue.getTypeA(false);
		// The number passes through float before being widened to double, so precision is limited
		// to float's 24-bit mantissa.
		value = lvalue.floatValue();
		// With komma 3 the divisor is 1000, so a raw reading of 123456 becomes 123.456.
		value = value / (kommaFactor(komma));
		return value;
    }

	@Annotations.RawGetter(EnumParameters.CURRENTVALUEBACKWARD)
    public final Float getCurrentValueBackward() {
		float value;
		int komma;
		HexString hvalue = ramData.getVolumeBackward();
		int lk = (int) ramData.getControl0().getByteArray()[0];
		komma = lk & 7;
		// Same masking and four-byte slice as the main volume, applied to the backward register.
		hvalue = HexString.getMasked(hvalue, new HexString("0FFFFFFF00000000"));
		hvalue = hvalue.getSlice(0, 4);
		Long lvalue = hvalue.getTypeA(false);
		value = lvalue.floatValue();
		value = value / (kommaFactor(komma));
		return value;
	}

	@Annotations.RawGetter(EnumParameters.CURRENTVALUEFLOW)
    public final Float getCurrentValueFlow() {
		float value;
		HexString hvalue = ramData.getVolumeFlow();   
		// The mask zeroes the first byte and keeps the remaining three.
		hvalue = HexString.getMasked(hvalue, new HexString("00FFFFFF"));
		Long lvalue = hvalue.getTypeA(false);
		// For example, a raw value of 2500 yields 2.5.
		value = lvalue.floatValue() / 1000; // mili m^3/h to m^3/h
		return value;
	}

	@Annotations.RawGetter(EnumParameters.CURRENTVALUEFORWARD)
    public final Float getCurrentValueForward() {
		float value;
		int komma;
		HexString hvalue = ramData.getVolumeForward();
		int lk = (int) ramData.getControl0().getByteArray()[0];
		komma = lk & 7;
		// Same decoding as the main volume, applied to the forward register.
		hvalue = HexString.getMasked(hvalue, new HexString("0FFFFFFF00000000"));
		hvalue = hvalue.getSlice(0, 4);
		Long lvalue = hvalue.getTypeA(false);
		value = lvalue.floatValue();
		value = value / (kommaFactor(komma));
		return value;
	}

    /**
     * This method converts the decimal point into its factoral equivalent
     */
	public float kommaFactor(int komma) {
    	float kfactor;
    	// Maps 0..7 to ten to that power, and any other value to 1. The volume getters pass only
    	// lk & 7, so they never reach the default.
    	switch(komma) {
    	case 0: kfactor = 1; break;
    	case 1: kfactor = 10; break;
    	case 2: kfactor = 100; break;
    	case 3: kfactor = 1000; break;
    	case 4: kfactor = 10000; break;
    	case 5: kfactor = 100000; break;
    	case 6: kfactor = 1000000; break;
    	case 7: kfactor = 10000000; break;
    	default: kfactor = 1; break;
    	}
    	return kfactor;
    }
	
	@Annotations.RawGetter(EnumParameters.DUEDATEINTEVAL)
    public final EnumDueDateReadingInterval getDueDateInteval() {
		HexString value = ramData.getDueDateType();
        // Only the first byte is read. Codes 1, 2 and 3 map to week, month and year, and any other
        // code is thrown back inside the exception.
        byte interval = value.getByteArray()[0];
        EnumDueDateReadingInterval intervalstring;
        if (interval == 1) {
            intervalstring = EnumDueDateReadingInterval.WEEK;
        } else if(interval == 2) {
            intervalstring = EnumDueDateReadingInterval.MONTH;
        } else if (interval == 3) {
            intervalstring = EnumDueDateReadingInterval.YEAR;
        } else {
            throw new ParameterUnknownValueException(interval);
        }
        return intervalstring;
    }
	
    /**
     * History is reported as enabled only if bits 2, 3 and 4 of the
     * data record byte are all set; any other combination yields false.
     */
    @Annotations.RawGetter(EnumParameters.HISTORY)
    public final Boolean getHistory() {
        boolean val = false;
        
        byte datarecord = ramData.getSetDataRec().getByteArray()[0];       
        // The values written by setHistory decode consistently here: 0x3F & 28 gives 28, which
        // reads as true, while 0x27 & 28 gives 4, which reads as false.
        if ((datarecord & (byte) 28) == 28) {
            val = true;
        }
        // otherwise val is false
        return val;
    }
    
    @Annotations.RawGetter(EnumParameters.RADIO)
    public final Boolean getRadio() {
    	boolean val = false;
        HexString control = ramData.getHfControl();
        // only bit 0 holds the radio flag (0 -> radio off, 1 -> radio on)
        control = HexString.getMasked(control, new HexString(new int[] {0x01}));
        // The & 0xff makes the byte unsigned before the switch compares it.
        int lcontrol = (int) control.getByteArray()[0] & 0xff;
        switch(lcontrol) {
        case 0 : val = false; break;
        case 1 : val = true; break;
        default : throw new ParameterUnknownValueException(lcontrol);
        }
        return val;
    }
    
    @Annotations.RawSetter (EnumParameters.DUEDATEINTEVAL)
    public final void setDueDateInteval (EnumDueDateReadingInterval interval) {
        // The checks are independent ifs. A null interval matches none of them and leaves the RAM
        // untouched.
        if (interval == EnumDueDateReadingInterval.WEEK)
        	ramData.setDueDateType(new HexString(new int[] {0x01}));
        if (interval == EnumDueDateReadingInterval.MONTH)
        	ramData.setDueDateType(new HexString(new int[] {0x02}));
        if (interval == EnumDueDateReadingInterval.YEAR)
        	ramData.setDueDateType(new HexString(new int[] {0x03}));
    }
    
    /**
     * This method can be used to activate or close history. Possible settings are:
     * 
     * bit: 2 bit: 3 bit: 4 value: 1 1 1 History is enabled 1 0 0 History is
     * disabled
     */
    @Annotations.RawSetter(EnumParameters.HISTORY)
    public final void setHistory(Boolean b) {
    	// Unboxing a null Boolean throws NullPointerException. Each branch replaces the whole
    	// byte, so the other bits are always rewritten too. Bit 2 stays set in 0x27, but bits 3
    	// and 4 are cleared.
    	if (b) {
        	// byte 1 00111111 = 0x3F
        	ramData.setSetDataRec(new HexString(new byte[] {0x3F}));
        } else {
        	// byte 1 00100111 = 0x27
        	ramData.setSetDataRec(new HexString(new byte[] {0x27}));
        }
    }
    
    /**
     * if true: radio = on if false: radio = off
     */
    @Annotations.RawSetter(EnumParameters.RADIO)
    public final void setRadio(Boolean b) {
    	// read the old value
        HexString oldcontrol = ramData.getHfControl();
        // clears the radio bit (bit 0) and keeps the other control flags
        HexString controlmask =	new HexString("FE");
        HexString radioonmask = new HexString("01");
        // Both branches clear bit 0 first, and only "on" ORs it back in. For example, 0x82 becomes
        // 0x83 for on and 0x82 for off.
        if(b) {
        	oldcontrol = HexString.getMasked(oldcontrol, controlmask);
        	oldcontrol = HexString.getORValue(oldcontrol, radioonmask);
        } else
        	oldcontrol = HexString.getMasked(oldcontrol, controlmask);
		// write the modified value
		ramData.setHfControl(oldcontrol);
    }

}
