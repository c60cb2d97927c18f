/*
 * Exposes tariff 5's count mode, stored as a single byte in TACM5, as a selection among four
 * energy quadrant modes plus forward and reverse volume. The raw getter and setter form a fixed
 * two-way table. Codes 4, 5, 6, 7, 12 and 14 map to ENERGY_FORWARD_QUADRANT_1,
 * ENERGY_FORWARD_QUADRANT_4, ENERGY_REVERSE_QUADRANT_1, ENERGY_REVERSE_QUADRANT_4, VOLUME_FORWARD
 * and VOLUME_REVERSE. getValue offers the same six records on every read and makes the parameter
 * read-only whenever PLEV is 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextTariff5CountMode {

    @Annotations.DeviceInject
    private IRamData ramData;
    
    public ContextTariff5CountMode() {
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_5_COUNTMODE)
    private SelectableDataRecord getRawValue() {
        final SelectableDataRecord value;
        final int countMode = ramData.getTACM5().getTypeC(false).intValue();

        // Codes outside the table, such as 0 to 3, 8 or 13, raise ParameterUnknownValueException
        // instead of falling back to a default. Because getValue does not catch it, the exception
        // reaches getValue's callers.
        switch (countMode) {
            case 4:
                value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
                break;
            case 5:
                value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
                break;
            case 6:
                value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
                break;
            case 7:
                value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
                break;
            case 12:
                value = SelectableDataRecordsList.VOLUME_FORWARD;
                break;
            case 14:
                value = SelectableDataRecordsList.VOLUME_REVERSE;
                break;
            default:
                throw new ParameterUnknownValueException(countMode);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_5_COUNTMODE)
    private void setRawValue(SelectableDataRecord record) {
        SelectableDataRecord value = record;

        // Records are compared by reference against the constants from both record lists. Any
        // other object, null included, is rejected and TACM5 stays unchanged. Adding a mode means
        // extending this chain, the getter's switch and the list in getValue together.
        if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
            ramData.setTACM5(new HexString(new int[] { 4 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
            ramData.setTACM5(new HexString(new int[] { 5 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
            ramData.setTACM5(new HexString(new int[] { 6 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
            ramData.setTACM5(new HexString(new int[] { 7 }));
        } else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            ramData.setTACM5(new HexString(new int[] { 12 }));
        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            ramData.setTACM5(new HexString(new int[] { 14 }));
        } else {
            throw new ParameterUnknownValueException(value);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_5_COUNTMODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            ISingleSelectionParameterValue<SelectableDataRecord> value) {
        ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

        // The list order sets the order in which the choices are offered and follows the getter's
        // table order.
        List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();
        posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
        posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

        // Cleared first so that repeated reads do not append a second copy of the six records.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(posVal);

        // If TACM5 holds an unknown code, the exception is thrown here, before read-only is set.
        parameterValue.setSelection(getRawValue());
        parameterValue.setReadOnly(false);

        // Only PLEV is consulted, with no second tariff lock field of the kind tariff 4 uses.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            // Parameter Lock
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }
}
