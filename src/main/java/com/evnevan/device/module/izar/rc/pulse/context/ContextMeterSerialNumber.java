/*
 * Exposes the meter serial number as an eight-digit hex string stored in four RAM bytes. It hides
 * and locks the parameter when the manufacturer in RAM equals ContextSPDEMode.SAP.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class ContextMeterSerialNumber {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.RawGetter(EnumParameters.METER_SERIAL_NUMBER)
	public String getRawValue() {
		return ramdata.getMeterSerialNr().toString();
	}

	@Annotations.RawSetter(EnumParameters.METER_SERIAL_NUMBER)
	public void setRawValue(final String value) {
		// Builds a four-byte HexString from the text; the validator accepts only eight hex
		// characters, which matches these four bytes.
		ramdata.setMeterSerialNr(new HexString(value, 4));
	}

	@Annotations.ParameterGetter(EnumParameters.METER_SERIAL_NUMBER)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue) {
		final String rawValue = getRawValue();

		final HexString manu = ramdata.getMeterManufacturer();
		final boolean manufsappel = manu.equals(ContextSPDEMode.SAP);
		// For SAP the value shown is the empty string, not the RAM contents.
		if (manufsappel) {
			parametervalue.setVisible(false);
			parametervalue.setActive(false);
			parametervalue.setReadOnly(true);
			parametervalue.setValue("");
		} else {
			parametervalue.setVisible(true);
			parametervalue.setActive(true);
			parametervalue.setReadOnly(false);
			parametervalue.setValue(rawValue);
		}
		return parametervalue;
	}

	@Annotations.ParameterSetter(EnumParameters.METER_SERIAL_NUMBER)
	public final void setMeterSerialNumber(final IPrimitiveParameterValue parametervalue, final String newvalue) {

		final HexString manu = ramdata.getMeterManufacturer();
		final boolean manufsappel = manu.equals(ContextSPDEMode.SAP);
		if (!manufsappel) {

			// The value is read back from RAM so the parameter shows what was actually stored. For
			// SAP the new value is ignored and parametervalue is left as it is.
			setRawValue(newvalue);
			final String setValue = getRawValue();
			parametervalue.setValue(setValue);
		}
	}

	@Annotations.RawValidator(EnumParameters.METER_SERIAL_NUMBER)
	public EnumParameterErrorMessage validateMeterSerialNumber(final String value) {
		// The value must be exactly 8 hexadecimal characters.
		if (value.length() != 8 || !value.matches("[0-9A-Fa-f]*")) {
			// E.g. 1234ABCD passes, while 1234ABC and 1234ABCG fail; the empty string fails on
			// length.
			return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
		}
		return null;
	}

}
