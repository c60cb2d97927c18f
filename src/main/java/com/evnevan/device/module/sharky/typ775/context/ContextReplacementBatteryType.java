/*
 * Works out the battery type for a replacement. A type set by the user takes priority; without
 * one, the type is inferred by comparing the remaining capacity in REMABATL with the A-cell
 * capacity. The first inferred type is kept as the initial type, and isTypeChange compares it with
 * the current type. The parameter is read-only unless the ContextReplaceBattery flag is set, and
 * it offers both cells only when EnumBatteryType.isTypeChangeAllowed permits it. When the replace
 * flag is cleared, ContextReplaceBattery calls reset, which drops both the chosen type and the
 * initial type.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumBatteryType;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Battery type for the battery replacement set by the user.
 */
public final class ContextReplacementBatteryType {


	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	@Annotations.DeviceInject
	private ContextReplaceBattery contextReplaceBattery;

	/**
	 * A null value means the user has not chosen a type yet.
	 */
	private EnumBatteryType newBatteryType;
	/**
	 * Stays null until the raw getter runs with no user choice; after that it keeps the first
	 * inferred type.
	 */
	private EnumBatteryType initialBatteryType;



	@Annotations.ParameterGetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public ISingleSelectionParameterValue<EnumBatteryType> getReplacementBatteryType(
		final ISingleSelectionParameterValue<EnumBatteryType> parameterValue) {

		// The flag comes from a primitive field, so unboxing it here cannot fail.
		parameterValue.setReadOnly(!contextReplaceBattery.getRawValue());

		final EnumBatteryType batteryType = getReplacementBatteryType();
		// Cleared first so that entries from an earlier call do not stay in the list.
		parameterValue.getPossibleValues().clear();
		if (EnumBatteryType.isTypeChangeAllowed(ramData, EnumRamVariables.LCDOFF, EnumRamVariables.RMBQNORM, EnumRamVariables.REMABATL,
			this.variant)) {
			parameterValue.getPossibleValues().add(EnumBatteryType.A_CELL);
			parameterValue.getPossibleValues().add(EnumBatteryType.D_CELL);
		} else {
			// Only the current type is offered, so the selection cannot move to another type.
			parameterValue.getPossibleValues().add(batteryType);
		}
		parameterValue.setSelection(batteryType);
		return parameterValue;
	}

	@Annotations.RawGetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public EnumBatteryType getReplacementBatteryType() {
		final EnumBatteryType value;
		if (this.newBatteryType == null) {
			final long remaBatLeft =  this.ramData.getREMABATL().getTypeC(false).longValue();
			// Capacity at or below the A-cell capacity is read as an A cell, and anything larger
			// as a D cell; a value exactly equal to the A-cell capacity gives A_CELL.
			if (remaBatLeft <= EnumBatteryType.A_CELL.getCapacity()) {
				value = EnumBatteryType.A_CELL;
			} else {
				value = EnumBatteryType.D_CELL;
			}
			// Later inferences do not replace the initial type, even if REMABATL has changed,
			// until reset runs.
			if (this.initialBatteryType == null) {
				this.initialBatteryType = value;
			}
		} else {
			value = this.newBatteryType;
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	public void setReplacementBatteryType(final EnumBatteryType value) {
		this.newBatteryType = value;
	}

	public void reset() {
		this.newBatteryType = null;
		this.initialBatteryType = null;
	}

	/**
	 * This is false if no inference has run, for example when the user set a type before any read,
	 * and it is also false when the user picks the inferred type again.
	 */
	public boolean isTypeChange() {
		return this.initialBatteryType != null && this.initialBatteryType != getReplacementBatteryType();
	}

}
