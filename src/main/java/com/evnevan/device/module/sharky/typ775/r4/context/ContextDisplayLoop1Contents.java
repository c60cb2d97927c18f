/*
 * Converts the display loop 1 contents between a list of selectable data records and the device
 * RAM tables DISPTAB, LOOPTABS1 to LOOPTABS6 and LOOPTABE6. getPossibleValues builds the offered
 * list once, filtering entries by the VMT and HWOUS flags and the variant, and then caches it. The
 * raw setter reorders the incoming list so that energy (HWOUS flag set) or volume (flag clear)
 * comes first, and caps that first entry by DISPT0MAX. It then passes the list to a DisptabManager
 * built from the current tables and writes every loop pointer and DISPTAB back. Reading goes
 * through the inherited getValueIntern, using the RAM variable getters at the end.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumerationHelper;
import com.evnevan.device.module.common.sharky.DisptabManager;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter setter/getter for parameter display loop 1 contents
 *
 */
public final class ContextDisplayLoop1Contents extends
        AbstractContextDisplayLoopContents<EnumRamVariables> {

    /**
     * Identifies this loop both to getLoopid and to DisptabManager.setLoopContents in the setter.
     */
    private static final int LOOP_ID = 1;

    /**
     * Filled on the first getPossibleValues call. The VMT, HWOUS and variant values read at that
     * moment stay fixed for the life of this instance, even if the device flags change later.
     */
    private List<SelectableDataRecord> possiblevalues;

    /**
     * Filled by injection. Both getPossibleValues and the raw setter dereference it, so injection
     * must happen before either is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    @Override
    public IRamData getRamData() {
        return ramData;
    }

    @Override
    public int getLoopid() {
        return LOOP_ID;
    }

    @Override
    protected boolean isLoopActive() {
        // Loop 1 has no enable flag, unlike loops 2 and 3, whose state is read from NOLOOP2 and
        // NOLOOP3.
        return true;
    }

    @Override
    protected List<SelectableDataRecord> getPossibleValues() {

        if (possiblevalues == null) {
            // When the HWOUS flag reads true, IN0_PULSEWEIGHT is dropped below, and the setter
            // makes energy rather than volume the required first entry.
            final boolean sharky = ramData.getHWOUS().getTypeD(false);
            // When the VMT flag reads true, BOTH_TEMPERATURES and HOT_TEMPERATURE are left out,
            // while difference and cold temperature stay offered.
            final boolean vmt = ramData.getVMT().getTypeD(false);

            final List<DisplayContentsEnumeration> tempList = new ArrayList<>();
            tempList.add(DisplayContentsEnumeration.CURRENT_ENERGY);
            tempList.add(DisplayContentsEnumeration.VOLUME);
            tempList.add(DisplayContentsEnumeration.FLOW_RATE);
            tempList.add(DisplayContentsEnumeration.POWER);

            if (!vmt) {
                tempList.add(DisplayContentsEnumeration.BOTH_TEMPERATURES);
            }
            tempList.add(DisplayContentsEnumeration.DIFFERENCE_TEMPERATURE);
            if (!vmt) {
                tempList.add(DisplayContentsEnumeration.HOT_TEMPERATURE);
            }
            tempList.add(DisplayContentsEnumeration.COLD_TEMPERATURE);
            tempList.add(DisplayContentsEnumeration.ON_OPERATING_DAYS);

            tempList.add(DisplayContentsEnumeration.ERRORS);
            tempList.add(DisplayContentsEnumeration.DISPLAY_TEST);
            tempList.add(DisplayContentsEnumeration.TARIFF_COUNTER_1);
            tempList.add(DisplayContentsEnumeration.TARIFF_COUNTER_2);
            tempList.add(DisplayContentsEnumeration.TARIFF_COUNTER_3);
            tempList.add(DisplayContentsEnumeration.TARIFF_COUNTER_4);

            if (!sharky) {
                tempList.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT);
            }

            // The 774 variant gets no pulse counter entries, matching the input entries that loop
            // 2 leaves out for it.
            if (!variant.isSharky774()) {
                tempList.add(DisplayContentsEnumeration.PULSE_COUNTER_1);
                tempList.add(DisplayContentsEnumeration.PULSE_COUNTER_2);
            }

            tempList.add(DisplayContentsEnumeration.ACC_DATE_1);
            tempList.add(DisplayContentsEnumeration.ACC_DATE_2);

            tempList.add(DisplayContentsEnumeration.UHF_STATUS);
            tempList.add(DisplayContentsEnumeration.LOCATION);

            tempList.add(DisplayContentsEnumeration.TFA_TRAV);
            tempList.add(DisplayContentsEnumeration.TRA_TRAV);

            tempList.add(DisplayContentsEnumeration.MONTH_MAX_FLOW);
            tempList.add(DisplayContentsEnumeration.MONTH_MAX_POWER);

            tempList.add(DisplayContentsEnumeration.LD_ERR);

            // Entries are converted to data records in insertion order, so the order of the adds
            // above is the order in which choices are offered.
            possiblevalues = new ArrayList<>(tempList.size());
            for (final DisplayContentsEnumeration element : tempList) {
                possiblevalues.add(element.getDataRecord());
            }
        }

        // A fresh copy is returned each time, so callers may change it without altering the cache.
        return new ArrayList<>(possiblevalues);
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
    private void setRawValue(final List<SelectableDataRecord> list) {

        // This is the caller's own list, not a copy, so the removals and insertions below change
        // the list that was passed in.
        final List<SelectableDataRecord> value = list;
        final HexString olddisptab = ramData.getDISPTAB();
        final HexString looptab1 = ramData.getLOOPTABS1();
        final HexString looptab2 = ramData.getLOOPTABS2();
        final HexString looptab3 = ramData.getLOOPTABS3();
        final HexString looptab4 = ramData.getLOOPTABS4();
        final HexString looptab5 = ramData.getLOOPTABS5();
        final HexString looptab6 = ramData.getLOOPTABS6();
        // Despite its name, this holds LOOPTABE6, the end pointer of loop 6, and is passed as the
        // eighth table argument.
        final HexString looptab7 = ramData.getLOOPTABE6();
        final HexString vmt = ramData.getVMT();
        final HexString sharkyhex = ramData.getHWOUS();
        final HexString dispt0max = ramData.getDISPT0MAX();

        // create a new disptab manager
        final DisptabManager disptabmanager = new DisptabManager(olddisptab,
                looptab1, looptab2, looptab3, looptab4, looptab5, looptab6,
                looptab7, vmt, sharkyhex, dispt0max, isR4Mode());

        // Selects which entry must lead the loop: CURRENT_ENERGY when true, VOLUME when false.
        final boolean sharky = sharkyhex.getTypeD(false);

        // first element is always the volume or energy
        if (sharky && value.indexOf(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord()) != 0
                || !sharky
                && value.indexOf(DisplayContentsEnumeration.VOLUME.getDataRecord()) != 0) {
            // order is not correct - remove the element from other position (if
            // present)
            if (sharky) {
                // If the required entry is present but not at index 0, it is taken out here so the
                // next block can put it back at the front. Example with the flag clear: [POWER,
                // VOLUME] becomes [POWER], then [VOLUME, POWER].
                value.remove(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord());
            } else {
                value.remove(DisplayContentsEnumeration.VOLUME.getDataRecord());
            }

        }

        // when list is empty or the correct element is not contained, insert at
        // first position
        if (value.isEmpty() || sharky
                && !value.contains(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord())
                || !sharky
                && !value.contains(DisplayContentsEnumeration.VOLUME.getDataRecord())) {
            // This also covers an empty list. Its indexOf is -1, so the removal above does
            // nothing, and the required entry is then inserted as the sole element.
            if (sharky) {
                value.add(0, DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord());
            } else
            {
                value.add(0, DisplayContentsEnumeration.VOLUME.getDataRecord());
            }
        }

        // force first element according to DISPT0MAX
        final DisplayContentsEnumeration element0 = DisplayContentsEnumerationHelper.INSTANCE.findByDataRecord(value
                .get(0));

        // check if first element is greater than the allowed max (according to
        // DISPT0MAX)
        if (element0.getId() > dispt0max.getByteArray()[0]) {
            // overwrite the first element with the next possible allowed
            // element (according to DISPT0MAX)
            final DisplayContentsEnumeration maxelement = DisplayContentsEnumeration
                    .searchByID(dispt0max.getByteArray()[0]);

            // The replacement is the entry whose id equals the first DISPT0MAX byte. It is removed
            // from any later position and placed at index 0, and the old first entry shifts to
            // index 1. Example: leading id 5 with DISPT0MAX byte 3 gives [id3, id5, ...].
            value.remove(maxelement.getDataRecord());
            value.add(0, maxelement.getDataRecord());
        }

        // The list must be fully normalised before this call, because the manager's loop pointers
        // and table are read from it straight afterwards.
        disptabmanager.setLoopContents(LOOP_ID, value);

        // All six start pointers are written back from the manager, not just loop 1's. Any other
        // loop the manager repositioned is therefore kept consistent in RAM.
        ramData.setLOOPTABS1(disptabmanager.getLoopStart(1));
        ramData.setLOOPTABS2(disptabmanager.getLoopStart(2));
        ramData.setLOOPTABS3(disptabmanager.getLoopStart(3));
        ramData.setLOOPTABS4(disptabmanager.getLoopStart(4));
        ramData.setLOOPTABS5(disptabmanager.getLoopStart(5));
        ramData.setLOOPTABS6(disptabmanager.getLoopStart(6));

        // Loop 6 is the only loop whose end pointer is stored, so it alone is written as an end
        // value.
        ramData.setLOOPTABE6(disptabmanager.getLoopEnd(6));

        ramData.setDISPTAB(disptabmanager.getDisptab());
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
            final IMultiSelectionParameterValue<SelectableDataRecord> value) {
        // Reading uses the inherited getValueIntern, whereas writing uses the normalisation above
        // instead of the inherited setRawValueIntern that loop 2 calls.
        final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;
        return getValueIntern(parameterValue);
    }

    @Override
    protected EnumRamVariables getDisptabVariable() {
        // These getters tell the base class which RAM variables to use. They name the same tables
        // and flags that the raw setter reads and writes directly.
        return EnumRamVariables.DISPTAB;
    }

    @Override
    protected EnumRamVariables getLooptabs1Variable() {
        return EnumRamVariables.LOOPTABS1;
    }

    @Override
    protected EnumRamVariables getLooptabs2Variable() {
        return EnumRamVariables.LOOPTABS2;
    }

    @Override
    protected EnumRamVariables getLooptabs3Variable() {
        return EnumRamVariables.LOOPTABS3;
    }

    @Override
    protected EnumRamVariables getLooptabs4Variable() {
        return EnumRamVariables.LOOPTABS4;
    }

    @Override
    protected EnumRamVariables getLooptabs5Variable() {
        return EnumRamVariables.LOOPTABS5;
    }

    @Override
    protected EnumRamVariables getLooptabs6Variable() {
        return EnumRamVariables.LOOPTABS6;
    }

    @Override
    protected EnumRamVariables getLooptabe6Variable() {
        return EnumRamVariables.LOOPTABE6;
    }

    @Override
    protected EnumRamVariables getVmtVariable() {
        return EnumRamVariables.VMT;
    }

    @Override
    protected EnumRamVariables getHwousVariable() {
        return EnumRamVariables.HWOUS;
    }

    @Override
    protected EnumRamVariables getDispt0maxVariable() {
        return EnumRamVariables.DISPT0MAX;
    }

    @Override
    protected boolean isR4Mode() {
        // The setter passes this to the DisptabManager constructor.
        return true;
    }

}
