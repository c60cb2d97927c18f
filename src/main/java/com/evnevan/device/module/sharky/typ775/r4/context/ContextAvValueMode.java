/*
 * Converts the averaging mode in TMVOLUME between its numeric code and a selectable record. Codes
 * 0 to 3 stand for TIME, VOLUME_FORWARD, VOLUME_REVERSE and VOLUME in both getRawValue and
 * setRawValue, so the two mappings must change together. getValue offers the four records and
 * preselects the stored one. The same register gates ContextAvValueDifferenceTempValue, which is
 * active only for code 0.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextAvValueMode {

    @Annotations.DeviceInject
    private IRamData ramData;


    /**
     * Unlike the analog output mode, an unknown stored code has no fallback and throws
     * ParameterUnknownValueException.
     */
    @Annotations.RawGetter(EnumParameters.AVVALUE_MODE)
    private SelectableDataRecord getRawValue() {
        int temp = this.ramData.getTMVOLUME().getTypeC(Boolean.FALSE).intValue();
        SelectableDataRecord value;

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
                throw new ParameterUnknownValueException(temp);
        }

        return value;
    }


    /**
     * Records are compared by identity with the shared constants; anything else, including null,
     * throws before any write and leaves TMVOLUME unchanged.
     */
    @Annotations.RawSetter(EnumParameters.AVVALUE_MODE)
    private void setRawValue(final SelectableDataRecord sel) {
        SelectableDataRecord value = sel;

        if (value == SelectableDataRecordsList.TIME) {
            this.ramData.setTMVOLUME(new HexString(new int[] {0}));
        } else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            this.ramData.setTMVOLUME(new HexString(new int[] {1}));
        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            this.ramData.setTMVOLUME(new HexString(new int[] {2}));
        } else if (value == SelectableDataRecordsList.VOLUME) {
            this.ramData.setTMVOLUME(new HexString(new int[] {3}));
        } else {
            throw new ParameterUnknownValueException(value);
        }
    }



    @Annotations.ParameterGetter(EnumParameters.AVVALUE_MODE)
    public ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
        ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

        // Clearing first prevents duplicate entries when the same object is filled again.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.TIME);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_FORWARD);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
        // Runs after the options are listed, so an unknown stored code throws while the object
        // already holds the four choices but no selection from this call.
        parameterValue.setSelection(getRawValue());

        return parameterValue;
    }




}
