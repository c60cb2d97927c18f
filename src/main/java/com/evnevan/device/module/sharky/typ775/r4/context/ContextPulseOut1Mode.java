/*
 * Maps the first pulse output's source setting between the one-byte PULSSRC1 code in the injected
 * RAM data and a selectable data record. The parameter getter rebuilds the list of choices, whose
 * seventh entry depends on the device variant, and then selects the record decoded by the raw
 * getter. The raw setter encodes a chosen record back into PULSSRC1. Both directions share one
 * code table, where code 6 means TARIFF_5 on Facelift 3 or later and VOLUME_REVERSE otherwise, so
 * reading depends on the injected variant while writing does not.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseOut1Mode {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_MODE)
    public ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            final ISingleSelectionParameterValue<SelectableDataRecord> value) {

        // Clearing first stops repeated calls on the same value object from piling up duplicate
        // entries; after the adds below the list holds sixteen choices.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(SelectableDataRecordsList.ENERGY);
        value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_1);
        value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_2);
        value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_3);
        value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_4);
        value.getPossibleValues().add(SelectableDataRecordsList.VOLUME);

        // Varianten
        if (variant.isFacelift3OrMore()) {
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_5);
        } else {
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);
        }

        value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_ENERGY);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_VOLUME);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L1);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L2);
        value.getPossibleValues().add(SharkySelectableDataRecordsList.ERRORS_L1_L2);
        // OFF is added last although its stored code is 7, so the order of the choices does not
        // follow the order of the codes.
        value.getPossibleValues().add(SelectableDataRecordsList.OFF);

        // The raw read happens on every call, so a PULSSRC1 code outside 0..17 makes this getter
        // throw ParameterUnknownValueException instead of returning the value.
        value.setSelection(getRawValue());

        return value;
    }

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_MODE)
    private SelectableDataRecord getRawValue() {
        // Decodes the PULSSRC1 byte, read as an integer, into the matching record constant; for
        // example 9 yields ENERGY_TARIFF_2_ENABLED and 14 yields ERRORS_L1.
        SelectableDataRecord value;

        final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
        switch (temp) {
            case 0 ->
                    value = SelectableDataRecordsList.ENERGY;
            case 1 ->
                    value = SelectableDataRecordsList.TARIFF_1;
            case 2 ->
                    value = SelectableDataRecordsList.TARIFF_2;
            case 3 ->
                    value = SelectableDataRecordsList.TARIFF_3;
            case 4 ->
                    value = SelectableDataRecordsList.TARIFF_4;
            case 5 ->
                    value = SelectableDataRecordsList.VOLUME;
            case 6 ->
            {
                // This is the same variant check used when building the choices, so the decoded
                // record is always one of the offered entries.
                if (variant.isFacelift3OrMore()) {
                    value = SelectableDataRecordsList.TARIFF_5;
                } else {
                    value = SelectableDataRecordsList.VOLUME_REVERSE;
                }
            }
            // Both 7 and 17 decode to OFF, but setRawValue writes 7 for OFF, so a device holding
            // 17 reads as OFF and is stored as 7 once OFF is written back.
            case 7 ->
                    value = SelectableDataRecordsList.OFF;
            case 8 ->
                    value = SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED;
            case 9 ->
                    value = SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED;
            case 10 ->
                    value = SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED;
            case 11 ->
                    value = SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED;
            case 12 ->
                    value = SharkySelectableDataRecordsList.ERRORS_ENERGY;
            case 13 ->
                    value = SharkySelectableDataRecordsList.ERRORS_VOLUME;
            case 14 ->
                    value = SharkySelectableDataRecordsList.ERRORS_L1;
            case 15 ->
                    value = SharkySelectableDataRecordsList.ERRORS_L2;
            case 16 ->
                    value = SharkySelectableDataRecordsList.ERRORS_L1_L2;
            case 17 ->
                    value = SelectableDataRecordsList.OFF;

            // The offending integer is passed as the exception argument, for example 18 or any
            // negative code.
            default ->
                throw new ParameterUnknownValueException(new Object[] { temp });
        }
        return value;
    }

    /**
     * Matches with reference equality against the shared constants, so only those exact instances
     * are encoded; any other object, null included, reaches the exception. Each branch writes one
     * byte, for example ERRORS_L1_L2 writes 0x10 (16).
     */
    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_MODE)
    private void setRawValue(final SelectableDataRecord value) {

        if (value == SelectableDataRecordsList.ENERGY) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x00 }));
        } else if (value == SelectableDataRecordsList.TARIFF_1) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x01 }));
        } else if (value == SelectableDataRecordsList.TARIFF_2) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x02 }));
        } else if (value == SelectableDataRecordsList.TARIFF_3) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x03 }));
        } else if (value == SelectableDataRecordsList.TARIFF_4) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x04 }));
        } else if (value == SelectableDataRecordsList.VOLUME) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x05 }));
        } // beide gleich
        else if (value == SelectableDataRecordsList.VOLUME_REVERSE || value == SelectableDataRecordsList.TARIFF_5) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x06 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x08 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x09 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0A }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0B }));
        } else if (value == SharkySelectableDataRecordsList.ERRORS_ENERGY) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0C }));
        } else if (value == SharkySelectableDataRecordsList.ERRORS_VOLUME) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0D }));
        } else if (value == SharkySelectableDataRecordsList.ERRORS_L1) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0E }));
        } else if (value == SharkySelectableDataRecordsList.ERRORS_L2) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x0F }));
        } else if (value == SharkySelectableDataRecordsList.ERRORS_L1_L2) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x10 }));
        } else if (value == SelectableDataRecordsList.OFF) {
            ramData.setPULSSRC1(new HexString(new int[] { 0x07 }));
        } else {
            throw new ParameterUnknownValueException(new Object[] { value });
        }
    }

}
