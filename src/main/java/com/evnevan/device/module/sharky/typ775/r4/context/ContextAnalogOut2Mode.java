/*
 * Maps the second analog output's source code in ANSRC2 to a selectable record and back.
 * getRawValue decodes the stored code, and getValue offers the six choices and preselects the
 * decoded one. setValue encodes a chosen record after checking it against the first output's
 * source in ANSRC1. Codes 0, 1, 2, 4 and 5 map one to one; OFF is written as 15 and read back from
 * any other code.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextAnalogOut2Mode {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Never throws on an unknown code: 3, 15 or any value outside 0, 1, 2, 4 and 5 is reported as
     * OFF, including 3, which setValue never writes.
     */
    @Annotations.RawGetter(EnumParameters.ANALOGOUT_2_MODE)
    public SelectableDataRecord getRawValue() {
        int temp = this.ramData.getANSRC2().getTypeC(Boolean.FALSE).intValue();
        SelectableDataRecord value;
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
            default:
                value = SelectableDataRecordsList.OFF;
        }
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_2_MODE)
    public ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
        ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

        // Clearing first keeps the list at exactly six entries when the same value object is
        // filled again.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE);
        parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_COLD);
        parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_HOT);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.POWER);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.FLOWRATE);
        parameterValue.getPossibleValues().add(SelectableDataRecordsList.OFF);

        // The selection is always one of the six entries just added.
        parameterValue.setSelection(this.getRawValue());

        return parameterValue;
    }

    /**
     * Translates the chosen record into a source code and stores it. Records are compared by
     * identity, so only the shared constants listed here are accepted and any other record throws
     * ParameterUnknownValueException.
     */
    @Annotations.ParameterSetter(EnumParameters.ANALOGOUT_2_MODE)
    public void setValue(final ISingleSelectionParameterValue<SelectableDataRecord> value, final SelectableDataRecord sel) throws ParameterValidationException {
        ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;
        SelectableDataRecord selected = sel;

        // The value is marked valid before the checks below, which report a failure by throwing.
        parameterValue.setValid(Boolean.TRUE);
        int modeOutput1 = this.ramData.getANSRC1().getTypeC(Boolean.FALSE).intValue();
        int modeOutput2;

        if (selected == SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE) {
            modeOutput2 = 0;

        } else if (selected == SharkySelectableDataRecordsList.TEMPERATURE_COLD) {
            modeOutput2 = 1;

        } else if (selected == SharkySelectableDataRecordsList.TEMPERATURE_HOT) {
            modeOutput2 = 2;

        } else if (selected == SelectableDataRecordsList.POWER) {
            modeOutput2 = 4;

        } else if (selected == SelectableDataRecordsList.FLOWRATE) {
            modeOutput2 = 5;

        } else if (selected == SelectableDataRecordsList.OFF) {
            // OFF uses code 15, which getRawValue decodes through its default branch.
            modeOutput2 = 15;

        } else {
            throw new ParameterUnknownValueException(selected);
        }

        // both analog outputs must not use the same source
        if (modeOutput1 == modeOutput2 && modeOutput2 != 15) {
            // Excluding code 15 lets both outputs be off together. With ANSRC1 at 4, choosing
            // POWER throws here, while choosing FLOWRATE writes 5.
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, selected, modeOutput1);
        }

        // Reached only after validation passes, so a rejected selection leaves ANSRC2 unchanged.
        this.ramData.setANSRC2(new HexString(new int[] {modeOutput2}));
    }

}
