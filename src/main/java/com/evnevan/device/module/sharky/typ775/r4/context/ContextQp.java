/*
 * Reads and writes the QP parameter through three RAM fields. QP100L holds the enum's RAM value,
 * and LDHPWERT and IMPIN1K are written together with it on every successful set. The setter stores
 * zero digits for the factory-default entry, and getValue reads a QP100L of 0 back as that entry.
 * getValue offers every EnumQp value except QP_350 and always uses cubic metres per hour as the
 * unit.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumQp;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;

import tec.uom.se.unit.Units;

public final class ContextQp {
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.QP)
	private EnumQp getRawValue() {
		// The lookup from RAM value to entry is left to EnumQp.findByRamValue. getValue skips this
		// call when QP100L is 0.
		final int qp = this.ramData.getQP100L().getTypeC(false).intValue();
		return EnumQp.findByRamValue(qp);
	}

	@Annotations.RawSetter(EnumParameters.QP)
	private void setRawValue(EnumQp qp) {
		final int temp = qp.getRamValue();
		// QP100L receives the hexadecimal digits of the RAM value, whereas the LDHPWERT writes
		// below receive the decimal digits of the scaled value passed as a hex string.
		final HexString val = new HexString(Integer.toHexString(temp));

		// LDHPWERT holds the value scaled to two digits, IMPIN1K the matching decade
		// @formatter:off
		if (qp == EnumQp.QP_WERKSVORGABE) {
			// The factory-default entry is tested before the range checks, so its own RAM value is
			// never scaled. The two zero digits written to QP100L are what getValue reads back as
			// this entry.
			this.ramData.setQP100L(new HexString(new int[] { 0, 0 }));
			this.ramData.setLDHPWERT(new HexString(new int[] { 15 }));
			this.ramData.setIMPIN1K(new HexString(new int[] { 3 }));

		} else if (temp < 60)	{
			this.ramData.setQP100L(val);
			this.ramData.setLDHPWERT(new HexString(String.valueOf(temp)));
			this.ramData.setIMPIN1K(new HexString(new int[] { 3 }));

		} else if (temp < 600){
			this.ramData.setQP100L(val);
			// Example: RAM value 150 gives 150 / 10 = 15, stored as "15" with IMPIN1K 2. Integer
			// division drops the last digit, so 155 also stores 15.
			this.ramData.setLDHPWERT(new HexString(String.valueOf(temp / 10)));
			this.ramData.setIMPIN1K(new HexString(new int[] { 2 }));

		} else if (temp < 6000){
			this.ramData.setQP100L(val);
			this.ramData.setLDHPWERT(new HexString(String.valueOf(temp / 100)));
			this.ramData.setIMPIN1K(new HexString(new int[] { 1 }));

		} else if (temp < 60000) {
			this.ramData.setQP100L(val);
			this.ramData.setLDHPWERT(new HexString(String.valueOf(temp / 1000)));
			this.ramData.setIMPIN1K(new HexString(new int[] { 0 }));

		} else {
			// RAM values of 60000 or more match no branch and are rejected before any field is
			// written.
			throw new ParameterUnknownValueException(qp);
		}
		// @formatter:on

	}

	@Annotations.ParameterGetter(EnumParameters.QP)
	public final ISingleSelectionParameterValue<EnumQp> getValue(ISingleSelectionParameterValue<EnumQp> value) {
		final ISingleSelectionParameterValue<EnumQp> parameterValue = value;

		// Read-only while HWOUS is 1, PLEV is 1 or LDHOFF is 0.
		parameterValue.setReadOnly(false);
		// The read-only flag is cleared first and then set by any of the checks. No later check
		// clears it again, so the order of the checks does not change the result.
		if (this.ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) { // EV
			parameterValue.setReadOnly(true);
		}

		// Zero is the value the setter writes for the factory default, so it is mapped directly
		// here instead of being looked up.
		final int qp100L = this.ramData.getQP100L().getTypeC(false).intValue();
		if (qp100L == 0) { // keine Werksvorgabe in Ram
			parameterValue.setSelection(EnumQp.QP_WERKSVORGABE);
		} else {
			parameterValue.setSelection(this.getRawValue());
		}

		// Possible Values
		parameterValue.getPossibleValues().clear();
		// The list is rebuilt from scratch on each call, so repeated reads do not duplicate
		// entries. QP_350 is then removed from the values offered.
		parameterValue.getPossibleValues().addAll(Arrays.asList(EnumQp.values()));
		parameterValue.getPossibleValues().remove(EnumQp.QP_350);

		parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));

		if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 // Plombe eingesteckt
		|| this.ramData.getLDHOFF().getTypeC(false).intValue() == 0) { // LDHOFF
			parameterValue.setReadOnly(true);
		}

		return parameterValue;
	}
}
