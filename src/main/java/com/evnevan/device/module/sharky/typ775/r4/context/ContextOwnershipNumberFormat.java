package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumOwnershipNumberCoding;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context class for Ownership Number format. Converts data from HexString to
 * its correct enum.
 */
public final class ContextOwnershipNumberFormat {
	@Annotations.DeviceInject
	private IRamData ramData;

	// get value, set possible options
	@Annotations.ParameterGetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
	public ISingleSelectionParameterValue<EnumOwnershipNumberCoding> getValue(
			ISingleSelectionParameterValue<EnumOwnershipNumberCoding> value) {
		ISingleSelectionParameterValue<EnumOwnershipNumberCoding> parameterValue = value;
		// Clearing first keeps repeated calls from adding BCD and ASCII again.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumOwnershipNumberCoding.BCD);
		parameterValue.getPossibleValues().add(EnumOwnershipNumberCoding.ASCII);
		parameterValue.setSelection(getRawValue());

		return parameterValue;
	}

	// get ownership number format from raw values
	@Annotations.RawGetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
	private EnumOwnershipNumberCoding getRawValue() {
		EnumOwnershipNumberCoding value;

		// check typeC for ascii or bcd coding
		int temp = ramData.getOWSNMPIDB().getTypeC().intValue();

		// Only typeC 1 reads as BCD; 0 and every other value read as ASCII.
		if (temp == 1) {
			value = EnumOwnershipNumberCoding.BCD;
		} else {
			value = EnumOwnershipNumberCoding.ASCII;
		}

		return value;
	}

	// set ownership number format in raw values
	@Annotations.RawSetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
	private void setRawValue(EnumOwnershipNumberCoding coding) {
		// Writes typeC 1 for BCD; any other selection, including null, writes 0, which reads back
		// as ASCII.
		EnumOwnershipNumberCoding value = coding;

		// set typeC for ascii or bcd coding
		if (value == EnumOwnershipNumberCoding.BCD) {
			ramData.setOWSNMPIDB(new HexString(new byte[] {1}));
		} else {
			ramData.setOWSNMPIDB(new HexString(new byte[] {0}));
		}
	}

}
