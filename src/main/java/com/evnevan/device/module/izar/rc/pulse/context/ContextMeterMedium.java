/*
 * Maps the RAM meter-medium byte to a SelectableDeviceType and back, and builds the medium
 * selection parameter. For the SAP manufacturer the parameter is shown inactive with no choices.
 * Otherwise the choices depend on whether the VT calculator is external, and the selection comes
 * from RAM in both cases.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class ContextMeterMedium {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;

	@Annotations.RawGetter(EnumParameters.METER_MEDIUM)
	public SelectableDeviceType getRawValue() {
		// The byte is read unsigned; a lookup failure becomes ParameterUnknownValueException,
		// while a null result falls back to the type for code 15.
		final int hmedium = ramData.getMeterMedium().getByteArray()[0] & 0xFF;
		SelectableDeviceType medium;
		try {
			medium = SelectableDeviceType.getDeviceTypeFromInt(hmedium);
		} catch (final Exception e) {
			throw new ParameterUnknownValueException(e);
		}

		return medium != null ? medium : SelectableDeviceType.getDeviceTypeFromInt(15);
	}

	@Annotations.RawSetter(EnumParameters.METER_MEDIUM)
	public void setRawValue(final SelectableDeviceType value) {
		// Stored as a single byte taken from the type's byte value.
		final int mediumRaw = value.getByteValue();
		ramData.setMeterMedium(new HexString(new int[] { mediumRaw }));
	}

	@Annotations.ParameterGetter(EnumParameters.METER_MEDIUM)
	public ISingleSelectionParameterValue<SelectableDeviceType> getValue(
			final ISingleSelectionParameterValue<SelectableDeviceType> parametervalue) {

		final HexString manu = ramData.getMeterManufacturer();
		final boolean manufsappel = manu.equals(ContextSPDEMode.SAP);
		// Clearing first keeps repeated calls from piling up duplicate choices.
		parametervalue.getPossibleValues().clear();
		parametervalue.setVisible(true);
		parametervalue.setActive(true);
		parametervalue.setReadOnly(false);

		// The SAP case returns early with visible true, active false and an empty list.
		if (manufsappel) {
			parametervalue.setActive(false);
			return parametervalue;
		}

		if (vtCalculator.isExternal()) {
			parametervalue.getPossibleValues().addAll(SelectableDeviceType.getMediumList());
			parametervalue.setSelection(getRawValue());
		} else {
			parametervalue.getPossibleValues().add(SelectableDeviceType.getDeviceTypeFromInt(6));
			parametervalue.getPossibleValues().add(SelectableDeviceType.getDeviceTypeFromInt(7));
			parametervalue.setSelection(getRawValue());
		}
		return parametervalue;
	}
}
