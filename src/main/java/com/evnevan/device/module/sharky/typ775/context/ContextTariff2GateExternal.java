/*
 * Maps the low two bits of TASW2 to one of four pulse input and level records, which only apply
 * while the tariff 2 gate mode (TAGM2) is 7. getValue lists the four records and reads the
 * selection only in that mode; otherwise it marks the parameter inactive. Either way the parameter
 * is writable unless the seal is on. setRawValue writes the whole TASW2 byte with a code from 0 to
 * 3.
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

public final class ContextTariff2GateExternal {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
    private SelectableDataRecord getRawValue() {
        // Both values are read before the mode check so that either exception carries them.
        final int temp = this.ramData.getTASW2().getTypeB(false).intValue();
        final int mode = this.ramData.getTAGM2().getTypeC(false).intValue();

        // Any other gate mode throws, so callers must reach getRawValue only with mode 7, as
        // getValue does.
        if (mode == 7) {
            // The mask keeps only bits 0 and 1, so the result is always 0 to 3 and the default
            // branch is never taken. Example: 6 & 3 = 2 gives PULSEIN_2_LOW.
            switch (temp & 3) {
            case 0:
                return SharkySelectableDataRecordsList.PULSEIN_1_LOW;

            case 1:
                return SharkySelectableDataRecordsList.PULSEIN_1_HIGH;

            case 2:
                return SharkySelectableDataRecordsList.PULSEIN_2_LOW;

            case 3:
                return SharkySelectableDataRecordsList.PULSEIN_2_HIGH;
            default: {
                throw new ParameterUnknownValueException(new Object[] { mode, temp });
            }
            }
        } else {
            throw new ParameterUnknownValueException(new Object[] { mode, temp });
        }
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
    private void setRawValue(final SelectableDataRecord value) {
        if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
            // The new single-byte value replaces TASW2 whole, so any higher bits that getRawValue
            // masks off are set to zero.
            this.ramData.setTASW2(new HexString(new int[] { 0 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
            this.ramData.setTASW2(new HexString(new int[] { 1 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
            this.ramData.setTASW2(new HexString(new int[] { 2 }));
        } else if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
            this.ramData.setTASW2(new HexString(new int[] { 3 }));
        } else {
            throw new ParameterUnknownValueException(new Object[] { value });
        }
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATEEXTERNAL)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            final ISingleSelectionParameterValue<SelectableDataRecord> p) {

        // get dependant parameter
        final int temp = this.ramData.getTAGM2().getTypeC(false).intValue();

        // active only with the external gate mode
        if (temp == 7) {
            // The list is cleared and rebuilt on each call, so repeated calls do not add
            // duplicates.
            p.getPossibleValues().clear();
            p.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
            p.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
            p.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
            p.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);

            p.setActive(true);
            // The selection is read only after the four choices are in the list.
            p.setSelection(this.getRawValue());
        } else {
            // disable
            p.setActive(false);
        }

        // Writable by default, including when inactive; only the seal check below makes it
        // read-only.
        p.setReadOnly(false);

        // Seal enabled?
        if (((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (this.ramData.getTA2PL().getTypeC(false).intValue() == 1))) {
            // readOnly
            p.setReadOnly(true);
        }

        return p;
    }

}
