package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.DeviceInject;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.RawGetter;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.RawSetter;
import com.evnevan.device.module.izar.re.acm.eco.util.OSNMenu;
import com.evnevan.device.module.izar.re.acm.eco.util.UartScanPeriod;

/**
 * Access to all low level attributes.
 */
public class SimpleRawValues {

    /**
     * Injected by the framework; ramData and osnMenu are null until then.
     */
    @DeviceInject
    private IRamData ramData;
    
    @DeviceInject
    private OSNMenu osnMenu;
    
    /** current length of index string */
    private int curIndexLength = 0;

    /** current length of due date */
    private int dueDateValueLength = 0;
    

	/**
     * @return the curIndexLength
     */
    public int getCurIndexLength() {
        return this.curIndexLength;
    }

    /**
     * @param __curIndexLength the curIndexLength to set
     */
    public void setCurIndexLength(int __curIndexLength) {
        // Number of bytes taken from the start of the INDEX RAM variable; values below 1 make the
        // parameter inactive.
        this.curIndexLength = __curIndexLength;
    }

    /**
     * @return the dueDateValueLength
     */
    public int getDueDateValueLength() {
        return this.dueDateValueLength;
    }

    /**
     * @param __dueDateValueLength the dueDateValueLength to set
     */
    public void setDueDateValueLength(int __dueDateValueLength) {
        // Number of bytes taken from the start of the DUEDATEVALUE RAM variable; values below 1
        // make the parameter inactive.
        this.dueDateValueLength = __dueDateValueLength;
    }

    /**
     * Get current Date.
     * @return Date
     */
    @RawGetter(value = EnumParameters.DATE)
    public final DatePoint getDate() {
        // The current date is stored as an M-Bus type G date, using the two-byte layout setDate
        // writes.
        return this.ramData.getCurrentDate().getTypeG(false);
    }

    /**
     * Set Current Date.
     * @param date date is Date
     */
    @RawSetter(value = EnumParameters.DATE)
    public final void setDate(final DatePoint date) {
        final DatePoint value = date;
        // Two bytes, the width of a type G date.
        final HexString duedate = new HexString(new byte[2]);
        duedate.setTypeG(value, false);
        this.ramData.setCurrentDate(duedate);	
    }

    /**
     * Get Current Time .
     * @return Time
     */
    @RawGetter(value = EnumParameters.TIME)
    public final TimePoint getTime() {
        TimePoint ts = new TimePoint(0,0,0);
        // get values
        int hour = this.ramData.getCurrentTimeHour().getTypeC(false).intValue();
        int min = this.ramData.getCurrentTimeMin().getTypeC(false).intValue();
        int sec = this.ramData.getCurrentTimeSec().getTypeC(false).intValue();
        // add to timestamp
        ts.addSeconds(sec);
        ts.addMinutes(min);
        ts.addHours(hour);
        return ts;
    }

    /**
     * Set current time.
     * @param time time in desired format
     */
    @RawSetter(value = EnumParameters.TIME)
    public final void setTime(final TimePoint time) {
        final TimePoint value = time;
        // get values
        int hour = value.getHour();
        int min = value.getMinute();
        int sec = value.getSecond();
        //create temporary variables
        HexString ihour = new HexString(new byte[1]);
        // Hour, minute and second each take one byte as type C, so each must fit in a single byte.
        ihour.setTypeC((long) hour, false);
        HexString imin = new HexString(new byte[1]);
        imin.setTypeC((long) min, false);
        HexString isec = new HexString(new byte[1]);
        isec.setTypeC((long) sec, false);
        //set the rams
        this.ramData.setCurrentTimeHour(ihour);
        this.ramData.setCurrentTimeMin(imin);
        this.ramData.setCurrentTimeSec(isec);	
    }

    /**
     * Get Field Default Due Date.
     * @return Double
     */
    @RawGetter(value = EnumParameters.DUEDATEVALUE)
    public Double getDueDateValue() {
        // The parameter value comes from SimpleParameterValues.getDueDateValue, which decodes the
        // RAM record directly.
        return null;
    }
    
    /**
     * Get Field Scan Period.
     * @return String
     */
    
    @RawGetter(value = EnumParameters.ECO_SCAN_PERIOD)
	public final String getECOScanPeriod() {
		   final HexString readinginterval = this.ramData.getECOScanPeriod();
		   // The RAM holds the scan period with its most significant byte first, matching
		   // setECOScanPeriod.
		   return UartScanPeriod.getFromBytesMSB(readinginterval).getLabel();
	}

   /**
     * Set Field Scan Period.
     * @param __scanperiod scanperiod is String
     */
	@RawSetter(value = EnumParameters.ECO_SCAN_PERIOD)
	public final void setECOScanPeriod(final String __scanperiod) {
	     final String value = __scanperiod;
	     final UartScanPeriod scanperiod = UartScanPeriod.getFromLabel(value);
	    	    // An unknown label is rejected before RAM is touched, so the stored scan period
	    	    // keeps its old value.
	    	    if (scanperiod==null){
	    	   throw new ParameterUnknownValueException();
	       }
	        this.ramData.setECOScanPeriod(scanperiod.getBytesMSB());
	}

    /**
     * Get current due Date.
     * @return current Due Date
     */
    @RawGetter(value = EnumParameters.CURDUEDATE)
    public final DatePoint getCurDueDate() {
        final DatePoint value = this.ramData.getCurDueDate().getTypeG(false);
        // 2000-01-01 counts as "no due date". SimpleParameterValues then deactivates CURDUEDATE
        // instead of showing that date.
        if (value.getYear()==2000 && value.getDay()==1 && value.getMonth()==1){
        	value.setInvalid(true);
        }
        return value;
    }

    /**
     * Get Current Index.
     * @return current Index
     */
    @RawGetter(value = EnumParameters.INDEX)
    public Double getIndex() {
        // The parameter value comes from SimpleParameterValues.getIndex, which decodes the RAM
        // record directly.
        return null;
    }
    
    /**
     * Get Field Number Type.
     * @return Selected Type
     */
    @RawGetter(value = EnumParameters.NUMBERTYPE)
    public final EnumOwnershipNumberType getNumberType() {
        // The menu entry depends on both the OSN header and the internal-OSN flag, which is
        // decoded as type D.
        final byte[] header = this.ramData.getOSNHeader().getByteArray();
        final HexString osn = this.ramData.getRfUseInternalOSN();
        return osnMenu.getLabel(header, osn.getTypeD(false));
    }
    
   /**
     * Set Field Number Type.
     * @param numbertype type is the menu to choose
     */
    @RawSetter(value = EnumParameters.NUMBERTYPE)
    public final void setNumberType(EnumOwnershipNumberType numbertype) {
         final EnumOwnershipNumberType value = numbertype;
         // set OSN flag
         final HexString osnflag = new HexString(new byte[1]);
         // The internal-OSN flag is written for every type, FROM_METER included.
         osnflag.setTypeD(osnMenu.getInternalOSN(value));
         this.ramData.setRfUseInternalOSN(osnflag);
         //set type byte
         if (!value.equals(EnumOwnershipNumberType.FROM_METER)) {
             final byte[] header = this.ramData.getOSNHeader().getByteArray();
             final HexString no = new HexString(osnMenu.getDifVif(value, header[3]));
             this.ramData.setOSNHeader(no);
         }
    }
	
}
