/*
 * Maps the low two bits of TASW3 to one of four pulse input level records for tariff 3, used only
 * when gate mode TAGM3 is 7. getValue fills the four choices and reads the selection only in that
 * mode and otherwise marks the parameter inactive, so getRawValue, which throws for any other gate
 * mode, is not reached from it. Read-only follows the 3-level protection flags.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff3GateExternal {
	// RAM data inject
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(value = EnumParameters.TARIFF_3_GATEEXTERNAL)
	private SelectableDataRecord getRawValue() {
		int temp = ramData.getTASW3().getTypeB(false).intValue();
		int tagm3 = ramData.getTAGM3().getTypeC(false).intValue();
		// Both the gate mode and the raw byte go into the exception for any mode other than 7.
		if (tagm3 != 0x07) {
			throw new ParameterUnknownValueException(tagm3, temp);
		}

		// Higher bits are ignored: a raw byte of 0x06 masks to 2 and reads as pulse input 2 low;
		// the mask limits the value to 0 through 3, which the four cases cover.
		switch (temp & 0x03) {
		case 0x00: // pulse input 1 low
			return SharkySelectableDataRecordsList.PULSEIN_1_LOW;
		case 0x01: // pulse input 1 high
			return SharkySelectableDataRecordsList.PULSEIN_1_HIGH;
		case 0x02: // pulse input 2 low
			return SharkySelectableDataRecordsList.PULSEIN_2_LOW;
		case 0x03: // pulse input 2 high
			return SharkySelectableDataRecordsList.PULSEIN_2_HIGH;
		default:
			throw new ParameterUnknownValueException(tagm3, temp);
		}
	}

	@Annotations.RawSetter(value = EnumParameters.TARIFF_3_GATEEXTERNAL)
	private void setRawValue(SelectableDataRecord value) {
		// Each choice is written as a whole byte, so any bits of TASW3 above the low two become
		// zero.
		if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
			ramData.setTASW3(new HexString(new int[] { 0x00 }));
		} else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
			ramData.setTASW3(new HexString(new int[] { 0x01 }));
		} else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
			ramData.setTASW3(new HexString(new int[] { 0x02 }));
		} else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
			ramData.setTASW3(new HexString(new int[] { 0x03 }));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.ParameterGetter(value = EnumParameters.TARIFF_3_GATEEXTERNAL)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> param) {
		int tagm3 = ramData.getTAGM3().getTypeC(false).intValue();
		if (tagm3 == 0x07) {
			// The list is cleared first so repeated calls do not add the four choices twice.
			param.getPossibleValues().clear();
			param.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
			param.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
			param.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
			param.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);
			param.setActive(true);
			param.setSelection(getRawValue());
		} else {
			param.setActive(false);
		}

		// Read-only is reset here and set again below only when PLEV and TA3PL are both 1, whether
		// or not the parameter is active.
		param.setReadOnly(false);

		// Readonly if 3-level protection
		boolean readOnly = ((ramData.getPLEV().getTypeC(false).intValue() == 1)
				&& (ramData.getTA3PL().getTypeC(false).intValue() == 1));

		if (readOnly) {
			param.setReadOnly(true);
		}
		return param;
	}
}
