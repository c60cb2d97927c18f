/*
 * Maps the averaging mode in TMVOLUME to and from a selection record: 0 is time, 1 is forward
 * volume, 2 is reverse volume and 3 is volume. getValue offers these four choices and selects the
 * one read from RAM. The setter writes the matching code as a one-element HexString.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextAvValueMode {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParameterGetter(EnumParameters.AVVALUE_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord> getValue(ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
		// Cleared first so repeated calls on the same parameter object do not accumulate
		// duplicates.
		parameterValue.getPossibleValues().clear();

		parameterValue.getPossibleValues().add(SelectableDataRecordsList.TIME);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_FORWARD);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);
		parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME);

		// Can throw if RAM holds a code outside 0 to 3, because the raw getter has no fallback.
		parameterValue.setSelection(getRawValue());
		return parameterValue;
	}

	@Annotations.RawGetter(EnumParameters.AVVALUE_MODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;
		// Unlike the analog output mode, an unexpected code here is rejected rather than shown as
		// a default choice.
		int temp = ramData.getTMVOLUME().getTypeC(false).intValue();
		switch (temp) {
		case 0:
			value = SelectableDataRecordsList.TIME;
			break;
		case 1:
			value = SelectableDataRecordsList.VOLUME_FORWARD;
			break;
		case 2:
			value = SelectableDataRecordsList.VOLUME_REVERSE;
			break;
		case 3:
			value = SelectableDataRecordsList.VOLUME;
			break;
		default:
			throw new ParameterUnknownValueException((Object) temp);
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.AVVALUE_MODE)
	private void setRawValue(SelectableDataRecord record) {
		SelectableDataRecord value = record;
		// Identity comparison, so only the shared constants are accepted.
		if (value == SelectableDataRecordsList.TIME) {
			ramData.setTMVOLUME(new HexString(new int[] { 0 }));
		} else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
			ramData.setTMVOLUME(new HexString(new int[] { 1 }));
		} else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
			ramData.setTMVOLUME(new HexString(new int[] { 2 }));
		} else if (value == SelectableDataRecordsList.VOLUME) {
			ramData.setTMVOLUME(new HexString(new int[] { 3 }));
		} else {
			// Any other record, including null, throws and TMVOLUME is left unchanged.
			throw new ParameterUnknownValueException((Object) value);
		}
	}

}
