/*
 * Maps the tariff 3 count mode byte TACM3 to and from selectable data records and builds the list
 * of modes an editor may offer. The raw getter and setter are inverse tables over the same eleven
 * codes, and any other code or record raises ParameterUnknownValueException. getValue starts from
 * a base list and adds the forward and reverse quadrant energies when allowed. It then removes
 * entries that clash with the count modes read from ENAKCM, TACM1, TACM2 and TACM4, and finally
 * sets the current selection and the read-only state.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextTariff3CountMode {

	// RAM data inject
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(value = EnumParameters.TARIFF_3_COUNTMODE)
	private SelectableDataRecord getRawValue() {
		int temp = ramData.getTACM3().getTypeC(false).intValue();

		// Codes 0x09 to 0x0B, 0x0D and anything above 0x0E are not mapped and reach the default
		// branch.
		switch (temp) {
		case 0x00: // +W_Q1
			return SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
		case 0x01: // +W_Q4
			return SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
		case 0x02: // +W_Q2
			return SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
		case 0x03: // +W_Q3
			return SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
		case 0x04: // _W+_Q1
			return SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
		case 0x05: // _W+_Q4
			return SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
		case 0x06: // _W-_Q1
			return SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
		case 0x07: // _W-_Q4
			return SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
		case 0x08: // t
			return SelectableDataRecordsList.TIME;
		case 0x0C: // V+
			return SelectableDataRecordsList.VOLUME_FORWARD;
		case 0x0E: // V-
			return SelectableDataRecordsList.VOLUME_REVERSE;
		default:
			throw new ParameterUnknownValueException(temp);
		}
	}
	

	@Annotations.RawSetter(value = EnumParameters.TARIFF_3_COUNTMODE)
	private void setRawValue(SelectableDataRecord value) {
		// Records are matched by identity, so an equal but distinct record instance falls through
		// to the exception.
		if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 0x00 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 0x01 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
			ramData.setTACM3(new HexString(new int[] { 0x02 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
			ramData.setTACM3(new HexString(new int[] { 0x03 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 0x04 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 0x05 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 0x06 }));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 0x07 }));
		} else if (value == SelectableDataRecordsList.TIME) {
			ramData.setTACM3(new HexString(new int[] { 0x08 }));
		} else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
			ramData.setTACM3(new HexString(new int[] { 0x0C }));
		} else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
			ramData.setTACM3(new HexString(new int[] { 0x0E }));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.ParameterGetter(value = EnumParameters.TARIFF_3_COUNTMODE)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> param) {

		// +W_Q1, +W_Q4, +W_Q2, +W_Q3, t, V+, V-
		List<SelectableDataRecord> possibleValues = new ArrayList<SelectableDataRecord>();
		// These seven entries start every list; the four forward and reverse energies are added
		// only under the condition below.
		possibleValues.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
		possibleValues.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
		possibleValues.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		possibleValues.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		possibleValues.add(SelectableDataRecordsList.TIME);
		possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
		possibleValues.add(SelectableDataRecordsList.VOLUME_REVERSE);

		// The ENAKCM value is compared in the same way as TACM1, TACM2 and TACM4 in the filters
		// that follow.
		final int TAGM0 = ramData.getENAKCM().getTypeC(false).intValue();
		final int TACM1 = ramData.getTACM1().getTypeC(false).intValue();
		final int TACM2 = ramData.getTACM2().getTypeC(false).intValue();
		final int TACM3 = ramData.getTACM3().getTypeC(false).intValue();
		final int TACM4 = ramData.getTACM4().getTypeC(false).intValue();
		final int TAGM3 = ramData.getTAGM3().getTypeC(false).intValue();

		// Forward and reverse energies are offered unless TAGM3 is 3; when TAGM3 is 3 they are
		// offered only if TACM3 already holds one of codes 4 to 7.
		if ((TAGM3 != 3) || ((TACM3 >= 4) && (TACM3 <= 7))) {
			// _W+, _W-
			possibleValues.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			possibleValues.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			possibleValues.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
			possibleValues.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}

		// Remove +W_Q3 if another tariff counts in Q1
		if ((TAGM0 == 0) || (TACM1 == 0) || (TACM2 == 0) || (TACM4 == 0) || (TAGM0 == 4) || (TACM1 == 4)
				|| (TACM2 == 4) || (TACM4 == 4) || (TAGM0 == 6) || (TACM1 == 6) || (TACM2 == 6)
				|| (TACM4 == 6)) {
			// Codes 0, 4 and 6 all count in Q1 per the raw table, so any of them on another tariff
			// removes +W_Q3; removing an absent element leaves the list unchanged.
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		}

		// Remove +W_Q2 if another tariff counts in Q4
		if ((TAGM0 == 1) || (TACM1 == 1) || (TACM2 == 1) || (TACM4 == 1) || (TAGM0 == 5) || (TACM1 == 5)
				|| (TACM2 == 5) || (TACM4 == 5) || (TAGM0 == 7) || (TACM1 == 7) || (TACM2 == 7)
				|| (TACM4 == 7)) {
			// Likewise codes 1, 5 and 7 are the Q4 modes; for example TACM2 = 5 removes +W_Q2
			// here.
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		}

		// Remove Q4 energies if another tariff counts +W_Q2
		if ((TAGM0 == 2) || (TACM1 == 2) || (TACM2 == 2) || (TACM4 == 2)) {
			// Only code 2 triggers this, removing every Q4 variant, including the forward and
			// reverse ones if they were added.
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}

		// Remove Q1 energies if another tariff counts +W_Q3
		if ((TAGM0 == 3) || (TACM1 == 3) || (TACM2 == 3) || (TACM4 == 3)) {
			// Example: with TACM4 = 3 and the other tariffs on codes no rule matches, only this
			// rule fires, leaving +W_Q4, +W_Q2, +W_Q3, t, V+, V- and, if added, _W+_Q4 and _W-_Q4.
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			possibleValues.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
		}

		// The supplied list is replaced rather than merged, so entries from an earlier call do not
		// linger.
		param.getPossibleValues().clear();
		param.getPossibleValues().addAll(possibleValues);
		// getRawValue throws for an unmapped TACM3 code, so the parameter is returned only when
		// the stored code is known.
		param.setSelection(getRawValue());
				
		// Readonly if 3-level protection
		boolean readOnly = ((ramData.getPLEV().getTypeC(false).intValue() == 1)
				&& (ramData.getTA3PL().getTypeC(false).intValue() == 1))||((TAGM3 == 3) && (TACM3 >= 4) && (TACM3 <=7));
		// Besides 3-level protection, gate mode 3 combined with a forward or reverse count mode
		// (codes 4 to 7) also locks the field.
		param.setReadOnly(readOnly);

		return param;
	}
}
