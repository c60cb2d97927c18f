package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.math.RoundingMode;

/**
 * BackflowRate context class
 * 
 */
public final class ContextBackflowRate implements IDeviceProfileListener {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;

	/**
	 * lastValue is held in the unit given by lastVif. It is null until first read from RAM.
	 */
	private Double lastValue;

	private HexString lastVif;

	private IEnumErrorCode<?> errorMessage;

	@Override
	public void beforeCreation(IDeviceProfileHandle.EnumProfileType profiletype) {
		// Any pending edit is pushed to RAM first and then re-read, so lastValue and lastVif match
		// RAM before the profile is created.
		syncToRam();
		lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
		lastVif = ramdata.getPulseWeightVIF();
	}

	@Override
	public void afterCreation(IDeviceProfileHandle.EnumProfileType profiletype) {
	}

	@Override
	public void beforeApply(IDeviceProfileHandle.EnumProfileType profiletype) {
		syncToRam();
		lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
		lastVif = ramdata.getPulseWeightVIF();
	}

	@Override
	public void afterApply(IDeviceProfileHandle.EnumProfileType profiletype) {
		// After apply, RAM is the reference: both cached values are reloaded and any pending error
		// is dropped.
		lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
		lastVif = ramdata.getPulseWeightVIF();
		errorMessage = null;
	}

	/**
	 * Recalculates the value for the current unit and validates it.
	 */
	@Annotations.ParameterChange(EnumParameters.BACKFLOW_RATE)
	public void change() {
		// recalculate old unit to standard unit
		lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
		errorMessage = vtCalculator.getCalculatorBackflow().validate(lastValue);

	}

	/**
	 * @param value
	 *            the parameter object to fill
	 * @return result the same object as param
	 */
	@Annotations.ParameterGetter(EnumParameters.BACKFLOW_RATE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

		IPrimitiveParameterValue result = value;
		if (vtCalculator.isVolumeMeasurement()) {
			result.setActive(true);
			result.setValid(true);

			// fill null value initially
			if (lastValue == null) {
				lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
			}

			// check if valid
			if (errorMessage != null) {
				result.setValid(false);
				result.setErrorMessage(errorMessage);
			}

			// Refreshed here so that the next change() converts from the unit shown now.
			lastVif = ramdata.getPulseWeightVIF();
			result.setValue(new DmNumber(lastValue,0,0,false, RoundingMode.DOWN));
			result.setUnit(vtCalculator.getUnit(lastVif, true));

		} else {
			result.setActive(false);
		}
		return result;
	}

	/**
	 * @param value
	 *            the new value
	 */
	@Annotations.RawSetter(EnumParameters.BACKFLOW_RATE)
	public void setRawValue(DmNumber value) {

		// The raw setter clears the error without validating the value.
		errorMessage = null;
		lastValue = value.doubleValue();
	}

	/**
	 * sync to ram variables
	 */
	public void syncToRam() {

		vtCalculator.getCalculatorBackflow().writeToRam(lastValue);
	}

	/**
	 * Checks if raw value is valid
	 * 
	 * @param value
	 *            raw typed new value
	 * @return ErrorMessage
	 */
	@Annotations.RawValidator(EnumParameters.BACKFLOW_RATE)
	public EnumParameterErrorMessage validate(DmNumber value) {
		// Only checks the value; the raw setter stores it once it is valid.
		return vtCalculator.getCalculatorBackflow().validate(value.doubleValue());
	}
}
