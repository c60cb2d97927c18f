package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * This interface defines device specific ram variables for RAY 6.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * Get calibration date year.
     * @return the correct HexString.
     */
    @Annotations.RamGetter(EnumRamVariables.CALIBRATION_DATE_YEAR)
    HexString getCalibrationDateYear();


    /**
     * Set calibration date year.
     * @param dateYear The hexstring to set
     */
    @Annotations.RamSetter(EnumRamVariables.CALIBRATION_DATE_YEAR)
    void setCalibrationDateYear(HexString dateYear);

    /**
     * Get calibration date month.
     * @return the correct HexString.
     */
    @Annotations.RamGetter(EnumRamVariables.CALIBRATION_DATE_MONTH)
    HexString getCalibrationDateMonth();

    /**
     * Set calibration date month.
     * @param dateMonth The hexstring to set
     */
    @Annotations.RamSetter(EnumRamVariables.CALIBRATION_DATE_MONTH)
    void setCalibrationDateMonth(HexString dateMonth);

    /**
     * Get calibration date day.
     * @return the correct HexString.
     */
    @Annotations.RamGetter(EnumRamVariables.CALIBRATION_DATE_DAY)
    HexString getCalibrationDateDay();

    /**
     * Set calibration date day.
     * @param dateDay The hexstring to set
     */
    @Annotations.RamSetter(EnumRamVariables.CALIBRATION_DATE_DAY)
    void setCalibrationDateDay(HexString dateDay);

}
