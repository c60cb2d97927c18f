package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

/**
 * Custom PPP implementation for the "Time to next Meter ON (period)" parameter
 * during meter configuration.
 */
public final class ContextRFReceivePeriod {
    /**
     * Life time value for 15 minutes.
     */
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<>(15, Units.MINUTE, Integer.valueOf(15));
    /**
     * Life time value for 30 minutes.
     */
    private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<>(30, Units.MINUTE, Integer.valueOf(30));
    /**
     * Life time value for 1 hour.
     */
    private static final SelectableTimeInterval<Integer> HOUR_1 = new SelectableTimeInterval<>(1, Units.HOUR, Integer.valueOf(60));
    /**
     * Life time value for 2 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_2 = new SelectableTimeInterval<>(2, Units.HOUR, Integer.valueOf(120));
    /**
     * Life time value for 3 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_3 = new SelectableTimeInterval<>(3, Units.HOUR, Integer.valueOf(180));
    /**
     * Life time value for 4 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_4 = new SelectableTimeInterval<>(4, Units.HOUR, Integer.valueOf(240));
    /**
     * Life time value for 6 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_6 = new SelectableTimeInterval<>(6, Units.HOUR, Integer.valueOf(360));
    /**
     * Life time value for 8 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_8 = new SelectableTimeInterval<>(8, Units.HOUR, Integer.valueOf(480));
    /**
     * Life time value for 12 hours.
     */
    private static final SelectableTimeInterval<Integer> HOUR_12 = new SelectableTimeInterval<>(12, Units.HOUR, Integer.valueOf(720));
    /**
     * Life time value for 1 day.
     */
    private static final SelectableTimeInterval<Integer> DAY_1 = new SelectableTimeInterval<>(1, Units.DAY, Integer.valueOf(1440));
    /**
     * List of possible values for the "Time to next Meter ON (period)".
     */
    private static final List<SelectableTimeInterval<Integer>> POS_VALUES = Arrays.asList(
    		MIN_15,
    		MIN_30,
    		HOUR_1,
    		HOUR_2,
    		HOUR_3,
    		HOUR_4,
    		HOUR_6,
    		HOUR_8,
    		HOUR_12,
    		DAY_1
    		);
    /**
     * Device Model injected at runtime.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;    
    /**
     * Ram data injected at runtime.
     */
    @Annotations.DeviceInject
    private IRamData ramData;
    /**
     * Low level values injected at runtime.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * Returns the duration of the currently active RF receive period.
     * @return The time value of the currently active RF receive period.
     */
    @Annotations.RawGetter(EnumParameters.RF_RECEIVE_PERIOD)
    private SelectableTimeInterval<Integer> getRawValue() {
        // The raw period is in minutes, the same unit as the byte values of the constants above
        // (15 to 1440).
        int period = this.ramData.getRFReceivePeriod().getTypeC(false).intValue();
        // Returning the list's own instance keeps the selection identical to an entry offered in
        // POS_VALUES.
        for (final SelectableTimeInterval<Integer> curVal : POS_VALUES) {
            if (curVal.getByteValue().intValue() == period) {
                return curVal;
            }
        }
        // the raw period is stored in minutes
        return new SelectableTimeInterval<>(period, Units.MINUTE, Integer.valueOf(period));
    }
    
    /**
     * Sets the period value.
     * @param value The period value to set.
     * @throws ParameterValidationException Thrown if parameter validation failed.
     */
    @SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.RF_RECEIVE_PERIOD)
    private void setRawValue(final SelectableTimeInterval<Integer> value) throws ParameterValidationException {
    	// First store the RF Receive Period in the RAM
        HexString periodHex = new HexString(new byte[2]);        
        // The byte value is the period in minutes. For example, HOUR_3 gives 180.
        long period = value.getByteValue().intValue();
        // Two bytes hold up to 65535, and the largest listed period, 1440, fits.
        periodHex.setTypeC(Long.valueOf(period), false);                
        this.ramData.setRFReceivePeriod(periodHex);
        
        // Second, get the RF Receive Duration and validate
        // it against the RF Receive Period
        double durationMinutes = this.ramData.getRFReceiveDuration().getTypeC(false).doubleValue();
        // The stored duration is in seconds, so the variable holds minutes only after this
        // division. For example, 150 s gives 2.5.
        durationMinutes = durationMinutes / 60.0;

        // A null version makes the equals checks below false, so validation is skipped.
        Integer firmwareversionMain = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
        Integer firmwareversionSub = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
        Integer firmwareversionPatch = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionPatch();

        // This converts minutes to hours. For example, 90 gives 1.5.
        double dPeriod = period / 60.0;

        // Only firmware 1.4.6 is validated, and any other version accepts every period.
        if (Integer.valueOf(1).equals(firmwareversionMain) && Integer.valueOf(4).equals(firmwareversionSub) && Integer.valueOf(6).equals(firmwareversionPatch)) {
			// These are the same limits as in the duration setter, seen from the period side. A
			// 900 s duration needs a period of 3 hours or more, and 300 s needs 1 hour or more. A
			// duration of 120 s needs 30 minutes or more, while 60 s or less accepts every listed
			// period.
			if ( (dPeriod <= 0.25 && durationMinutes >= 1.25) || //  15 Minutes, 1.25 Minute
			     (dPeriod <= 0.5 && durationMinutes >= 2.5) || //  30 Minutes, 2.5  Minute
			     (dPeriod <= 1.0 && durationMinutes > (5 * 1)) || //   1 Hour
			     (dPeriod <= 2.0 && durationMinutes > (5 * 2)) || //   2 Hours
			     (dPeriod <= 3.0 && durationMinutes > (5 * 3))  //   3 Hours
			   ) {
				// Only the period in minutes is reported, while the duration setter also reports
				// the duration.
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, period);
			}        	
        }
    }    

    /**
     * Gets the states of the possible RF receive periods.
     * @param parameterValue The default parameter value.
     * @return The possible values along with the currently active.
     */
    @Annotations.ParameterGetter(EnumParameters.RF_RECEIVE_PERIOD)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // Clearing first keeps repeated calls from adding the list twice.
        parameterValue.getPossibleValues().clear();
        parameterValue.setValid(true);

        // When RF is off, only the active flag changes, and the selection, read-only and mandatory
        // flags keep what was passed in.
        if (this.simpleRawValues.getRFActive()) {
            parameterValue.setReadOnly(false);
            parameterValue.setMandatory(false);
            parameterValue.setActive(true);
            parameterValue.getPossibleValues().addAll(POS_VALUES);
            // The selection follows what RAM holds, which may be a value outside POS_VALUES.
            parameterValue.setSelection(getRawValue());
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
