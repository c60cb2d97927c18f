/*
 * Tracks the battery type chosen during a replacement alongside the type derived from the
 * remaining capacity in REMABATLP. The first derived type is kept as the initial type, so
 * isTypeChange can tell whether a different type was picked. ContextReplaceBattery and this class
 * are injected into each other: its flag decides whether this parameter can be edited, and
 * clearing that flag calls reset here.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumBatteryType;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextReplacementBatteryType {
	@Annotations.DeviceInject
	ContextReplaceBattery contextReplaceBattery;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Captured on the first getter call made while no type is pending. It stays null if the setter
	 * runs first, and isTypeChange then reports false.
	 */
	private EnumBatteryType initialBatteryType;

	private EnumBatteryType newBatteryType;

	@Annotations.ParameterGetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public ISingleSelectionParameterValue<EnumBatteryType> getReplacementBatteryType(ISingleSelectionParameterValue<EnumBatteryType> value) {
		ISingleSelectionParameterValue<EnumBatteryType> parameterValue = value;

		// The parameter can be edited only while a replacement is requested.
		parameterValue.setReadOnly(!this.contextReplaceBattery.getRawValue());
		final EnumBatteryType batteryType = this.getReplacementBatteryType();

		parameterValue.getPossibleValues().clear();
		// When a type change is allowed, both A and D cells are offered. Otherwise the list holds
		// only the current type, so the selection is always one of the possible values.
		if (EnumBatteryType.isTypeChangeAllowed(this.ramData, EnumRamVariables.LCDOFF, EnumRamVariables.RMBQNORM, EnumRamVariables.REMABATLP, this.variant)) {
			parameterValue.getPossibleValues().add(EnumBatteryType.A_CELL);
			parameterValue.getPossibleValues().add(EnumBatteryType.D_CELL);
		} else {
			parameterValue.getPossibleValues().add(batteryType);
		}
		parameterValue.setSelection(batteryType);

		return parameterValue;
	}

	@Annotations.RawGetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public EnumBatteryType getReplacementBatteryType() {
		EnumBatteryType batteryType;

		if (this.newBatteryType == null) {
			final long capacity = this.ramData.getREMABATLP().getTypeC(false).longValue();
			// While no type is pending, the type is derived again on every call from the capacity
			// and the variant flag, so a change in REMABATLP shows up until a type is set.
			batteryType = EnumBatteryType.match(capacity, this.variant.isSharky774());
			if (this.initialBatteryType == null) {
				this.initialBatteryType = batteryType;
			}
		} else {
			batteryType = this.newBatteryType;
		}

		return batteryType;
	}

	@Annotations.RawSetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public void setReplacementBatteryType(EnumBatteryType type) {
		EnumBatteryType newValue = type;
		this.newBatteryType = newValue;
	}

	public void reset() {
		this.newBatteryType = null;
		this.initialBatteryType = null;
	}

	public boolean isTypeChange() {
		// Returns false at once while no initial type exists, so calling this never captures one.
		return (this.initialBatteryType != null) && (this.initialBatteryType != this.getReplacementBatteryType());
	}
}
