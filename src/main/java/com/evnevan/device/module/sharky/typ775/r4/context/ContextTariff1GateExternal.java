/*
 * Maps the tariff 1 external gate setting in TASW1 to one of four pulse-input level records, and
 * back. The setting only has meaning in gate mode 7: the raw getter throws for any other TAGM1
 * value. getValue marks the parameter inactive instead of reading it, so through getValue the raw
 * getter is reached only when TAGM1 is 7. The read-only flag depends only on PLEV and TA1PL, not
 * on the gate mode.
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

public final class ContextTariff1GateExternal
{

    /**
     * IRamData field.
     */
    @Annotations.DeviceInject
    @SuppressWarnings({"checkstyle:unused", "checkstyle:hideutilityclassconstructor"})
    private IRamData ramData;

    /**
     * Getter of parameter 'Tarif 1 Gate External'.
     *
     * @return the value
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    private SelectableDataRecord getRawValue()
    {
        SelectableDataRecord value = null;

        final int temp = this.ramData.getTASW1().getTypeB(false).intValue();
        final int mode = this.ramData.getTAGM1().getTypeC(false).intValue();

        // TASW1 is also read as a numeric gate limit by the gate-limit context, so outside gate
        // mode 7 it is not decoded. The exception carries both the mode and the raw value.
        if (mode != 7)
        {
            throw new ParameterUnknownValueException(mode, temp);
        }

        // Only the low two bits pick the record; for example, a raw 6 gives 6 & 3 = 2, which is
        // PULSEIN_2_LOW. The mask yields only 0–3, and each of those has a case.
        switch (temp & 3)
        {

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

    /**
     * Setter of parameter 'Tarif 1 Gate External'.
     *
     * @param value the value
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    private void setRawValue(final SelectableDataRecord value)
    {
        // Records are compared by reference against the four constants, and each branch writes a
        // code 0–3 that the getter decodes back to the same record. Any other value, null
        // included, throws. The gate mode is not checked here.
        if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW)
        {
            this.ramData.setTASW1(new HexString(new int[] {0}));
        }
        else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH)
        {
            this.ramData.setTASW1(new HexString(new int[] {1}));
        }
        else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW)
        {
            this.ramData.setTASW1(new HexString(new int[] {2}));
        }
        else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH)
        {
            this.ramData.setTASW1(new HexString(new int[] {3}));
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
    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATEEXTERNAL)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue)
    {

        final int temp = this.ramData.getTAGM1().getTypeC(false).intValue();

        if (temp == 7)
        {
            // The options are rebuilt in place and in a fixed order before the selection is set.
            // getRawValue can only return one of these four records, so the selection is always in
            // the list.
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
            parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);
            parameterValue.setActive(true);
            parameterValue.setSelection(getRawValue());
        }
        else
        {
            // Only the active flag changes here; possible values and selection from an earlier
            // call are not touched.
            parameterValue.setActive(false);
        }

        // Cleared first so that a true value from an earlier call does not stick.
        parameterValue.setReadOnly(false);
        // Read-only exactly when PLEV and TA1PL are both 1.
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 && this.ramData.getTA1PL().getTypeC(false).intValue() == 1)
        {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }
}
