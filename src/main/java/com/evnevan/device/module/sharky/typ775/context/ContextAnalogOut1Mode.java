/*
 * Presents the source of the first analog output as a single selection over the ANSRC1 code. The
 * codes are the ones that choose scaling and unit for the 20 mA value: 0 temperature difference, 1
 * cold, 2 hot, 4 power, 5 flow, and 15 written for off. getValue rebuilds the six options and
 * selects the decoded one. The raw getter and setter translate between codes and record constants.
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


public final class ContextAnalogOut1Mode {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParameterGetter(value = EnumParameters.ANALOGOUT_1_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> recentValue) {
		ISingleSelectionParameterValue<SelectableDataRecord> value = recentValue;

		// Cleared first, so repeated calls do not add duplicate options.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_COLD);
		value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_HOT);
		value.getPossibleValues().add(SelectableDataRecordsList.POWER);
		value.getPossibleValues().add(SelectableDataRecordsList.FLOWRATE);
		value.getPossibleValues().add(SelectableDataRecordsList.OFF);

		// The selection is set on every call and the parameter is never made inactive, because
		// every code decodes to some option.
		value.setSelection(getRawValue());

		return value;
	}


	@Annotations.RawGetter(value = EnumParameters.ANALOGOUT_1_MODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value = null;
		int temp = 0;

		temp = ramData.getANSRC1().getTypeC(false).intValue();
		switch (temp) {
		case 0:
			value = SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE;
			break;
		case 1:
			value = SharkySelectableDataRecordsList.TEMPERATURE_COLD;
			break;
		case 2:
			value = SharkySelectableDataRecordsList.TEMPERATURE_HOT;
			break;
		case 4:
			value = SelectableDataRecordsList.POWER;
			break;
		case 5:
			value = SelectableDataRecordsList.FLOWRATE;
			break;
		// Code 3 and anything above 5 read as OFF, so decoding never throws.
		default:
			value = SelectableDataRecordsList.OFF;
			break;
		}

		return value;
	}

	@Annotations.RawSetter(value = EnumParameters.ANALOGOUT_1_MODE)
	private void setRawValue(SelectableDataRecord value) {

		// Matching is by reference against the shared record constants, so any object that is not
		// one of them throws.
		if (value == SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE) {
			ramData.setANSRC1(new HexString(new int[] {0}));
		} else if (value == SharkySelectableDataRecordsList.TEMPERATURE_COLD) {
			ramData.setANSRC1(new HexString(new int[] {1}));
		} else if (value == SharkySelectableDataRecordsList.TEMPERATURE_HOT) {
			ramData.setANSRC1(new HexString(new int[] {2}));
		} else if (value == SelectableDataRecordsList.POWER) {
			ramData.setANSRC1(new HexString(new int[] {4}));
		} else if (value == SelectableDataRecordsList.FLOWRATE) {
			ramData.setANSRC1(new HexString(new int[] {5}));
		} else if (value == SelectableDataRecordsList.OFF) {
			// OFF is written as 15. The read path decodes 15 back to OFF through its default case,
			// and the 20 mA context leaves that code inactive.
			ramData.setANSRC1(new HexString(new int[] {15}));
		} else {
			// A null value also lands here.
			throw new ParameterUnknownValueException(value);
		}

	}

}
