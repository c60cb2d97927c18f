/*
 * Converts the manufacturer bytes stored for repeat-meter-list slot 1 in RAM data to and from a
 * SelectableManufacturer. getValue fills the single-selection parameter with the manufacturer list
 * and the current choice only while simpleRawValues reports slot 1 active; otherwise it marks the
 * parameter inactive.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableManufacturer;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleParameterValues;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

public final class ContextRepeatMeterListManufacturer1 {

	
	/**
	 * Injected by the device framework; it must be set before any method runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_1)
	private SelectableManufacturer getRawValue() {
		
		// The bytes are converted with HexString.getReverted, the same conversion setRawValue
		// applies, so the lookup key matches what was written.
		HexString manuHex= HexString.getReverted(ramData.getRepeatMeterListManufacturer1());
		// An unmatched code becomes the selection as whatever the map returns for a missing key.
		return simpleParameterValues.getManufacturerMap().get(manuHex);

	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_1)
	private void setRawValue(  SelectableManufacturer value) {
		// This method is not called in this class; its annotation ties it to the parameter. A null
		// value fails at getBytes.
		ramData.setRepeatMeterListManufacturer1(HexString.getReverted(value.getBytes()));
		
		

	}

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	
	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_1)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getValue(
			final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue) {

		// The possible values are emptied on every call, so the inactive branch leaves no stale
		// choices.
		parameterValue.getPossibleValues().clear();

		if (simpleRawValues.getRepeatMeterListActive1()) {

			parameterValue.getPossibleValues().addAll(simpleParameterValues.getManufacturerList());

			parameterValue.setSelection(getRawValue());

			parameterValue.setActive(true);

		} else
			parameterValue.setActive(false);

		return parameterValue;
	}



}
