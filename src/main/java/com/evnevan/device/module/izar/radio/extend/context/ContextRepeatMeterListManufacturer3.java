/*
 * Converts the manufacturer bytes for repeat-meter-list slot 3 in RAM data to and from a
 * SelectableManufacturer. getValue clears the parameter's choices. If simpleRawValues reports slot
 * 3 active, it refills them from the manufacturer list, selects the stored manufacturer through
 * getRawValue and sets the parameter active; otherwise it sets the parameter inactive.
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

public final class ContextRepeatMeterListManufacturer3 {

	
	/**
	 * Injected by the device framework and required before any method runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_3)
	private SelectableManufacturer getRawValue() {
		
		// The HexString.getReverted conversion matches the one in setRawValue, so the bytes that
		// were written map back to the same key.
		HexString manuHex= HexString.getReverted(ramData.getRepeatMeterListManufacturer3());
		// An unknown code becomes the selection as the map's missing-key result.
		return simpleParameterValues.getManufacturerMap().get(manuHex);

	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_3)
	private void setRawValue(  SelectableManufacturer value) {
		// This method is not called in this class and is bound through its annotation. A null
		// value fails at getBytes.
		ramData.setRepeatMeterListManufacturer3(HexString.getReverted(value.getBytes()));
		
		

	}

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	
	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_MANUFACTURER_3)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getValue(
			final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue) {

		// This clear lets the inactive branch leave an empty choice list.
		parameterValue.getPossibleValues().clear();

		if (simpleRawValues.getRepeatMeterListActive3()) {

			parameterValue.getPossibleValues().addAll(simpleParameterValues.getManufacturerList());

			parameterValue.setSelection(getRawValue());

			parameterValue.setActive(true);

		} else
			parameterValue.setActive(false);

		return parameterValue;
	}



}
