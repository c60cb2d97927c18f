/*
 * Exposes which pulse input and level drive tariff 4's external gate, as a four-way selection over
 * SharkySelectableDataRecordsList entries. The raw getter decodes the low two bits of TASW4 into
 * PULSEIN_1 or PULSEIN_2, LOW or HIGH. The raw setter writes the matching code 0 to 3 as a
 * single-byte HexString. getValue needs gate mode TAGM4 to be 7: in any other mode it marks the
 * parameter inactive, and the raw getter throws. Read-only follows the same PLEV and TA4PL lock
 * pair as the other tariff 4 parameters.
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

public final class ContextTariff4GateExternal {

    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextTariff4GateExternal() {
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
    private SelectableDataRecord getRawValue() {
        final int temp = ramData.getTASW4().getTypeB(false).intValue();
        final int mode = ramData.getTAGM4().getTypeC(false).intValue();

        // Outside gate mode 7 the byte is not decoded, and the exception carries both the mode and
        // the raw byte.
        if (mode != 7) {
            throw new ParameterUnknownValueException(mode, temp);
        }
        final SelectableDataRecord value;
        // Only the two lowest bits select the record and higher bits are ignored: a stored 6 masks
        // to 2 and reads as PULSEIN_2_LOW.
        final int control = temp & 3;
        switch (control) {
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

    @Annotations.RawSetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
    private void setRawValue(SelectableDataRecord record) {
        SelectableDataRecord value = record;
        // Records are matched by reference, so only the shared constants from
        // SharkySelectableDataRecordsList are accepted. Any other object, null included, falls
        // through to ParameterUnknownValueException and leaves TASW4 unchanged.
        if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
            ramData.setTASW4(new HexString(new int[] { 0 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
            ramData.setTASW4(new HexString(new int[] { 1 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
            ramData.setTASW4(new HexString(new int[] { 2 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
            ramData.setTASW4(new HexString(new int[] { 3 }));
        } else {
            throw new ParameterUnknownValueException(value);
        }

    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            ISingleSelectionParameterValue<SelectableDataRecord> value) {
        ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

        final int temp = ramData.getTAGM4().getTypeC(false).intValue();
        if (temp == 7) {
            // The choice list is rebuilt on every call, so repeated reads add no duplicates. Its
            // order matches the codes 0 to 3.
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
        } else {
            // not active
            parameterValue.setActive(false);
        }
        // Read-only is reset here, after the active branch, so an inactive parameter stays
        // writable unless both lock fields are 1.
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            if (ramData.getTA4PL().getTypeC(false).intValue() == 1) {
                parameterValue.setReadOnly(true);
            }
        }

        return parameterValue;
    }
}
