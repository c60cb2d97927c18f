/*
 * Maps the pulse-input-2 mode parameter between a pair of numeric fields in the device RAM data
 * and a fixed set of SelectableDimensionUnit constants covering energy, volume and plain counts.
 * The raw getter reads both fields, combines them into one two-digit code, and a switch turns that
 * code into a constant. The raw setter goes the other way, writing the field pair for a given
 * constant. getValue fills a single-selection parameter with every allowed constant, selects the
 * one the getter decodes, and locks it when two further RAM fields both read 1. The getter and
 * setter tables must stay in step so that a written constant reads back as itself.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.Units;

public final class ContextPulseIn2Mode {


	/**
	 * Each constant below is shared by the getter, the setter and the option list, and the setter
	 * matches by reference, so these exact instances are the only values the parameter accepts.
	 * Within a family the constructor calls differ only in the last argument, which runs 0, -1,
	 * -2, -3 as the second RAM field goes from 0 to 3.
	 */
	private static final SelectableDimensionUnit KWH_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
			Units.WATT.multiply(Units.HOUR), 3, 0);
	private static final SelectableDimensionUnit GJ_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, Units.JOULE, 9, 0);

	private static final SelectableDimensionUnit GJ_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, Units.JOULE, 9, -1);
	private static final SelectableDimensionUnit GJ_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, Units.JOULE, 9, -2);
	private static final SelectableDimensionUnit GJ_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, Units.JOULE, 9, -3);

	private static final SelectableDimensionUnit MBTU_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.BTU, 6, 0);

	private static final SelectableDimensionUnit MBTU_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.BTU, 6, -1);

	private static final SelectableDimensionUnit MBTU_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.BTU, 6, -2);

	private static final SelectableDimensionUnit MBTU_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.BTU, 6, -3);

	private static final SelectableDimensionUnit GCAL_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.CALORIE, 9, 0);

	private static final SelectableDimensionUnit GCAL_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -1);

	private static final SelectableDimensionUnit GCAL_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -2);

	private static final SelectableDimensionUnit GCAL_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -3);

	private static final SelectableDimensionUnit MWH_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
			Units.WATT.multiply(Units.HOUR), 6, 0);

	private static final SelectableDimensionUnit MWH_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
			Units.WATT.multiply(Units.HOUR), 6, -1);

	private static final SelectableDimensionUnit MWH_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
			Units.WATT.multiply(Units.HOUR), 6, -2);

	private static final SelectableDimensionUnit MWH_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
			Units.WATT.multiply(Units.HOUR), 6, -3);

	private static final SelectableDimensionUnit M3_0_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, Units.CUBIC_METRE, 0, 0);

	private static final SelectableDimensionUnit M3_1_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -1);

	private static final SelectableDimensionUnit M3_2_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -2);

	private static final SelectableDimensionUnit M3_3_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -3);

	/**
	 * The gallon family breaks that pattern: second-field values 0, 1, 2, 3 pair with last
	 * arguments 2, 1, 0, -1, as cases 70 to 73 and the matching setter branches show.
	 */
	private static final SelectableDimensionUnit GAL_100 = new SelectableDimensionUnit(EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 2);

	private static final SelectableDimensionUnit GAL_10 = new SelectableDimensionUnit(EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 1);

	private static final SelectableDimensionUnit GAL_0_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 0);

	private static final SelectableDimensionUnit GAL_1_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, -1);

	/**
	 * COUNTS is the only entry with first-field value 6, and it has a single variant, code 60.
	 */
	private static final SelectableDimensionUnit COUNTS = new SelectableDimensionUnit(EnumDescription.CUMULATION_COUNTER,
			AbstractUnit.ONE, 0, 0);

	/**
	 * Every method dereferences this without a null check, so it must be set before any parameter
	 * access.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Decodes the current RAM field pair into one of the constants; getValue calls it directly to
	 * choose the selection.
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_2_MODE)
	private SelectableDimensionUnit getRawValue() {

		final int unit = ramData.getIMPIN2E().getTypeC(false).intValue();
		final int nks = ramData.getIMPIN2K().getTypeC(false).intValue();

		// Packs the two fields into one decimal code, with the first field as tens and the second
		// as units. For example, first field 4 and second field 2 give 42, which selects
		// MWH_2_NKS.
		final int temp = unit * 10 + nks;

		// Only the 26 codes listed here are recognised; combinations with no case, such as 14, 61
		// or 80, fall through to the default.
		switch (temp) {
		case 0:
			return KWH_0_NKS;
		case 10:
			return GJ_0_NKS;
		case 11:
			return GJ_1_NKS;
		case 12:
			return GJ_2_NKS;
		case 13:
			return GJ_3_NKS;
		case 20:
			return MBTU_0_NKS;
		case 21:
			return MBTU_1_NKS;
		case 22:
			return MBTU_2_NKS;
		case 23:
			return MBTU_3_NKS;
		case 30:
			return GCAL_0_NKS;
		case 31:
			return GCAL_1_NKS;
		case 32:
			return GCAL_2_NKS;
		case 33:
			return GCAL_3_NKS;
		case 40:
			return MWH_0_NKS;
		case 41:
			return MWH_1_NKS;
		case 42:
			return MWH_2_NKS;
		case 43:
			return MWH_3_NKS;
		case 50:
			return M3_0_NKS;
		case 51:
			return M3_1_NKS;
		case 52:
			return M3_2_NKS;
		case 53:
			return M3_3_NKS;
		case 60:
			return COUNTS;
		case 70:
			return GAL_100;
		case 71:
			return GAL_10;
		case 72:
			return GAL_0_NKS;
		case 73:
			return GAL_1_NKS;
		// The exception carries the packed code rather than the two separate fields, so a pair of
		// 1 and 4 is reported as 14.
		default:
			throw new ParameterUnknownValueException(new Object[] { temp });
		}
	}

	/**
	 * Writes the first field, then the second, each as a one-element HexString. Every branch
	 * writes values that the getter packs back into the same constant; for example, GAL_0_NKS
	 * writes 7 and 2, which read back as 72.
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_2_MODE)
	private void setRawValue(final SelectableDimensionUnit value) {

		// The comparison uses ==, so an equal but separate SelectableDimensionUnit instance, or
		// null, matches no branch and reaches the final else.
		if (value == KWH_0_NKS) {
			ramData.setIMPIN2E(new HexString(new int[] { 0 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == GJ_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 1 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == GJ_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 1 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == GJ_2_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 1 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == GJ_3_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 1 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else if (value == MBTU_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 2 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == MBTU_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 2 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == MBTU_2_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 2 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == MBTU_3_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 2 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else if (value == GCAL_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 3 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == GCAL_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 3 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == GCAL_2_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 3 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == GCAL_3_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 3 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else if (value == MWH_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 4 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == MWH_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 4 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == MWH_2_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 4 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == MWH_3_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 4 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else if (value == M3_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 5 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == M3_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 5 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == M3_2_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 5 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == M3_3_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 5 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else if (value == COUNTS) {

			ramData.setIMPIN2E(new HexString(new int[] { 6 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == GAL_100) {

			ramData.setIMPIN2E(new HexString(new int[] { 7 }));
			ramData.setIMPIN2K(new HexString(new int[] { 0 }));

		} else if (value == GAL_10) {

			ramData.setIMPIN2E(new HexString(new int[] { 7 }));
			ramData.setIMPIN2K(new HexString(new int[] { 1 }));

		} else if (value == GAL_0_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 7 }));
			ramData.setIMPIN2K(new HexString(new int[] { 2 }));

		} else if (value == GAL_1_NKS) {

			ramData.setIMPIN2E(new HexString(new int[] { 7 }));
			ramData.setIMPIN2K(new HexString(new int[] { 3 }));

		} else {
			throw new ParameterUnknownValueException(new Object[] { value });
		}
	}

	/**
	 * Rebuilds the option list on the caller's object each time; clearing it first means repeated
	 * calls never duplicate or keep stale entries.
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_2_MODE)
	public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			final ISingleSelectionParameterValue<SelectableDimensionUnit> value) {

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
		// The gallon entries come before COUNTS here although COUNTS has the lower code, so the
		// list order differs from the switch order. Each of the 26 constants appears exactly once.
		value.getPossibleValues().add(GAL_100);
		value.getPossibleValues().add(GAL_10);
		value.getPossibleValues().add(GAL_0_NKS);
		value.getPossibleValues().add(GAL_1_NKS);
		value.getPossibleValues().add(COUNTS);

		// Read-only is reset first so that an object reused from an earlier locked call becomes
		// editable again unless the check below locks it.
		value.setReadOnly(false);
		// getRawValue can throw for an unrecognised field pair. In that case the method exits with
		// the option list already rebuilt but without a selection set or the lock applied.
		value.setSelection(getRawValue());

		// Both fields must read exactly 1 to lock the parameter; any other value in either, such
		// as 1 and 0, leaves it editable.
		if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getIMPIN2PL().getTypeC(false).intValue() == 1) {
			value.setReadOnly(true);
		}

		// Returns the same object that was passed in, now changed.
		return value;
	}
}
