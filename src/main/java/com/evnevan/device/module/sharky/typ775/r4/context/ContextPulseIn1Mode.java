/*
 * Translates the pulse input 1 unit setting between two RAM registers and one single-selection
 * parameter. The register from getIMPIN1E holds a unit code and the one from getIMPIN1K a digit
 * count. getRawValue combines the two into a table key and returns one of the shared constants,
 * and setRawValue does the reverse lookup and writes both registers. getValue fills the selection
 * list and sets the active and read-only state. Every method needs ramData to be injected first,
 * and because constants are matched by equals, both directions of the mapping must be changed
 * together.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.Units;

public final class ContextPulseIn1Mode {

	/**
	 * Nothing in this class assigns this field; it is set only through the injection annotation,
	 * so calling any method before that happens throws a NullPointerException.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Each constant pairs a description and base unit with two numbers, and within a family only
	 * the last argument changes; the stored digit count selects it. getRawValue returns these same
	 * instances and getValue lists them, so an entry picked from the list is found by equals in
	 * setRawValue.
	 */
	private static final SelectableDimensionUnit KWH_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 3, 0);
	private static final SelectableDimensionUnit GJ_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, 0);
	private static final SelectableDimensionUnit GJ_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -1);
	private static final SelectableDimensionUnit GJ_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -2);
	private static final SelectableDimensionUnit GJ_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -3);
	private static final SelectableDimensionUnit MBTU_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, 0);
	private static final SelectableDimensionUnit MBTU_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -1);
	private static final SelectableDimensionUnit MBTU_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -2);
	private static final SelectableDimensionUnit MBTU_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -3);
	private static final SelectableDimensionUnit GCAL_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, 0);
	private static final SelectableDimensionUnit GCAL_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -1);
	private static final SelectableDimensionUnit GCAL_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -2);
	private static final SelectableDimensionUnit GCAL_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -3);
	private static final SelectableDimensionUnit MWH_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, 0);
	private static final SelectableDimensionUnit MWH_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -1);
	private static final SelectableDimensionUnit MWH_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -2);
	private static final SelectableDimensionUnit MWH_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -3);
	private static final SelectableDimensionUnit M3_0_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, 0);
	private static final SelectableDimensionUnit M3_1_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -1);
	private static final SelectableDimensionUnit M3_2_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -2);
	private static final SelectableDimensionUnit M3_3_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -3);
	/**
	 * The gallon family breaks the pattern of the others: its stored digit count is 2 minus the
	 * last argument. GAL_100 (last argument 2) is stored with count 0 and GAL_1_NKS (last argument
	 * -1) with count 3, as cases 70 to 73 and the gallon branches of setRawValue show.
	 */
	private static final SelectableDimensionUnit GAL_100 = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 2);
	private static final SelectableDimensionUnit GAL_10 = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 1);
	private static final SelectableDimensionUnit GAL_0_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 0);
	private static final SelectableDimensionUnit GAL_1_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, -1);
	/**
	 * Unit code 6 has only this dimensionless counter entry, so code 6 with any count other than 0
	 * is rejected as unknown.
	 */
	private static final SelectableDimensionUnit COUNTS = new SelectableDimensionUnit(
			EnumDescription.CUMULATION_COUNTER, AbstractUnit.ONE, 0, 0);

	@Annotations.RawGetter(EnumParameters.PULSEIN_1_MODE)
	private SelectableDimensionUnit getRawValue() {
		int unit = ramData.getIMPIN1E().getTypeC(false).intValue();
		int nks = ramData.getIMPIN1K().getTypeC(false).intValue();
		SelectableDimensionUnit value;
		// Packs both numbers into one key, with the unit code as tens and the digit count as
		// units. Unit 1 with count 2 gives 12, which selects GJ_2_NKS; unit 7 with count 0 gives
		// 70, which selects GAL_100.
		int temp = unit * 10 + nks;
		switch (temp) {
			// The literal 00 is octal but still zero, so this is the key for unit code 0 with
			// count 0.
			case 00:
				value = KWH_0_NKS;
				break;
			case 10:
				value = GJ_0_NKS;
				break;
			case 11:
				value = GJ_1_NKS;
				break;
			case 12:
				value = GJ_2_NKS;
				break;
			case 13:
				value = GJ_3_NKS;
				break;
			case 20:
				value = MBTU_0_NKS;
				break;
			case 21:
				value = MBTU_1_NKS;
				break;
			case 22:
				value = MBTU_2_NKS;
				break;
			case 23:
				value = MBTU_3_NKS;
				break;
			case 30:
				value = GCAL_0_NKS;
				break;
			case 31:
				value = GCAL_1_NKS;
				break;
			case 32:
				value = GCAL_2_NKS;
				break;
			case 33:
				value = GCAL_3_NKS;
				break;
			case 40:
				value = MWH_0_NKS;
				break;
			case 41:
				value = MWH_1_NKS;
				break;
			case 42:
				value = MWH_2_NKS;
				break;
			case 43:
				value = MWH_3_NKS;
				break;
			case 50:
				value = M3_0_NKS;
				break;
			case 51:
				value = M3_1_NKS;
				break;
			case 52:
				value = M3_2_NKS;
				break;
			case 53:
				value = M3_3_NKS;
				break;
			case 60:
				value = COUNTS;
				break;
			case 70:
				value = GAL_100;
				break;
			case 71:
				value = GAL_10;
				break;
			case 72:
				value = GAL_0_NKS;
				break;
			case 73:
				value = GAL_1_NKS;
				break;
			default:
				// Combinations without a case end here, for example unit 1 with count 4 (key 14)
				// or any unit code of 8. The exception carries the combined key, and the method
				// never returns null.
				throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	/**
	 * Reverse of getRawValue: it finds the constant by equals and picks the unit code and digit
	 * count that getRawValue maps back to that same constant.
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_1_MODE)
	private void setRawValue(SelectableDimensionUnit value) {
		long impin1e; // beinhaltet die Einheit
		long impin1k; // beinhaltet die Potenz
		// Both numbers are decided before any register is touched, so an unknown value throws and
		// leaves both registers unchanged.
		if (value.equals(KWH_0_NKS)) {
			impin1e = 0;
			impin1k = 0;
		} else if (value.equals(GJ_0_NKS)) {
			impin1e = 1;
			impin1k = 0;
		} else if (value.equals(GJ_1_NKS)) {
			impin1e = 1;
			impin1k = 1;
		} else if (value.equals(GJ_2_NKS)) {
			impin1e = 1;
			impin1k = 2;
		} else if (value.equals(GJ_3_NKS)) {
			impin1e = 1;
			impin1k = 3;
		} else if (value.equals(MBTU_0_NKS)) {
			impin1e = 2;
			impin1k = 0;
		} else if (value.equals(MBTU_1_NKS)) {
			impin1e = 2;
			impin1k = 1;
		} else if (value.equals(MBTU_2_NKS)) {
			impin1e = 2;
			impin1k = 2;
		} else if (value.equals(MBTU_3_NKS)) {
			impin1e = 2;
			impin1k = 3;
		} else if (value.equals(GCAL_0_NKS)) {
			impin1e = 3;
			impin1k = 0;
		} else if (value.equals(GCAL_1_NKS)) {
			impin1e = 3;
			impin1k = 1;
		} else if (value.equals(GCAL_2_NKS)) {
			impin1e = 3;
			impin1k = 2;
		} else if (value.equals(GCAL_3_NKS)) {
			impin1e = 3;
			impin1k = 3;
		} else if (value.equals(MWH_0_NKS)) {
			impin1e = 4;
			impin1k = 0;
		} else if (value.equals(MWH_1_NKS)) {
			impin1e = 4;
			impin1k = 1;
		} else if (value.equals(MWH_2_NKS)) {
			impin1e = 4;
			impin1k = 2;
		} else if (value.equals(MWH_3_NKS)) {
			impin1e = 4;
			impin1k = 3;
		} else if (value.equals(M3_0_NKS)) {
			impin1e = 5;
			impin1k = 0;
		} else if (value.equals(M3_1_NKS)) {
			impin1e = 5;
			impin1k = 1;
		} else if (value.equals(M3_2_NKS)) {
			impin1e = 5;
			impin1k = 2;
		} else if (value.equals(M3_3_NKS)) {
			impin1e = 5;
			impin1k = 3;
		} else if (value.equals(COUNTS)) {
			impin1e = 6;
			impin1k = 0;
		} else if (value.equals(GAL_100)) {
			impin1e = 7;
			impin1k = 0;
		} else if (value.equals(GAL_10)) {
			impin1e = 7;
			impin1k = 1;
		} else if (value.equals(GAL_0_NKS)) {
			impin1e = 7;
			impin1k = 2;
		} else if (value.equals(GAL_1_NKS)) {
			impin1e = 7;
			impin1k = 3;
		} else {
			throw new ParameterUnknownValueException(value);
		}
		// Each register object is fetched, changed in place with setTypeC and passed back through
		// its setter, with the unit code written before the digit count.
		HexString impin1eHex = ramData.getIMPIN1E();
		HexString impin1kHex = ramData.getIMPIN1K();
		impin1eHex.setTypeC(impin1e);
		impin1kHex.setTypeC(impin1k);
		ramData.setIMPIN1E(impin1eHex);
		ramData.setIMPIN1K(impin1kHex);
	}

	/**
	 * Rebuilds the parameter on every read: the selection list, the active flag, the current
	 * selection and the read-only flag.
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_1_MODE)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			ISingleSelectionParameterValue<SelectableDimensionUnit> value) {
		// The list is cleared first because the same value object may be passed in again; without
		// this, each read would append another 26 entries.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(KWH_0_NKS);
		value.getPossibleValues().add(GJ_0_NKS);
		value.getPossibleValues().add(GJ_1_NKS);
		value.getPossibleValues().add(GJ_2_NKS);
		value.getPossibleValues().add(GJ_3_NKS);
		value.getPossibleValues().add(MBTU_0_NKS);
		value.getPossibleValues().add(MBTU_1_NKS);
		value.getPossibleValues().add(MBTU_2_NKS);
		value.getPossibleValues().add(MBTU_3_NKS);
		value.getPossibleValues().add(GCAL_0_NKS);
		value.getPossibleValues().add(GCAL_1_NKS);
		value.getPossibleValues().add(GCAL_2_NKS);
		value.getPossibleValues().add(GCAL_3_NKS);
		value.getPossibleValues().add(MWH_0_NKS);
		value.getPossibleValues().add(MWH_1_NKS);
		value.getPossibleValues().add(MWH_2_NKS);
		value.getPossibleValues().add(MWH_3_NKS);
		value.getPossibleValues().add(M3_0_NKS);
		value.getPossibleValues().add(M3_1_NKS);
		value.getPossibleValues().add(M3_2_NKS);
		value.getPossibleValues().add(M3_3_NKS);
		value.getPossibleValues().add(GAL_100);
		value.getPossibleValues().add(GAL_10);
		value.getPossibleValues().add(GAL_0_NKS);
		value.getPossibleValues().add(GAL_1_NKS);
		// COUNTS comes last even though its unit code 6 lies between the cubic-metre and gallon
		// codes, so list order does not follow register codes.
		value.getPossibleValues().add(COUNTS);
		value.setValid(true);
		// The selection is read only while the flag register reads true as type D. Otherwise the
		// parameter is marked inactive and its earlier selection is left as it was. getRawValue
		// can throw here if the registers hold an unknown combination.
		if (ramData.getLDHOFF().getTypeD()) {
			value.setActive(true);
			value.setSelection(getRawValue());
		} else {
			value.setActive(false);
		}
		// Editing is blocked only when the getPLEV and getIMPIN1PL registers both read 1; any
		// other pair leaves the parameter writable, and valid is set to true in every case.
		boolean readonly = ramData.getPLEV().getTypeC(false).intValue() == 1 &&
				ramData.getIMPIN1PL().getTypeC(false).intValue() == 1;
		value.setReadOnly(readonly);
		return value;
	}


}
