/*
 * Maps analog output 1's source selector ANSRC1 to selectable data records. Codes 0, 1 and 2 are
 * temperature difference, cold and hot; 4 is power, 5 is flow rate and 15 is off. getValue lists
 * the six choices and selects the record decoded from RAM. setValue encodes the chosen record and
 * refuses a source that analog output 2 already uses in ANSRC2. The 20 mA context reads the same
 * selector to pick its scaling and unit.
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

public final class ContextAnalogOut1Mode {
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_1_MODE)
    public ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
        // The list is cleared and rebuilt in a fixed order on each call, so it never holds
        // duplicates.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_COLD);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.TEMPERATURE_HOT);
        value.getPossibleValues().add(SelectableDataRecordsList.POWER);
        value.getPossibleValues().add(SelectableDataRecordsList.FLOWRATE);
        value.getPossibleValues().add(SelectableDataRecordsList.OFF);
        value.setSelection(this.getRawValue());
        return value;
    }

    @Annotations.RawGetter(EnumParameters.ANALOGOUT_1_MODE)
    public SelectableDataRecord getRawValue() {
        SelectableDataRecord temp;
        final int type = this.ramData.getANSRC1().getTypeC(false).intValue();

        switch (type) {
            case 0:
                temp = SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE;
                break;
            case 1:
                temp = SharkySelectableDataRecordsList.TEMPERATURE_COLD;
                break;
            case 2:
                temp = SharkySelectableDataRecordsList.TEMPERATURE_HOT;
                break;
            case 4:
                temp = SelectableDataRecordsList.POWER;
                break;
            case 5:
                temp = SelectableDataRecordsList.FLOWRATE;
                break;
            default:
                // Any unlisted code, such as 3 or 15, reads as OFF, so reading never throws,
                // unlike the setter.
                temp = SelectableDataRecordsList.OFF;
        }

        return temp;
    }

    @Annotations.ParameterSetter(EnumParameters.ANALOGOUT_1_MODE)
    public void setValue(final ISingleSelectionParameterValue<SelectableDataRecord> value, final SelectableDataRecord newValue) throws ParameterValidationException {
        // The value is marked valid up front; the checks below report failure by throwing.
        value.setValid(true);

        final int inputValue2 = this.ramData.getANSRC2().getTypeC(false).intValue();
        int inputType1;

        if (newValue == SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE) {
            inputType1 = 0;
        } else if (newValue == SharkySelectableDataRecordsList.TEMPERATURE_COLD) {
            inputType1 = 1;
        } else if (newValue == SharkySelectableDataRecordsList.TEMPERATURE_HOT) {
            inputType1 = 2;
        } else if (newValue == SelectableDataRecordsList.POWER) {
            inputType1 = 4;
        } else if (newValue == SelectableDataRecordsList.FLOWRATE) {
            inputType1 = 5;
        } else if (newValue == SelectableDataRecordsList.OFF) {
            // OFF is stored as code 15, which the getter reads back through its default branch.
            inputType1 = 15;
        } else {
            // An unknown record throws before RAM is touched.
            throw new ParameterUnknownValueException(newValue);
        }

        // Both analog outputs must not use the same source, except when switched off
        if (inputValue2 == inputType1 && inputType1 != 15) {
            // For example, when ANSRC2 is 5, choosing FLOWRATE throws VALUE_OUT_OF_RANGE with both
            // values, while OFF passes even when ANSRC2 is 15.
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, newValue, inputValue2);
        }

        // ANSRC1 is written as a single byte, and only after the conflict check has passed.
        this.ramData.setANSRC1(new HexString(new int[] {inputType1}));
    }
}
