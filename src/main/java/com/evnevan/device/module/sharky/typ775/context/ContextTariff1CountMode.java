/*
 * Translates the TACM1 count-mode code to a selectable data record and back, and fills a
 * single-selection parameter with the allowed records, the current selection and a read-only flag.
 * The raw getter and setter share one table of eleven code/record pairs. A change to one must be
 * mirrored in the other and in the possible-value list built by getValue. getValue narrows that
 * list using the codes held in ENAKCM, TACM2, TACM3 and TACM4, then reads TACM1 through
 * getRawValue for the selection. The parameter becomes read-only when PLEV and TA1PL both read
 * 0x01.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Context Class Sharky 775 Counting Mode.
 *
 */
public final class ContextTariff1CountMode {

    /**
     * Not assigned anywhere in this class; the annotation marks it for injection, and every read
     * and write of device values goes through it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_1_COUNTMODE)
    private SelectableDataRecord getRawValue() {
        SelectableDataRecord value;
        // TACM1 as an int picks the record; for example 0x05 gives ENERGY_FORWARD_QUADRANT_4.
        int temp = this.ramData.getTACM1().getTypeC(false).intValue();
        // Codes are not in record order: 0x01 is quadrant 4 and 0x02 is quadrant 2, and 0x09 to
        // 0x0B and 0x0D have no record.
        switch (temp) {
        case 0x00:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
            break;
        case 0x01:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
            break;
        case 0x02:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
            break;
        case 0x03:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
            break;
        case 0x04:
            value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
            break;
        case 0x05:
            value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
            break;
        case 0x06:
            value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
            break;
        case 0x07:
            value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
            break;
        case 0x08:
            value = SelectableDataRecordsList.TIME;
            break;
        case 0x0C:
            value = SelectableDataRecordsList.VOLUME_FORWARD;
            break;
        case 0x0E:
            value = SelectableDataRecordsList.VOLUME_REVERSE;
            break;
        default:
            // Any code outside the table, such as 0x0D, raises an exception carrying the raw int
            // instead of returning a value.
            throw new ParameterUnknownValueException(temp);
        }
        return value;

    }

    @Annotations.RawSetter(EnumParameters.TARIFF_1_COUNTMODE)
    private void setRawValue(final SelectableDataRecord value) {
        // Records are matched by identity, so only the exact list constants are accepted; null or
        // any other instance reaches the final else and throws, and TACM1 is not written.
        if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
            this.ramData.setTACM1(new HexString(0x00));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
            this.ramData.setTACM1(new HexString(0x01));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
            this.ramData.setTACM1(new HexString(0x02));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
            this.ramData.setTACM1(new HexString(0x03));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
            this.ramData.setTACM1(new HexString(0x04));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
            this.ramData.setTACM1(new HexString(0x05));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
            this.ramData.setTACM1(new HexString(0x06));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
            this.ramData.setTACM1(new HexString(0x07));
        } else if (value == SelectableDataRecordsList.TIME) {
            this.ramData.setTACM1(new HexString(0x08));
        } else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            this.ramData.setTACM1(new HexString(0x0C));
        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            this.ramData.setTACM1(new HexString(0x0E));
        } else {
            throw new ParameterUnknownValueException(value);
        }

    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_COUNTMODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // Update possible Values
        List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();
        // Starts from all eleven records in the same order as the raw table; the checks below only
        // remove entries.
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        posVal.add(SelectableDataRecordsList.TIME);
        posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
        posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

        // The four values are tested as a group: a code found in any one of them is enough to drop
        // the matching records.
        int mask1 = this.ramData.getENAKCM().getTypeC(false).intValue();
        int mask2 = this.ramData.getTACM2().getTypeC(false).intValue();
        int mask3 = this.ramData.getTACM3().getTypeC(false).intValue();
        int mask4 = this.ramData.getTACM4().getTypeC(false).intValue();

        // Codes 0x00, 0x04 or 0x06 remove quadrant 3, and 0x01, 0x05 or 0x07 below remove quadrant
        // 2; the checks are independent, so several can apply. Example: ENAKCM 0x02, TACM2 0x00,
        // TACM3 and TACM4 0x08 remove quadrant 3 here and the three quadrant-4 records below,
        // leaving seven entries.
        if (mask1 == 0x00 || mask2 == 0x00 || mask3 == 0x00 || mask4 == 0x00
                || mask1 == 0x04 || mask2 == 0x04 || mask3 == 0x04 || mask4 == 0x04
                || mask1 == 0x06 || mask2 == 0x06 || mask3 == 0x06 || mask4 == 0x06) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
        }

        if (mask1 == 0x01 || mask2 == 0x01 || mask3 == 0x01 || mask4 == 0x01
                || mask1 == 0x05 || mask2 == 0x05 || mask3 == 0x05 || mask4 == 0x05
                || mask1 == 0x07 || mask2 == 0x07 || mask3 == 0x07 || mask4 == 0x07) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
        }

        // Code 0x02 removes every quadrant-4 record, while code 0x03 below removes every
        // quadrant-1 record; List.remove on an entry already gone just returns false.
        if (mask1 == 0x02 || mask2 == 0x02 || mask3 == 0x02 || mask4 == 0x02) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        }

        if (mask1 == 0x03 || mask2 == 0x03 || mask3 == 0x03 || mask4 == 0x03) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
        }

        // The passed-in list is emptied and refilled in place, so earlier possible values do not
        // carry over.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(posVal);
        // An unknown TACM1 code throws here, after the possible values have already been replaced.
        parameterValue.setSelection(getRawValue());

        // Cleared first so a flag left set on the passed-in object is not kept once PLEV or TA1PL
        // no longer reads 0x01.
        parameterValue.setReadOnly(false);
        // Read only when PLEV and TA1PL are both set
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01
                && this.ramData.getTA1PL().getTypeC(false).intValue() == 0x01) {
            parameterValue.setReadOnly(true);
        }
        // The same object that was passed in is returned, now updated.
        return parameterValue;

    }
}
