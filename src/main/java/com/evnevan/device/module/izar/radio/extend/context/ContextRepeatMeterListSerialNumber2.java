/*
 * Exposes the serial number of repeat-meter list slot 2 as a raw hex parameter. The raw getter and
 * raw setter move the HexString to and from RAM data unchanged. getValue activates it only when
 * slot 2 is active and its manufacturer typeC is anything but 12364, the case where
 * ContextRepeatMeterListSPDE2 is inactive.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

public final class ContextRepeatMeterListSerialNumber2 {

	/**
	 * Set by the device framework through DeviceInject; this class never assigns it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@SuppressWarnings("unused")
	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_2)
	private HexString getRawValue() {
		return this.ramData.getRepeatMeterListSerialNumber2();
	}

	@SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_2)
	private void setRawValue(final HexString value) {
		this.ramData.setRepeatMeterListSerialNumber2(value);
	}

	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_2)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer2();
		// If either test fails, active is cleared and the other attributes on value are left
		// untouched.
		if (this.simpleRawValues.getRepeatMeterListActive2() && manufacturer.getTypeC().intValue() != 12364) {
			value.setReadOnly(false);
			value.setMandatory(false);
			value.setValid(true);
			value.setActive(true);
			value.setValue(this.getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}
}
