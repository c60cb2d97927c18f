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
 * Custom PPP implementation for the "Time from Meter ON (duration)" parameter
 * during meter configuration.
 **/
public final class ContextRFReceiveDuration {
    /**
     * Life time value for 30 seconds.
     */
    private static final SelectableTimeInterval<Integer> SEC_30 = new SelectableTimeInterval<>(30, Units.SECOND, Integer.valueOf(30));
    /**
     * Life time value for 1 minute.
     */
    private static final SelectableTimeInterval<Integer> MIN_1 = new SelectableTimeInterval<>(1, Units.MINUTE, Integer.valueOf(60));
    /**
     * Life time value for 2 minute.
     */
    private static final SelectableTimeInterval<Integer> MIN_2 = new SelectableTimeInterval<>(2, Units.MINUTE, Integer.valueOf(120));    
    /**
     * Life time value for 5 minutes.
     */
    private static final SelectableTimeInterval<Integer> MIN_5 = new SelectableTimeInterval<>(5, Units.MINUTE, Integer.valueOf(300));
    /**
     * Life time value for 15 minutes.
     */
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<>(15, Units.MINUTE, Integer.valueOf(900));    
    /**
     * List of possible values for the "Time from Meter ON" feature.
     */
    private static final List<SelectableTimeInterval<Integer>> POS_VALUES = Arrays.asList(
    		SEC_30
    		,MIN_1
            ,MIN_2         
            ,MIN_5
    		,MIN_15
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
     * Returns the duration of the currently active RF duration.
     * @return The current RF receive duration value in {@link SelectableTimeInterval} format.
     */
    @Annotations.RawGetter(EnumParameters.RF_RECEIVE_DURATION)
    private SelectableTimeInterval<Integer> getRawValue() {
        // The raw duration is in seconds, the same unit as the byte values of the constants above
        // (30 to 900).
        int duration = this.ramData.getRFReceiveDuration().getTypeC(false).intValue();
        // Returning the list's own instance keeps the selection identical to an entry offered in
        // POS_VALUES.
        for (final SelectableTimeInterval<Integer> curVal : POS_VALUES) {
            if (curVal.getByteValue().intValue() == duration) {
                return curVal;
            }
        }
        // A duration not in the list is still shown, as a plain count of seconds. For example, a
        // raw 45 gives a 45 s interval.
        return new SelectableTimeInterval<>(duration, Units.SECOND, Integer.valueOf(duration));
    }
    
    /**
     * Sets the RF receive duration and verifies the settings are valid.
     * @param value The new RF duration value.
     * @throws ParameterValidationException Thrown if parameter validation failed.
     */
    @SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.RF_RECEIVE_DURATION)
    private void setRawValue(final SelectableTimeInterval<Integer> value) throws ParameterValidationException {
    	// First store the RF Receive Duration in the RAM
        HexString durationHex = new HexString(new byte[2]);                
        // The byte value is the duration in seconds. For example, MIN_5 gives 300.
        int duration = value.getByteValue().intValue();
        // Two bytes hold up to 65535, and the largest listed duration, 900, fits.
        durationHex.setTypeC(Long.valueOf(duration), false);
        ramData.setRFReceiveDuration(durationHex);
        
        // Second, get the RF Receive Period and validate
        // the RF Receive Duration against it
        float periodHours = this.ramData.getRFReceivePeriod().getTypeC(false).intValue();                
        // The period is stored in minutes, so dividing by 60 gives hours. For example, 30 gives
        // 0.5.
        periodHours = periodHours/60.f;

        // A null version makes the equals checks below false, so validation is skipped.
        Integer firmwareversionMain = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
        Integer firmwareversionSub = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
        Integer firmwareversionPatch = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionPatch();
        
        // This converts seconds to minutes. For example, 90 s gives 1.5.
        double durationMinutes = duration / 60.0;
        
        // Only firmware 1.4.6 is validated, and any other version accepts every duration.
        if (Integer.valueOf(1).equals(firmwareversionMain) && Integer.valueOf(4).equals(firmwareversionSub) && Integer.valueOf(6).equals(firmwareversionPatch)) {
			// The clauses overlap, so the tightest bound for the period decides. With the listed
			// values, a 15-minute period allows only 30 and 60 s, and 30 minutes allows up to 120
			// s. Both 1 and 2 hours allow up to 300 s, 3 hours allows up to 900 s, and longer
			// periods have no limit.
			if ( (periodHours <= 0.25 && durationMinutes >= 1.25) || //  15 Minutes, 1.25 Minute
			     (periodHours <= 0.5 && durationMinutes >= 2.5) || //  30 Minutes, 2.5  Minute
			     (periodHours <= 1.0f && durationMinutes > (5 * 1)) || //   1 Hour
			     (periodHours <= 2.0f && durationMinutes > (5 * 2)) || //   2 Hours
			     (periodHours <= 3.0f && durationMinutes > (5 * 3))  //   3 Hours
			   ) {
				// The error carries the period in hours and the duration in seconds.
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, periodHours, duration);
			}        	
        }                
    }

    /**
     * Gets the parameter value for the RF receive duration parameter.
     * @param parameterValue The default parameter value.
     * @return The display values for the RF receive duration.
     */
    @Annotations.ParameterGetter(EnumParameters.RF_RECEIVE_DURATION)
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
    }}
