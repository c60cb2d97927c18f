/*
 * Exposes the serial number of repeat-meter list slot 3 as a raw hex parameter. The HexString is
 * read from and written to RAM data unchanged, with no reversal or validation. getValue makes it
 * active only when slot 3 is active and its manufacturer typeC is not 12364, so for an active slot
 * it takes the place of ContextRepeatMeterListSPDE3.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

public final class ContextRepeatMeterListSerialNumber3 {

    /**
     * Set by the device framework through DeviceInject; this class never assigns it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @SuppressWarnings("unused")
    @Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_3)
    private HexString getRawValue() {
	return this.ramData.getRepeatMeterListSerialNumber3();
    }

    @SuppressWarnings("unused")
    @Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_3)
    private void setRawValue(final HexString value) {
	this.ramData.setRepeatMeterListSerialNumber3(value);
    }

    @Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SERIAL_NUMBER_3)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

	final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer3();
	// An inactive slot or a typeC of exactly 12364 clears only active. Any exception from RAM data
	// reaches the caller.
	if (this.simpleRawValues.getRepeatMeterListActive3() && manufacturer.getTypeC().intValue() != 12364) {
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
