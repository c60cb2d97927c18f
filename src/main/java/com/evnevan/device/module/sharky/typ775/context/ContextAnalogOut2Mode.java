/*
 * Maps the second analog output's source code in ANSRC2 to and from a selection record. The codes
 * are 0 for temperature difference, 1 for cold, 2 for hot, 4 for power, 5 for flow rate and 15 for
 * off. getValue offers all six choices and selects the one that matches the current RAM value.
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

public final class ContextAnalogOut2Mode {

	@Annotations.DeviceInject
	private IRamData ramData;
	 
	@Annotations.ParameterGetter(EnumParameters.ANALOGOUT_2_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord> getValue(ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
		// The list is cleared first, so repeated calls on the same parameter object do not stack
		// duplicate entries; the six entries are exactly the records the setter accepts.
		parameterValue.getPossibleValues().clear();
 
		parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE);
		parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_COLD);
		parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_HOT);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.POWER);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.FLOWRATE);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.OFF);
		

		parameterValue.setSelection(getRawValue());
		return parameterValue;
	}
	
	@Annotations.RawGetter(EnumParameters.ANALOGOUT_2_MODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;
		int temp = ramData.getANSRC2().getTypeC(false).intValue();
		// Any code other than 0, 1, 2, 4 or 5, including 3 and 15, is shown as OFF rather than
		// rejected, so this read never throws.
		switch (temp) {
		case 0: value =	SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE; break;
		case 1: value =	SharkySelectableDataRecordsList.TEMPERATURE_COLD; break;
		case 2: value =	SharkySelectableDataRecordsList.TEMPERATURE_HOT; break;
		case 4: value =	SelectableDataRecordsList.POWER;break;
		case 5:	value =	SelectableDataRecordsList.FLOWRATE; break;
		default: value = SelectableDataRecordsList.OFF;
		}
		return value;
	}
	
	@Annotations.RawSetter(EnumParameters.ANALOGOUT_2_MODE)
	private void setRawValue(SelectableDataRecord record) {
		SelectableDataRecord value = record;
		// Records are compared by identity, so only the shared constants match; each one is
		// written as a one-element HexString.
		if (value == SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE) {
			ramData.setANSRC2(new HexString(new int[] { 0 }));
		} else if (value == SharkySelectableDataRecordsList.TEMPERATURE_COLD) {
			ramData.setANSRC2(new HexString(new int[] { 1 }));
		} else if (value == SharkySelectableDataRecordsList.TEMPERATURE_HOT) {
			ramData.setANSRC2(new HexString(new int[] { 2 }));		
		} else if (value == SelectableDataRecordsList.POWER) {
			ramData.setANSRC2(new HexString(new int[] { 4 }));
		} else if (value == SelectableDataRecordsList.FLOWRATE) {
			ramData.setANSRC2(new HexString(new int[] { 5 }));
		} else if (value == SelectableDataRecordsList.OFF) {
			// OFF is stored as 15, which the getter reads back through its default branch.
			ramData.setANSRC2(new HexString(new int[] { 15 }));
		} else {
			// Any other record, including null, is refused and ANSRC2 is left unchanged.
			throw new ParameterUnknownValueException((Object) value);
		}
	}

}
