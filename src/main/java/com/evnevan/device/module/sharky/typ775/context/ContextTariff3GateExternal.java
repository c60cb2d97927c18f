/*
 * Turns the low two bits of TASW3 into one of four pulse-input level choices, valid only while the
 * tariff 3 gate mode in TAGM3 is 7. getValue fills the four choices and the selection in that
 * mode, and otherwise only marks the parameter inactive. setRawValue writes codes 0–3 back to
 * TASW3. Read-only follows PLEV and TA3PL both being 1.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextTariff3GateExternal {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * @return raw value as SelectableDataRecord object
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_GATEEXTERNAL)
	private SelectableDataRecord getRawValue() {
		// TASW3 is read with getTypeB while the gate mode uses getTypeC.
		final int tasw3 = ramData.getTASW3().getTypeB(false).intValue();
		final int gatemode = ramData.getTAGM3().getTypeC(false).intValue();
		final SelectableDataRecord value;

		// In any other gate mode TASW3 is not read as a pulse-input choice, so the getter throws
		// with both values.
		if (gatemode != 7) {
			throw new ParameterUnknownValueException(gatemode, tasw3);
		}

		// Only bits 0 and 1 count; for example tasw3 = 6 gives 6 & 3 = 2, PULSEIN_2_LOW. The
		// result is always 0–3, so the default case is never reached.
		switch (tasw3 & 3) {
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
			throw new ParameterUnknownValueException(gatemode, tasw3);
		}
		return value;
	}

	/**
	 * @param record as SelectableDataRecord object to set
	 * 
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_3_GATEEXTERNAL)
	private void setRawValue(final SelectableDataRecord record) {
		// The setter replaces TASW3 with just 0–3 and does not check the gate mode; records are
		// matched by identity.
		if (record == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
			ramData.setTASW3(new HexString(new int[] { 0 }));
		} else if (record == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
			ramData.setTASW3(new HexString(new int[] { 1 }));
		} else if (record == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
			ramData.setTASW3(new HexString(new int[] { 2 }));
		} else if (record == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
			ramData.setTASW3(new HexString(new int[] { 3 }));
		} else {
			throw new ParameterUnknownValueException(record);
		}
	}

	/**
	 * @param value as IParameterValue object under which the value should be
	 *            persisted
	 * @return populated IParameterValue object
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_GATEEXTERNAL)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
		final int temp = ramData.getTAGM3().getTypeC(false).intValue();
		// Outside mode 7 the possible values are left as they were and only the active flag
		// changes.
		if (temp == 7) {
			value.getPossibleValues().clear();

			value.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
			value.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
			value.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
			value.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);

			value.setActive(true);
			// TAGM3 was just read as 7, so getRawValue passes its gate-mode guard.
			value.setSelection(getRawValue());
		} else {
			value.setActive(false);
		}

		// Reset to writable first so an earlier read-only flag does not carry over.
		value.setReadOnly(false);

		if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA3PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		}

		return value;
	}

}
