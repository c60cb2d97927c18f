/*
 * Translates the tariff 3 count-mode code held in TACM3 to a selectable data record and back, and
 * builds the single-selection parameter for it. getRawValue and setRawValue share one table. It
 * maps codes 0–8, 12 and 14 to eleven records, and any other code or record throws
 * ParameterUnknownValueException. getValue starts from all eleven records and drops quadrant
 * options based on the count modes in ENAKCM, TACM1, TACM2 and TACM4. It then selects the current
 * TACM3 record and makes the parameter read-only when PLEV and TA3PL both read 1.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextTariff3CountMode {

	/**
	 * Device RAM access read by every method here; none of them checks it for null, so it must be
	 * injected before any call.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * @return raw value as SelectableDataRecord object
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_COUNTMODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;

		// Codes 9–11, 13 and anything above 14 have no case and reach the default; for example 12
		// gives VOLUME_FORWARD, 13 throws.
		final int temp = ramData.getTACM3().getTypeC(false).intValue();
		switch (temp) {
		/*   Bit 0 -3		*/
		case 0:
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
			break;
		case 1:
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
			break;
		case 2:
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
			break;
		case 3:
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
			break;
		case 4:
			value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
			break;
		case 5:
			value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
			break;
		case 6:
			value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
			break;
		case 7:
			value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
			break;
		case 8:
			value = SelectableDataRecordsList.TIME;
			break;
		case 12:
			value = SelectableDataRecordsList.VOLUME_FORWARD;
			break;
		case 14:
			value = SelectableDataRecordsList.VOLUME_REVERSE;
			break;
		default:
			// The exception carries the code that was read, so the caller sees which device value
			// was not recognised.
			throw new ParameterUnknownValueException(temp);
		}
		return value;
	}

	/**
	 * @param record as SelectableDataRecord object to set
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_3_COUNTMODE)
	private void setRawValue(final SelectableDataRecord record) {
		// Records are matched by identity (==), so only the shared constants match; a null or any
		// other object falls through to the exception. Each branch writes the same code the getter
		// maps back, so the two tables must be changed together.
		if (record == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 0 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 1 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
			ramData.setTACM3(new HexString(new int[] { 2 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
			ramData.setTACM3(new HexString(new int[] { 3 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 4 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 5 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
			ramData.setTACM3(new HexString(new int[] { 6 }));
		} else if (record == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
			ramData.setTACM3(new HexString(new int[] { 7 }));
		} else if (record == SelectableDataRecordsList.TIME) {
			ramData.setTACM3(new HexString(new int[] { 8 }));
		} else if (record == SelectableDataRecordsList.VOLUME_FORWARD) {
			ramData.setTACM3(new HexString(new int[] { 12 }));
		} else if (record == SelectableDataRecordsList.VOLUME_REVERSE) {
			ramData.setTACM3(new HexString(new int[] { 14 }));
		} else {
			throw new ParameterUnknownValueException(record);
		}
	}

	/**
	 * @param value as IParameterValue object under which the value should be
	 *            persisted
	 * @return populated IParameterValue object
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_COUNTMODE)
	@SuppressWarnings("unchecked")
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
		// A new list is built on each call in table order (codes 0–8, then 12, 14), so the
		// removals below never affect another call.
		final List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();

		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		posVal.add(SelectableDataRecordsList.TIME);
		posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
		posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

		// These four count-mode codes restrict which quadrant records tariff 3 may offer.
		final int countMode0 = ramData.getENAKCM().getTypeC(false).intValue();
		final int countMode1 = ramData.getTACM1().getTypeC(false).intValue();
		final int countMode2 = ramData.getTACM2().getTypeC(false).intValue();
		final int countMode4 = ramData.getTACM4().getTypeC(false).intValue();

		// If any of the four holds 0, 4 or 6, QUADRANT_3 is dropped; for example TACM1 = 4 removes
		// it.
		if ((countMode0 == 0) || (countMode1 == 0) || (countMode2 == 0) || (countMode4 == 0) || (countMode0 == 4) || (countMode1 == 4)
				|| (countMode2 == 4) || (countMode4 == 4) || (countMode0 == 6) || (countMode1 == 6) || (countMode2 == 6) || (countMode4 == 6)) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		}
		// If any of the four holds 1, 5 or 7, QUADRANT_2 is dropped.
		if ((countMode0 == 1) || (countMode1 == 1) || (countMode2 == 1) || (countMode4 == 1) || (countMode0 == 5) || (countMode1 == 5)
				|| (countMode2 == 5) || (countMode4 == 5) || (countMode0 == 7) || (countMode1 == 7) || (countMode2 == 7) || (countMode4 == 7)) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		}
		// A code of 2 in any of the four drops all three quadrant-4 records.
		if ((countMode0 == 2) || (countMode1 == 2) || (countMode2 == 2) || (countMode4 == 2)) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}
		// A code of 3 drops all three quadrant-1 records. The rules add up, and removing an absent
		// record does nothing. For example, TACM1 = 2 and TACM2 = 3 (the other two matching no
		// rule) leave QUADRANT_2, QUADRANT_3, TIME, VOLUME_FORWARD and VOLUME_REVERSE.
		if ((countMode0 == 3) || (countMode1 == 3) || (countMode2 == 3) || (countMode4 == 3)) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
		}

		// Clearing first replaces the caller's list instead of adding to whatever it held from an
		// earlier call.
		value.getPossibleValues().clear();
		value.getPossibleValues().addAll(posVal);

		// The selection comes from TACM3 as stored and throws for an unknown code after the
		// possible values are already replaced.
		value.setSelection(getRawValue());

		// Reset to writable first so a read-only flag from an earlier call does not stick; only
		// PLEV = 1 together with TA3PL = 1 locks it.
		value.setReadOnly(false);
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA3PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		}
		return value;
	}

}
