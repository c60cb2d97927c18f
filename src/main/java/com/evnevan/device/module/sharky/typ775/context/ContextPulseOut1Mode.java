/*
 * Maps the source of pulse output 1, held in the device's PULSSRC1 field, to and from a selectable
 * data record. getValue rebuilds the list of offered choices, then selects whatever getRawValue
 * decodes from PULSSRC1. setRawValue encodes a chosen record back into a one-entry PULSSRC1 value.
 * Both directions share one code table, except that codes 7 and 17 both read as OFF while OFF is
 * written as 7. A code or record outside the table raises ParameterUnknownValueException.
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

public final class ContextPulseOut1Mode {

	/**
	 * Device memory accessor; PULSSRC1 is the only field this class reads or writes through it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Clears and refills the possible values on each call, so repeated calls don't pile up
	 * duplicates. The list order, with OFF last, is the order in which the choices are offered. It
	 * differs from the numeric code order used by the raw getter and setter.
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			final ISingleSelectionParameterValue<SelectableDataRecord> value) {

		value.getPossibleValues().clear();
		value.getPossibleValues().add(SelectableDataRecordsList.ENERGY);
		value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_1);
		value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_2);
		value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_3);
		value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_4);
		value.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
		value.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);

		// The Sharky-specific records, stored on the device as codes 8 to 16, follow the common
		// ones.
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_ENERGY);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_VOLUME);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L1);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L2);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L1_L2);

		// OFF is added once, although two device codes decode to it.
		value.getPossibleValues().add(SelectableDataRecordsList.OFF);

		// The selection comes from the live device value, so an unknown PULSSRC1 code makes
		// getValue throw after the list has been refilled but before anything is returned.
		value.setSelection(getRawValue());

		return value;
	}

	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_MODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;
		final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
		switch (temp) {
		case 0:
			value = SelectableDataRecordsList.ENERGY;
			break;
		case 1:
			value = SelectableDataRecordsList.TARIFF_1;
			break;
		case 2:
			value = SelectableDataRecordsList.TARIFF_2;
			break;
		case 3:
			value = SelectableDataRecordsList.TARIFF_3;
			break;
		case 4:
			value = SelectableDataRecordsList.TARIFF_4;
			break;
		case 5:
			value = SelectableDataRecordsList.VOLUME;
			break;
		case 6:
			value = SelectableDataRecordsList.VOLUME_REVERSE;
			break;
		// Codes 7 and 17 both read as OFF. Writing OFF stores 7, so a device holding 17 ends up
		// holding 7 once OFF is set again.
		case 7:
			value = SelectableDataRecordsList.OFF;
			break;
		case 8:
			value = SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED;
			break;
		case 9:
			value = SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED;
			break;
		case 10:
			value = SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED;
			break;
		case 11:
			value = SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED;
			break;
		case 12:
			value = SharkySelectableDataRecordsList.ERRORS_ENERGY;
			break;
		case 13:
			value = SharkySelectableDataRecordsList.ERRORS_VOLUME;
			break;
		case 14:
			value = SharkySelectableDataRecordsList.ERRORS_L1;
			break;
		case 15:
			value = SharkySelectableDataRecordsList.ERRORS_L2;
			break;
		case 16:
			value = SharkySelectableDataRecordsList.ERRORS_L1_L2;
			break;
		case 17:
			value = SelectableDataRecordsList.OFF;
			break;
		// Negative codes and codes above 17 are rejected rather than mapped to a default.
		default:
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	/**
	 * Compares by identity with the shared record constants, so newValue must be one of those
	 * instances. A separate object that merely looks the same, or null, falls through to the
	 * exception.
	 */
	@Annotations.RawSetter(EnumParameters.PULSEOUT_1_MODE)
	private void setRawValue(final SelectableDataRecord newValue) {

		if (newValue == SelectableDataRecordsList.ENERGY) {
			// Each branch writes a single-entry HexString holding the code; for example,
			// VOLUME_REVERSE becomes {6}.
			ramData.setPULSSRC1(new HexString(new int[] { 0 }));
		} else if (newValue == SelectableDataRecordsList.TARIFF_1) {
			ramData.setPULSSRC1(new HexString(new int[] { 1 }));
		} else if (newValue == SelectableDataRecordsList.TARIFF_2) {
			ramData.setPULSSRC1(new HexString(new int[] { 2 }));
		} else if (newValue == SelectableDataRecordsList.TARIFF_3) {
			ramData.setPULSSRC1(new HexString(new int[] { 3 }));
		} else if (newValue == SelectableDataRecordsList.TARIFF_4) {
			ramData.setPULSSRC1(new HexString(new int[] { 4 }));
		} else if (newValue == SelectableDataRecordsList.VOLUME) {
			ramData.setPULSSRC1(new HexString(new int[] { 5 }));
		} else if (newValue == SelectableDataRecordsList.VOLUME_REVERSE) {
			ramData.setPULSSRC1(new HexString(new int[] { 6 }));
		} else if (newValue == SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED) {
			ramData.setPULSSRC1(new HexString(new int[] { 8 }));
		} else if (newValue == SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED) {
			ramData.setPULSSRC1(new HexString(new int[] { 9 }));
		} else if (newValue == SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED) {
			ramData.setPULSSRC1(new HexString(new int[] { 10 }));
		} else if (newValue == SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED) {
			ramData.setPULSSRC1(new HexString(new int[] { 11 }));
		} else if (newValue == SharkySelectableDataRecordsList.ERRORS_ENERGY) {
			ramData.setPULSSRC1(new HexString(new int[] { 12 }));
		} else if (newValue == SharkySelectableDataRecordsList.ERRORS_VOLUME) {
			ramData.setPULSSRC1(new HexString(new int[] { 13 }));
		} else if (newValue == SharkySelectableDataRecordsList.ERRORS_L1) {
			ramData.setPULSSRC1(new HexString(new int[] { 14 }));
		} else if (newValue == SharkySelectableDataRecordsList.ERRORS_L2) {
			ramData.setPULSSRC1(new HexString(new int[] { 15 }));
		} else if (newValue == SharkySelectableDataRecordsList.ERRORS_L1_L2) {
			ramData.setPULSSRC1(new HexString(new int[] { 16 }));
		} else if (newValue == SelectableDataRecordsList.OFF) {
			ramData.setPULSSRC1(new HexString(new int[] { 7 }));
		} else {
			throw new ParameterUnknownValueException(newValue);
		}
	}

}
