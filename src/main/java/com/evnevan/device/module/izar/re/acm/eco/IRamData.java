package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.RamGetter;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.RamSetter;

/**
 * Typed access to the device RAM variables. Every variable has a getter and a setter, both marked
 * with the same EnumRamVariables constant. Values go in and out as raw HexString bytes, and no
 * conversion happens here. SimpleRawValues decodes them using M-Bus data types: C for the time
 * fields, D for the internal-OSN flag and G for dates. A new variable needs both the RamGetter and
 * the RamSetter annotation with the matching constant, or it can be read but not written, or the
 * reverse.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.DUEDATEINTERVAL)
    void setDueDateInterval(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.DUEDATEINTERVAL)
    HexString getDueDateInterval();
    
    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.DUEDATEVALUE)
    void setDueDateValue(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.DUEDATEVALUE)
    HexString getDueDateValue();
	
    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.NEXTDUEDATE)
    void setNextDueDate(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.NEXTDUEDATE)
    HexString getNextDueDate();
	
    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.CURDUEDATE)
    void setCurDueDate(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.CURDUEDATE)
    HexString getCurDueDate();

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
    HexString getCurrentTimeHour();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
    void setCurrentTimeHour(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.CURRENTTIMEMIN)
    HexString getCurrentTimeMin();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.CURRENTTIMEMIN)
    void setCurrentTimeMin(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.CURRENTTIMESEC)
    HexString getCurrentTimeSec();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.CURRENTTIMESEC)
    void setCurrentTimeSec(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.CURRENTDATE)
    HexString getCurrentDate();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.CURRENTDATE)
    void setCurrentDate(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.OSNHEADER)
    HexString getOSNHeader();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.OSNHEADER)
    void setOSNHeader(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.OWNERSHIPNO)
    HexString getOwnershipNo();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.OWNERSHIPNO)
    void setOwnershipNo(HexString __value);
	
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.INDEX)
    HexString getIndex();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.INDEX)
    void setIndex(HexString __value);
	
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.ECOSCANPERIOD)
    HexString getECOScanPeriod();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.ECOSCANPERIOD)
    void setECOScanPeriod(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFCFGFLAGS)
    HexString getRfCfgFlags();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFCFGFLAGS)
    void setRfCfgFlags(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFBASEPERIOD)
    HexString getRfBasePeriod();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFBASEPERIOD)
    void setRfBasePeriod(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFSYNCTELPER)
    HexString getRfSyncTelPer();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFSYNCTELPER)
    void setRfSyncTelPer(HexString __value);
	
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFR3PATTERN)
    HexString getRfR3Pattern();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFR3PATTERN)
    void setRfR3Pattern(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFR4PATTERN)
    HexString getRfR4Pattern();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFR4PATTERN)
    void setRfR4Pattern(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFPATTERNBITS)
    HexString getRfPatternBits();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFPATTERNBITS)
    void setRfPatternBits(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFMODE)
    HexString getRfMode();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFMODE)
    void setRfMode(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RF_SEQUENCELEN)
    HexString getRfSequenceLen();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RF_SEQUENCELEN)
    void setRfSequenceLen(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.LIFETIME)
    HexString getLifeTime();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.LIFETIME)
    void setLifeTime(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.INSTALLTELTO)
    HexString getInstallTelTO();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.INSTALLTELTO)
    void setInstallTelTO(HexString __value);

    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFUSEINTERNALOSN)
    HexString getRfUseInternalOSN();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFUSEINTERNALOSN)
    void setRfUseInternalOSN(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFSTANDBY)
    HexString getRfStandBy();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFSTANDBY)
    void setRfStandBy(HexString __value);
    
    /**
     * @return the value
     */
    @RamGetter(EnumRamVariables.RFONOFF)
    HexString getRfOnOff();

    /**
     * @param __value
     *            to set
     */
    @RamSetter(EnumRamVariables.RFONOFF)
    void setRfOnOff(HexString __value);
}
