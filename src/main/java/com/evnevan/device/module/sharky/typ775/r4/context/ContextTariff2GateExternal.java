/*
 * Maps the tariff 2 gate register TASW2 to one of four pulse-input selections, in both directions,
 * when gate mode TAGM2 is 7. getValue fills the four choices, marks the parameter active and reads
 * the current selection through getRawValue only in mode 7; in any other mode it marks the
 * parameter inactive. setRawValue writes the chosen record back as a single byte from 0 to 3. In
 * any mode the parameter becomes read-only when PLEV and TA2PL both read 1.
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

/**
 * @brief Gate: Input Selection for switch-on and switch-off signals
 * 
 */
public final class ContextTariff2GateExternal {

	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;
		// Only the two low bits of TASW2 are decoded below, so higher bits do not change the
		// result; for example 0x06 gives 6 & 3 = 2, which is PULSEIN_2_LOW.
		int temp = ramData.getTASW2().getTypeB(false).intValue();
		int mode = ramData.getTAGM2().getTypeC(false).intValue();
		// Outside mode 7 TASW2 is not decoded as an input selection, so this getter throws;
		// getValue calls it only after checking for mode 7.
		if (mode != 7) {
			throw new ParameterUnknownValueException(mode, temp);
		}
		switch (temp & 3) {
		case 0:
			value = SharkySelectableDataRecordsList.PULSEIN_1_LOW;
			break;
		case 1:
			value = SharkySelectableDataRecordsList.PULSEIN_1_HIGH;
			break;
		case 2:
			value = SharkySelectableDataRecordsList.PULSEIN_2_LOW;
			break;
		case 3:
			value = SharkySelectableDataRecordsList.PULSEIN_2_HIGH;
			break;
		default:
			throw new ParameterUnknownValueException(mode, temp);
		}
		return value;

	}

	@Annotations.RawSetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
	private void setRawValue(SelectableDataRecord value) {
		// Records are compared by reference against the four list constants. Each one is written
		// as the byte that getRawValue decodes back to the same record, so a write followed by a
		// read returns the same selection.
		if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
			ramData.setTASW2(new HexString(new int[] { 0x00 }));
		}
		else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
			ramData.setTASW2(new HexString(new int[] { 0x01 }));
		}
		else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
			ramData.setTASW2(new HexString(new int[] { 0x02 }));
		}
		else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
			ramData.setTASW2(new HexString(new int[] { 0x03 }));
		}
		else {
			throw new ParameterUnknownValueException(value);
		}		
	}
	
	/**
	 * Reads the Tariff2Gate Selection Input Parameter and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
		int temp = ramData.getTAGM2().getTypeC(false).intValue();
		if (temp == 7) {
			// Clearing first keeps repeated calls on the same parameter object from adding the
			// four choices twice.
			parameterValue.getPossibleValues().clear();		
			parameterValue.getPossibleValues().add(
					SharkySelectableDataRecordsList.PULSEIN_1_LOW);
			parameterValue.getPossibleValues().add(
					SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
			parameterValue.getPossibleValues().add(
					SharkySelectableDataRecordsList.PULSEIN_2_LOW);
			parameterValue.getPossibleValues().add(
					SharkySelectableDataRecordsList.PULSEIN_2_HIGH);
			parameterValue.setActive(true);
			parameterValue.setSelection(getRawValue());		
		}
		else {
			parameterValue.setActive(false);
		}		
		// Reset before the lock check so that a reused parameter object does not keep an earlier
		// read-only state.
		parameterValue.setReadOnly(false);
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1)
				&& (ramData.getTA2PL().getTypeC(false).intValue() == 1)) {
			parameterValue.setReadOnly(true);
		}
		return parameterValue;
	}

}
