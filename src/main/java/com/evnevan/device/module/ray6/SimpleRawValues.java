package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;

/**
 * The SimpleRawValues class contains the defined device specific raw getters/setters.
 */
public final class SimpleRawValues {

    @Annotations.DeviceInject
    private IRamData ramData;


    /**
     * Returns the calibration date.
     * @return The calibration year
     */
    @Annotations.RawGetter(EnumParameters.CALIBRATION_DATE)
    public Long getCalibrationDate() {
        // The device stores the year as an offset from 2000. Example: a stored offset of 23 is
        // reported as 2023.
        long valueBCD = ramData.getCalibrationDateYear().getTypeC(false).longValue();
        return (valueBCD + 2000);
    }


    /**
     * Sets the calibration date.
     * @param calibrationYear The calibration date to set
     */
    @Annotations.RawSetter(EnumParameters.CALIBRATION_DATE)
    public void setCalibrationDate(final Long calibrationYear) {
        // Only the year can be configured. A write always sets day and month to 1, so 2023 is
        // stored as 1 January with offset 23.
        HexString dateYear = new HexString(new int[] {0});
        dateYear.setTypeC(calibrationYear - 2000);


        ramData.setCalibrationDateDay(new HexString(new int[] {1}));
        ramData.setCalibrationDateMonth(new HexString(new int[] {1}));
        ramData.setCalibrationDateYear(dateYear);
    }


    /**
     * Validates the calibration date.
     * @param calibrationYear The value to validate
     * @return ValueOutOfRange or null
     */
    @Annotations.RawValidator(EnumParameters.CALIBRATION_DATE)
    public EnumParameterErrorMessage validateCalibrationDate(final Long calibrationYear) {
        // Accepts offsets 0 to 127 from 2000. This keeps the subtraction in setCalibrationDate
        // non-negative.
        if ((calibrationYear < 2000) || (calibrationYear > 2127)) {
            return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }

        return null;
    }
}
