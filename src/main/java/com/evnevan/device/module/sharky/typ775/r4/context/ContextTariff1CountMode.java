/*
 * Translates the tariff 1 count-mode code in TACM1 to and from a selectable data record, and
 * builds the list of records a user may choose from. The raw getter and setter are inverse tables
 * over the same eleven codes: 0–8, 12 and 14. getValue narrows the options using the other
 * count-mode registers and the TAGM1 gate mode. It then selects the current raw value and sets the
 * read-only flag. All state is read from and written to the injected ramData.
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

public final class ContextTariff1CountMode
{

    /**
     * IRamData field.
     */
    @Annotations.DeviceInject
    @SuppressWarnings({"checkstyle:unused", "checkstyle:hideutilityclassconstructor"})
    private IRamData ramData;

    /**
     * Getter of parameter 'Tarif1 Count Mode'.
     *
     * @return the value
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_1_COUNTMODE)
    private SelectableDataRecord getRawValue()
    {
        // The null is only a starting value; every switch path either assigns a record or throws.
        SelectableDataRecord value = null;
        // The register value is used as a plain int code; for example, a TACM1 of 5 selects
        // ENERGY_FORWARD_QUADRANT_4.
        final int temp = this.ramData.getTACM1().getTypeC(false).intValue();

        // Codes do not follow record order: 1 is quadrant 4 and 2 is quadrant 2. Codes 9–11, 13
        // and 15 upward have no record and throw ParameterUnknownValueException carrying the code.
        switch (temp)
        {
        case 0:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
            break;
        case 1:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
            break;
        case 2:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
            break;
        case 3:
            value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
            break;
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
        case 8:
            value = SelectableDataRecordsList.TIME;
            break;
        case 12:
            value = SelectableDataRecordsList.VOLUME_FORWARD;
            break;
        case 14:
            value = SelectableDataRecordsList.VOLUME_REVERSE;
            break;
        default:
            throw new ParameterUnknownValueException(temp);
        }
        return value;
    }

    /**
     * Setter of parameter 'Tarif1 Count Mode'.
     *
     * @param value the value
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_1_COUNTMODE)
    private void setRawValue(final SelectableDataRecord value)
    {
        // Records are compared by reference, so only the shared record constants match. Each
        // branch writes a one-value HexString whose code the getter maps back to the same record;
        // for example, VOLUME_REVERSE writes 14. Any other record, null included, reaches the
        // final throw.
        if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1)
        {
            this.ramData.setTACM1(new HexString(new int[] {0}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4)
        {
            this.ramData.setTACM1(new HexString(new int[] {1}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2)
        {
            this.ramData.setTACM1(new HexString(new int[] {2}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3)
        {
            this.ramData.setTACM1(new HexString(new int[] {3}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1)
        {
            this.ramData.setTACM1(new HexString(new int[] {4}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4)
        {
            this.ramData.setTACM1(new HexString(new int[] {5}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1)
        {
            this.ramData.setTACM1(new HexString(new int[] {6}));
        }
        else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4)
        {
            this.ramData.setTACM1(new HexString(new int[] {7}));
        }
        else if (value == SelectableDataRecordsList.TIME)
        {
            this.ramData.setTACM1(new HexString(new int[] {8}));
        }
        else if (value == SelectableDataRecordsList.VOLUME_FORWARD)
        {
            this.ramData.setTACM1(new HexString(new int[] {12}));
        }
        else if (value == SelectableDataRecordsList.VOLUME_REVERSE)
        {
            this.ramData.setTACM1(new HexString(new int[] {14}));
        }
        else
        {
            throw new ParameterUnknownValueException(value);
        }
    }

    /**
     * Method returning an instance of the ISingleSelectionParameterValue object.
     *
     * @param parameterValue
     *            parameter value
     * @return parameter value
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_COUNTMODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue)
    {

        // These seven records are the base options. Of them, only the four quadrant records can be
        // removed by the rules below.
        final List<SelectableDataRecord> posVal = new ArrayList<>();
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
        posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
        posVal.add(SelectableDataRecordsList.TIME);
        posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
        posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

        // ENAKCM and TACM2–TACM4 only feed the removal rules, while TACM1 and TAGM1 decide the
        // forward/reverse options and the read-only flag.
        final int countMode0 = this.ramData.getENAKCM().getTypeC(false).intValue();
        final int countMode1 = this.ramData.getTACM1().getTypeC(false).intValue();
        final int countMode2 = this.ramData.getTACM2().getTypeC(false).intValue();
        final int countMode3 = this.ramData.getTACM3().getTypeC(false).intValue();
        final int countMode4 = this.ramData.getTACM4().getTypeC(false).intValue();
        final int gatemode1 = this.ramData.getTAGM1().getTypeC(false).intValue();

        // specialDt holds when the gate mode is 3 and TACM1 is a forward/reverse code from 4 to 7;
        // for example, TAGM1 = 3 with TACM1 = 6 gives true.
        final boolean specialDt = (gatemode1 == 3 && (countMode1 >= 4 && countMode1 <= 7));
        // The four forward/reverse records are offered unless the gate mode is 3 and TACM1 is
        // outside 4–7. For example, TAGM1 = 3 with TACM1 = 0 leaves them out, while TAGM1 = 0
        // always adds them.
        if (specialDt || gatemode1 != 3)
        {
            posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
            posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
            posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
            posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        }

        // Quadrant 3 is dropped when ENAKCM, TACM2, TACM3 or TACM4 holds 0, 4 or 6; TACM1 is not
        // checked here. For example, TACM2 = 4 removes ENERGY_QUADRANT_3.
        if (countMode0 == 0 || countMode2 == 0 || countMode3 == 0 || countMode4 == 0
                || countMode0 == 4 || countMode2 == 4 || countMode3 == 4 || countMode4 == 4
                || countMode0 == 6 || countMode2 == 6 || countMode3 == 6 || countMode4 == 6)
        {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
        }
        // Like the rule above, this one checks TACM4 and skips TACM1. For example, TACM3 = 7
        // removes ENERGY_QUADRANT_2.
        if (countMode0 == 1 || countMode2 == 1 || countMode3 == 1 || countMode4 == 1
                || countMode0 == 5 || countMode2 == 5 || countMode3 == 5 || countMode4 == 5
                || countMode0 == 7 || countMode2 == 7 || countMode3 == 7 || countMode4 == 7)
        {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
        }
        // A 2 in ENAKCM or in TACM2–TACM4 drops every quadrant 4 variant. List.remove on a record
        // that was never added just returns false, so these removals do no harm when the
        // forward/reverse records were left out.
        if (countMode0 == 2 || countMode2 == 2 || countMode3 == 2 || countMode4 == 2)
        {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        }
        // The same pattern applies to code 3, which drops every quadrant 1 variant; for example,
        // TACM4 = 3 removes all three quadrant 1 records.
        if (countMode0 == 3 || countMode2 == 3 || countMode3 == 3 || countMode4 == 3)
        {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);

        }

        // The caller's list is cleared and refilled in place, so options from an earlier call do
        // not linger.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(posVal);
        // getRawValue rereads TACM1 and throws for an unmapped code, so an unknown count mode ends
        // the call before the read-only flag is set.
        parameterValue.setSelection(getRawValue());

        // The value is read-only when PLEV and TA1PL are both 1, or whenever specialDt holds. For
        // example, gate mode 3 with TACM1 = 4 is always read-only here.
        final boolean readonly = (this.ramData.getPLEV().getTypeC(false).intValue() == 1
                && this.ramData.getTA1PL().getTypeC(false).intValue() == 1) || specialDt;

        parameterValue.setReadOnly(readonly);

        return parameterValue;
    }

}
