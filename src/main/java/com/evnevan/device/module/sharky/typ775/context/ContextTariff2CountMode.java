/*
 * Converts the tariff 2 count mode byte TACM2 to and from a selectable data record and builds the
 * list of modes a user may pick. getRawValue and setRawValue share one code table (0 to 8, 12 and
 * 14), and any other code or record throws ParameterUnknownValueException. getValue sets the
 * current selection and starts from all eleven records. It then removes quadrant records that
 * clash with the count modes already set in ENAKCM, TACM1, TACM3 and TACM4. It makes the parameter
 * read-only when the seal is on.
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

public final class ContextTariff2CountMode {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_COUNTMODE)
    private SelectableDataRecord getRawValue() {
        // Codes 9, 10, 11, 13 and any above 14 have no record and reach the default branch; for
        // example 12 gives VOLUME_FORWARD.
        final int temp = this.ramData.getTACM2().getTypeC(false).intValue();
        switch (temp) {
        case 0:
            return SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;

        case 1:
            return SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;

        case 2:
            return SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;

        case 3:
            return SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;

        case 4:
            return SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;

        case 5:
            return SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;

        case 6:
            return SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;

        case 7:
            return SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;

        case 8:
            return SelectableDataRecordsList.TIME;

        case 12:
            return SelectableDataRecordsList.VOLUME_FORWARD;

        case 14:
            return SelectableDataRecordsList.VOLUME_REVERSE;
        default: {
            throw new ParameterUnknownValueException(new Object[] { temp });
        }
        }
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_COUNTMODE)
    private void setRawValue(final SelectableDataRecord value) {
        // Records are compared by identity, so only the constants themselves match and an equal
        // but separate object ends in the exception. The codes written must stay the same as the
        // ones getRawValue decodes.
        if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
            this.ramData.setTACM2(new HexString(new int[] { 0 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
            this.ramData.setTACM2(new HexString(new int[] { 1 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
            this.ramData.setTACM2(new HexString(new int[] { 2 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
            this.ramData.setTACM2(new HexString(new int[] { 3 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
            this.ramData.setTACM2(new HexString(new int[] { 4 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
            this.ramData.setTACM2(new HexString(new int[] { 5 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
            this.ramData.setTACM2(new HexString(new int[] { 6 }));
        } else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
            this.ramData.setTACM2(new HexString(new int[] { 7 }));
        } else if (value == SelectableDataRecordsList.TIME) {
            this.ramData.setTACM2(new HexString(new int[] { 8 }));
        } else if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            this.ramData.setTACM2(new HexString(new int[] { 12 }));
        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            this.ramData.setTACM2(new HexString(new int[] { 14 }));
        } else {
            throw new ParameterUnknownValueException(new Object[] { value });
        }
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_COUNTMODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
            final ISingleSelectionParameterValue<SelectableDataRecord> p) {

        // Init Parameter
        p.getPossibleValues().clear();
        // The selection is read before the list is filled, so an unknown TACM2 code throws here
        // and leaves the possible values empty.
        p.setSelection(this.getRawValue());

        final List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();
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

        // Count mode codes of ENAKCM and tariffs 1, 3 and 4; tariff 2's own code is not among
        // them, so its current mode never restricts its own choices.
        final int ds0 = this.ramData.getENAKCM().getTypeC(false).intValue();
        final int ds1 = this.ramData.getTACM1().getTypeC(false).intValue();
        final int ds3 = this.ramData.getTACM3().getTypeC(false).intValue();
        final int ds4 = this.ramData.getTACM4().getTypeC(false).intValue();

        // Per the code table, 0, 4 and 6 are the quadrant 1 modes; if any other register uses one,
        // quadrant 3 is removed. Example: TACM1 = 4 drops ENERGY_QUADRANT_3.
        if ((ds0 == 0) || (ds1 == 0) || (ds3 == 0) || (ds4 == 0) || (ds0 == 4) || (ds1 == 4) || (ds3 == 4)
                || (ds4 == 4) || (ds0 == 6) || (ds1 == 6) || (ds3 == 6) || (ds4 == 6)) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
        }
        // Codes 1, 5 and 7 are the quadrant 4 modes; any of them in use removes quadrant 2.
        if ((ds0 == 1) || (ds1 == 1) || (ds3 == 1) || (ds4 == 1) || (ds0 == 5) || (ds1 == 5) || (ds3 == 5)
                || (ds4 == 5) || (ds0 == 7) || (ds1 == 7) || (ds3 == 7) || (ds4 == 7)) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
        }
        // Code 2 (quadrant 2) in use removes all three quadrant 4 records.
        if ((ds0 == 2) || (ds1 == 2) || (ds3 == 2) || (ds4 == 2)) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
        }
        // Code 3 (quadrant 3) in use removes all three quadrant 1 records.
        if ((ds0 == 3) || (ds1 == 3) || (ds3 == 3) || (ds4 == 3)) {
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
            posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
        }

        // The selection set above is not checked against these removals, so it may be a record
        // that is no longer in the list.
        p.getPossibleValues().addAll(posVal);

        // Seal enabled?
        if (((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (this.ramData.getTA2PL().getTypeC(false).intValue() == 1))) {
            // readOnly
            p.setReadOnly(true);
        } else {
            // Sealed means both PLEV and TA2PL read 1; in every other case the parameter is
            // writable.
            p.setReadOnly(false);
        }

        return p;
    }

}
