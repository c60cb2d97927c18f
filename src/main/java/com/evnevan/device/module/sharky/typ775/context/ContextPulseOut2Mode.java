/*
 * Maps the second pulse output's source, held in the device RAM field PULSSRC2, between the raw
 * codes 0 to 7 and the SelectableDataRecordsList constants ENERGY, TARIFF_1 to TARIFF_4, VOLUME,
 * VOLUME_REVERSE and VOLUME_HIGHRES. The raw getter and the raw setter are inverse tables over the
 * same eight codes. The parameter getter first fills the option list according to the HWOUS field
 * and then selects the record decoded from RAM. The ramData field is filled by injection and must
 * be set before any method runs.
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

/**
 * PULSSRC2
 */

public final class ContextPulseOut2Mode {

    /**
     * Device RAM image used by all three methods; every read and write of PULSSRC2 and HWOUS goes
     * through it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter (EnumParameters.PULSEOUT_2_MODE)
    private SelectableDataRecord getRawValue() {

        // The switch below accepts only the decoded codes 0 to 7, each mapped to one record.
        int temp = this.ramData.getPULSSRC2().getTypeC(false).intValue();


        final SelectableDataRecord value;
        switch (temp) {
            case 0x00:
                value = SelectableDataRecordsList.ENERGY;
                break;

            case 0x01:
                value = SelectableDataRecordsList.TARIFF_1;
                break;

            case 0x02:
                value =SelectableDataRecordsList.TARIFF_2;
                break;

            case 0x03:
                value = SelectableDataRecordsList.TARIFF_3;
                break;

            case 0x04:
                value = SelectableDataRecordsList.TARIFF_4;
                break;

            case 0x05:
                value = SelectableDataRecordsList.VOLUME;
                break;

            case 0x06:
                value = SelectableDataRecordsList.VOLUME_REVERSE;
                break;

            case 0x07:
                value = SelectableDataRecordsList.VOLUME_HIGHRES;
                break;


            // A code outside 0 to 7, for example 8, has no record and is reported as an unknown
            // value rather than mapped to a default.
            default:
                throw new ParameterUnknownValueException(temp);

        }
        return value;
    }


    @Annotations.RawSetter (EnumParameters.PULSEOUT_2_MODE)
    private void setRawValue(SelectableDataRecord value) {

        // The comparisons use ==, so only the exact constant instances from
        // SelectableDataRecordsList match, and any other instance or null falls through to the
        // exception. Each branch writes the code that the getter's switch maps back, so TARIFF_3
        // writes 3 and reads back as TARIFF_3.
        if (value == SelectableDataRecordsList.ENERGY) {
            this.ramData.setPULSSRC2(new HexString(0));

        } else if (value == SelectableDataRecordsList.TARIFF_1) {
            this.ramData.setPULSSRC2(new HexString(0x01));

        } else if (value == SelectableDataRecordsList.TARIFF_2) {
            this.ramData.setPULSSRC2(new HexString(0x02));

        } else if (value == SelectableDataRecordsList.TARIFF_3) {
            this.ramData.setPULSSRC2(new HexString(0x03));

        } else if (value == SelectableDataRecordsList.TARIFF_4) {
            this.ramData.setPULSSRC2(new HexString(0X4));

        } else if (value == SelectableDataRecordsList.VOLUME) {
            this.ramData.setPULSSRC2(new HexString(0X005));

        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            this.ramData.setPULSSRC2(new HexString(0X006));

        } else if (value == SelectableDataRecordsList.VOLUME_HIGHRES) {
            this.ramData.setPULSSRC2(new HexString(0X007));

        } else {
            throw new ParameterUnknownValueException(value);
        }

    }


    @Annotations.ParameterGetter (EnumParameters.PULSEOUT_2_MODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(ISingleSelectionParameterValue<SelectableDataRecord> value) {
    //modus auslesen

        HexString hwous = this.ramData.getHWOUS();


        // When HWOUS equals 1 the list offers all eight sources including VOLUME_HIGHRES; for any
        // other HWOUS value the list ends at VOLUME_REVERSE.
        if (hwous.equals(new HexString(1))) {
            value.getPossibleValues().add(SelectableDataRecordsList.ENERGY);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_1);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_2);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_3);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_4);
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME_HIGHRES);

        } else {
            value.getPossibleValues().add(SelectableDataRecordsList.ENERGY);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_1);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_2);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_3);
            value.getPossibleValues().add(SelectableDataRecordsList.TARIFF_4);
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
            value.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);

        }

        // The selection is decoded from RAM after the list is filled; if the stored code is
        // outside 0 to 7 this call throws and no value is returned.
        value.setSelection(getRawValue());
        return value;
    }

}
