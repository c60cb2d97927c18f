package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumOwnershipNumberCoding;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

/**
 * Provides parameter getters and setters for the <br>
 * <b>Installation and address parameters - Ownership number coding
 * </b> parameter.
 * 
 */
public final class ContextAddressOwnershipNumberCoding {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * get the parameter value
	 * 
	 * @param value
	 *            a generic parameter to read into
	 * @return a filled parameter to provide to the loader
	 */
	@Annotations.ParameterGetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER_CODING)
	public ISingleSelectionParameterValue<EnumOwnershipNumberCoding> getValue(
			final ISingleSelectionParameterValue<EnumOwnershipNumberCoding> value) {
		// The list is cleared first so that repeated reads do not list BCD and ASCII twice.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(EnumOwnershipNumberCoding.BCD);
		value.getPossibleValues().add(EnumOwnershipNumberCoding.ASCII);
		value.setSelection(getRawValue());

		value.setReadOnly(this.variant.isHydrus2Fw2ff()
				&& !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
		return value;
	}

	@Annotations.RawGetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER_CODING)
	private EnumOwnershipNumberCoding getRawValue() {
		// This is the same flag as isBcd in the ownership number context, where true means BCD.
		return this.ramData.getOwnershipNumberTypeNl().getTypeD(false).booleanValue() ? EnumOwnershipNumberCoding.BCD
				: EnumOwnershipNumberCoding.ASCII;
	}

	/**
	 * save the paramter value
	 * 
	 * @param valueToSave
	 *            the new parameter
	 */
	@Annotations.RawSetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER_CODING)
	private void setRawValue(final EnumOwnershipNumberCoding valueToSave) {
		// Changing the coding overwrites the stored number, so bytes written under one coding are
		// never read under the other.
		if (valueToSave == EnumOwnershipNumberCoding.BCD) {
			// In BCD mode the ASCII length field is left unchanged, and the BCD getter does not
			// read it.
			this.ramData.setOwnershipNumberTypeNl(new HexString(new byte[] { 0x01 }));

			// delete OSN
			this.ramData.setOwnershipNumberNl(new HexString(new int[40]));
		} else {
			this.ramData.setOwnershipNumberTypeNl(new HexString(new byte[] { 0x00 }));

			// reset OSN-length to 8
			this.ramData.setOwnershipNumberASCIILengthNl(new HexString(new int[] { 8 }));

			// reset OSN to 00000000
			final int[] newOsn = new int[40];
			// Only the last 8 of the 40 bytes become '0', and the other 32 stay 0x00.
			for (int i = newOsn.length - 8; i < newOsn.length; i++) {
				newOsn[i] = 0x30; // ASCII-Zeichen "0"
			}
			this.ramData.setOwnershipNumberNl(new HexString(newOsn));
		}
	}

}
