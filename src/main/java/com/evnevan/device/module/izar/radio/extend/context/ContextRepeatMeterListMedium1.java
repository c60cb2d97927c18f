/*
 * Converts the one-byte medium for repeat-meter-list slot 1 in RAM data to and from a
 * SelectableDeviceType. getValue reads the slot 1 manufacturer from the same RAM data, and it
 * shows the medium list and current medium only when slot 1 is active and that manufacturer passes
 * the check. Otherwise the parameter is inactive and has no choices, which means that changing the
 * stored manufacturer changes whether the medium can be selected.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleParameterValues;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

public final class ContextRepeatMeterListMedium1 {

	
	/**
	 * Injected by the device framework before use; it is null until then.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_MEDIUM_1)
	private SelectableDeviceType getRawValue() {
		// Only the first byte counts. The & 0xFF gives 0..255, so the signed byte -1 (0xFF)
		// becomes key 255 rather than -1.
		int hexMedium =Integer.valueOf(ramData.getRepeatMeterListMedium1().getByteArray()[0])&0xFF;
		// An unmatched byte gives the map's missing-key result as the selection.
		return simpleParameterValues.getMediumMap().get(hexMedium);

	}
	
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_MEDIUM_1)
	private void setRawValue(  SelectableDeviceType value) {
		// The single byte value is stored without reversal, which is symmetric with the first-byte
		// read. The method is reached only through its annotation.
		ramData.setRepeatMeterListMedium1(new HexString(value.getByteValue()));
		
		

	}

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	
	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_MEDIUM_1)
	public final ISingleSelectionParameterValue<SelectableDeviceType> getValue(
			final ISingleSelectionParameterValue<SelectableDeviceType> parameterValue) {
		
		// This value is read ahead of the check, but it matters only when slot 1 is active.
		HexString manufacturer= ramData.getRepeatMeterListManufacturer1();
		
		parameterValue.getPossibleValues().clear();

		// no medium selection for manufacturer code 12364
		if (simpleRawValues.getRepeatMeterListActive1() && manufacturer.getTypeC().intValue() != 12364) {

			parameterValue.getPossibleValues().clear();

			parameterValue.getPossibleValues().addAll(simpleParameterValues.getMediumList());

			parameterValue.setActive(true);

			parameterValue.setSelection(getRawValue());
			


		} else
			parameterValue.setActive(false);

		return parameterValue;
	}



}
