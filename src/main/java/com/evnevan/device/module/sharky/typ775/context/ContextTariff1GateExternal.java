/*
 * Maps the low two bits of TASW1 to one of four pulse-input records and back, meaningful only when
 * the gate mode in TAGM1 is 0x07. getValue checks TAGM1 before calling getRawValue, so in other
 * modes the parameter is marked inactive instead of the raw getter throwing. The setter does not
 * look at TAGM1. Read-only applies when PLEV and TA1PL both read 0x01.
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

/**
 * Context Class Sharky 775 Gate External Parameter.
 *
 */
public final class ContextTariff1GateExternal {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    private SelectableDataRecord getRawValue() {
        SelectableDataRecord value;
        // TASW1 is read whole, but only bits 0 and 1 decide the record.
        int temp = this.ramData.getTASW1().getTypeB(false).intValue();
        int mode = this.ramData.getTAGM1().getTypeC(false).intValue();

        if (mode == 0x07) { // Pulse IN
            // The mask leaves 0 to 3, so the four cases cover every result; for example TASW1 0x06
            // masks to 0x02 and gives PULSEIN_2_LOW.
            switch (temp & 0x03) {
            case 0x00:
                value = SharkySelectableDataRecordsList.PULSEIN_1_LOW;
                break;
            case 0x01:
                value = SharkySelectableDataRecordsList.PULSEIN_1_HIGH;
                break;
            case 0x02:
                value = SharkySelectableDataRecordsList.PULSEIN_2_LOW;
                break;
            case 0x03:
                value = SharkySelectableDataRecordsList.PULSEIN_2_HIGH;
                break;
            default:
                throw new ParameterUnknownValueException(mode, temp);
            }
        } else {
            // Any gate mode other than 0x07 throws, with both the mode and the raw TASW1 value in
            // the exception.
            throw new ParameterUnknownValueException(mode, temp);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    private void setRawValue(final SelectableDataRecord value) {
        // The whole TASW1 is replaced with 0x00 to 0x03, so bits above the low two are cleared on
        // write; unmatched records, including null, reach the exception branch.
        if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
            this.ramData.setTASW1(new HexString(0x00));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
            this.ramData.setTASW1(new HexString(0x01));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
            this.ramData.setTASW1(new HexString(0x02));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
            this.ramData.setTASW1(new HexString(0x03));
        } else {
            throw new ParameterUnknownValueException(value);
        }

    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {

        int temp = this.ramData.getTAGM1().getTypeC(false).intValue();
        if (temp == 0x07) {
            // The four choices are rebuilt only in mode 0x07; in other modes the passed-in list is
            // left as it was.
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);
            parameterValue.setActive(true);
            // Selection is read after the list is filled; in mode 0x07 the masked value always
            // matches one of the four entries.
            parameterValue.setSelection(getRawValue());
        } else {
            parameterValue.setActive(false);
        }

        // Reset first so the flag reflects the current PLEV and TA1PL values rather than the
        // object's previous state.
        parameterValue.setReadOnly(false);
        // Read only when PLEV and TA1PL are both set
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01
                && this.ramData.getTA1PL().getTypeC(false).intValue() == 0x01) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;

    }
}
