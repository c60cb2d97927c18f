/*
 * Keeps the overflow rate in a cache (lastValue, lastVif, errorMessage) and writes it to RAM,
 * together with the underflow rate, only through syncToRam. Raw sets only update the cache.
 * Profile creation and apply push the cache to RAM first and then reload it from RAM, and
 * afterApply also clears any stored error. A parameter change re-expresses both rates through the
 * cached VIF and keeps the overflow calculator's verdict for the getter to report.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import java.math.RoundingMode;

/**
 * <p>
 * OVERFLOW_RATE<br>
 * validated against UNDERFLOW_RATE by the overflow calculator
 * </p>
 */
public final class ContextOverflowRate implements IDeviceProfileListener {

	@Annotations.DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.ParamInject(EnumParameters.UNDERFLOW_RATE)
	private IPrimitiveParameterValue parameterValueUnderflowRate;

	// Caching
	private EnumParameterErrorMessage errorMessage;
	/**
	 * The cached rate and the VIF it was read under; lastValue stays null until a profile
	 * callback, a getter or a raw set fills it.
	 */
	private Double lastValue;
	private HexString lastVif;

	@Override
	public void beforeCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
		// Syncing before reloading keeps a pending user value from being lost when RAM is read
		// back.
		syncToRam();
		lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
		lastVif = ramdata.getVIF();
	}

	@Override
	public void afterCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
	}

	@Override
	public void beforeApply(final IDeviceProfileHandle.EnumProfileType profileType) {
		syncToRam();
		lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
		lastVif = ramdata.getVIF();
	}

	@Override
	public void afterApply(final IDeviceProfileHandle.EnumProfileType profileType) {
		// No write here: the cache is reloaded from what the profile left in RAM, and the old
		// error is dropped.
		lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
		lastVif = ramdata.getVIF();
		errorMessage = null;
	}

	@Annotations.ParameterChange(EnumParameters.OVERFLOW_RATE)
	public void change() {
		// lastValue is replaced by its converted form under lastVif, and the result of validate is
		// kept for getValue instead of being thrown.
		lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
		// convert the underflow rate by the same unit before validating against it
		final Double lastUnderflow = vtCalculator.recalculateValueByUnit(lastVif,
				((DmNumber) parameterValueUnderflowRate.getValue()).doubleValue());

		errorMessage = vtCalculator.getCalculatorOverflow().validate(lastValue,
				new DmNumber(lastUnderflow, 0, 0, false, RoundingMode.DOWN));

	}

	@Annotations.ParameterGetter(EnumParameters.OVERFLOW_RATE)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		if (vtCalculator.isVolumeMeasurement()) {
			parameterValue.setActive(true);
			parameterValue.setValid(true);
			// Loads from RAM on the first read only; after that the cached value wins over RAM.
			if (lastValue == null) {
				lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
			}
			if (errorMessage != null) {
				parameterValue.setValid(false);
				parameterValue.setErrorMessage(errorMessage);
			}
			// lastVif is refreshed on every read, so the unit shown and the next change() use the
			// VIF now in RAM.
			lastVif = ramdata.getVIF();
			parameterValue.setValue(new DmNumber(lastValue, 0, 0, false, RoundingMode.DOWN));
			parameterValue.setUnit(vtCalculator.getUnitPerHour(lastVif));
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;

	}

	@Annotations.RawSetter(EnumParameters.OVERFLOW_RATE)
	public void setRawValue(final DmNumber value) {
		// Nothing reaches RAM here; the value waits for the next syncToRam.
		errorMessage = null;
		lastValue = value.doubleValue();
	}

	public void syncToRam() {
		vtCalculator.getCalculatorOverflow().writeToRam(lastValue,
				(DmNumber) parameterValueUnderflowRate.getValue());
	}

	/**
	 * Unlike change(), this passes the underflow rate unconverted.
	 */
	@Annotations.RawValidator(EnumParameters.OVERFLOW_RATE)
	public EnumParameterErrorMessage validate(final DmNumber value) {
		// Only checks the value; the raw setter caches it once it is valid. Negative values fail
		// before the calculator is asked.
		return value.doubleValue() < 0 ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE
				: vtCalculator.getCalculatorOverflow().validate(value.doubleValue(),
						(DmNumber) parameterValueUnderflowRate.getValue());

	}
}
