/*
 * Translates between the sixteen display-set entries held in device RAM and the list of selectable
 * data records the meter display shows. readRam builds one DisplaySet per RAM slot and copies the
 * LCD data of valid text slots into the RAM display texts. configure rewrites slots 2 to 13 from a
 * record list and links them into a button chain and timer cycles. toDatarecord walks that button
 * chain back into a record list, and writeRam stores every slot back. Slots 0, 1, 14 and 15 are
 * fixed, and button targets are stored as slot index plus 4, so 20 points past the last slot and
 * is never followed.
 */
package com.evnevan.device.module.aerius.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.List;

public class DisplaySetCalculator {

    /**
     * Rebuilds the shown record list with VOLUME and FLOWRATE first and FIRMWARE_VERSION last. In
     * between it adds the record of each valid slot reached by the next-button link of a valid
     * slot 1 to 12. The link value minus 4 is the target slot, so only values 4 to 17 are
     * followed; for example, slot 1 holding 6 adds the record of slot 2, while 20 gives 16 and is
     * skipped. Multi-slot groups share one record, so the contains check adds it once. The list
     * must hold at least 14 sets.
     */
    public static List<SelectableDataRecord> toDatarecord(final List<DisplaySet> displaySets) {
        final List<SelectableDataRecord> configuredNames = new ArrayList<SelectableDataRecord>();
        configuredNames.add(SelectableDataRecordsList.VOLUME);
        configuredNames.add(SelectableDataRecordsList.FLOWRATE);
        // Records come out in the order of the slots holding the links; for sets written by
        // configure this is the chain order, since each group links forward to the next free slot.
        for (int i = 1; i <= 12; i++) {
            final DisplaySet set = displaySets.get(i);
            if (set.isValid()) {
                final int next = set.getNextButton() - 4;
                if (next >= 0 && next <= 13) {
                    final DisplaySet subSet = displaySets.get(next);
                    if (subSet.isValid() && !configuredNames.contains(subSet.getDataRecord())) {
                        configuredNames.add(subSet.getDataRecord());
                    }
                }
            }
        }
        configuredNames.add(SelectableDataRecordsList.FIRMWARE_VERSION);

        return configuredNames;
    }

    /**
     * Builds the sets in slot order 0 to 15, so list index equals slot number, which every other
     * method here relies on. The static text counter on DisplaySet is class-wide state, so it is
     * reset to 1 before any of the sixteen sets is constructed.
     */
    public static List<DisplaySet> readRam(final IRamData ram) {
        DisplaySet.setTextCounter(1);
        final List<DisplaySet> displaySets = new ArrayList<DisplaySet>();
        displaySets.add(new DisplaySet(ram.getDisplaySet0()));
        displaySets.add(new DisplaySet(ram.getDisplaySet1()));
        displaySets.add(new DisplaySet(ram.getDisplaySet2()));
        displaySets.add(new DisplaySet(ram.getDisplaySet3()));
        displaySets.add(new DisplaySet(ram.getDisplaySet4()));
        displaySets.add(new DisplaySet(ram.getDisplaySet5()));
        displaySets.add(new DisplaySet(ram.getDisplaySet6()));
        displaySets.add(new DisplaySet(ram.getDisplaySet7()));
        displaySets.add(new DisplaySet(ram.getDisplaySet8()));
        displaySets.add(new DisplaySet(ram.getDisplaySet9()));
        displaySets.add(new DisplaySet(ram.getDisplaySet10()));
        displaySets.add(new DisplaySet(ram.getDisplaySet11()));
        displaySets.add(new DisplaySet(ram.getDisplaySet12()));
        displaySets.add(new DisplaySet(ram.getDisplaySet13()));
        displaySets.add(new DisplaySet(ram.getDisplaySet14()));
        displaySets.add(new DisplaySet(ram.getDisplaySet15()));

        // Copies the LCD data of valid TEXT_1, TEXT_2 and TEXT_3 slots among 2 to 13 into the RAM
        // display texts that configure later reads back. If a text record sits in several slots,
        // the highest one wins, and a text with no valid slot stays unchanged in RAM.
        for (int i = 2; i <= 13; i++) {
            final DisplaySet displaySet = displaySets.get(i);
            if (displaySet.isValid()
                    && AeriusSelectableDataRecordsList.TEXT_1 == displaySet.getDataRecord()) {
                ram.setDisplayText1(displaySet.getLcdData());
            } else if (displaySet.isValid()
                    && AeriusSelectableDataRecordsList.TEXT_2 == displaySet.getDataRecord()) {
                ram.setDisplayText2(displaySet.getLcdData());
            } else if (displaySet.isValid()
                    && AeriusSelectableDataRecordsList.TEXT_3 == displaySet.getDataRecord()) {
                ram.setDisplayText3(displaySet.getLcdData());
            }
        }

        return displaySets;
    }

    /**
     * Places records in list order, starting at slot 2 after the fixed slots are reset.
     * nextDisplaySetIndex is the first free slot and reconfigureLast is the size of the group
     * placed last (1 at first, for the flow slot). Each new group therefore makes every slot of
     * the previous group link its button to the new group's first slot. Records not handled below
     * are ignored without using a slot, and a group that does not fit is skipped while a later,
     * smaller one may still be placed.
     */
    public static void configure(final boolean isOld, final List<DisplaySet> displaySets,
            final List<SelectableDataRecord> records, final IRamData ramData) {
        clearDisplaySets(displaySets, isOld);
        int nextDisplaySetIndex = 2;
        int reconfigureLast = 1;

        for (final SelectableDataRecord element : records) {
            // Once slot 13 has been used, all remaining records are dropped.
            if (nextDisplaySetIndex < 14) {
                if (element == AeriusSelectableDataRecordsList.EDL_21) {
                    // A three-slot group needs nextDisplaySetIndex + 3 below 14, so it starts at
                    // slot 10 at the latest. Starting at slot 2, its timer targets are 7, 8 and 6,
                    // which under the plus-4 encoding name slots 3, 4 and back to 2, a cycle
                    // inside the group.
                    if (nextDisplaySetIndex + 3 < 14) {
                        // With index 2 and reconfigureLast 1, this sets slot 1 (flow) to 6,
                        // replacing the default from clearDisplaySets.
                        for (int j = 1; j <= reconfigureLast; j++) {
                            final DisplaySet previousSet = displaySets
                                    .get(nextDisplaySetIndex - j);
                            previousSet.setNextButton(nextDisplaySetIndex + 4);
                        }
                        final DisplaySet edl2124 = displaySets.get(nextDisplaySetIndex);
                        edl2124.setDataRecord(AeriusSelectableDataRecordsList.EDL_21);
                        edl2124.setValid(true);
                        // 20 leaves this group pointing past the end until the next placed record
                        // relinks it through the loop above.
                        edl2124.setNextButton(20);
                        edl2124.setNextTimer(nextDisplaySetIndex + 5);
                        edl2124.setTiming(20);
                        edl2124.setFunction(1);

                        final DisplaySet edl21168 = displaySets.get(nextDisplaySetIndex + 1);
                        edl21168.setDataRecord(AeriusSelectableDataRecordsList.EDL_21);
                        edl21168.setValid(true);
                        edl21168.setNextButton(20);
                        edl21168.setNextTimer(nextDisplaySetIndex + 6);
                        edl21168.setTiming(20);
                        edl21168.setFunction(2);

                        final DisplaySet edl21720 = displaySets.get(nextDisplaySetIndex + 2);
                        edl21720.setDataRecord(AeriusSelectableDataRecordsList.EDL_21);
                        edl21720.setValid(true);
                        edl21720.setNextButton(20);
                        edl21720.setNextTimer(nextDisplaySetIndex + 4);
                        edl21720.setTiming(20);
                        edl21720.setFunction(3);
                        // Skips past the group and records its size, so the next group relinks all
                        // three slots.
                        nextDisplaySetIndex += 3;
                        reconfigureLast = 3;
                    }
                } else if (element == SelectableDataRecordsList.DUEDATE) {
                    // A two-slot group fits only while nextDisplaySetIndex is at most 11. Its
                    // timer targets are index + 5 and index + 4, so the display alternates between
                    // its two slots.
                    if (nextDisplaySetIndex + 2 < 14) {
                        for (int j = 1; j <= reconfigureLast; j++) {
                            final DisplaySet previousSet = displaySets
                                    .get(nextDisplaySetIndex - j);
                            previousSet.setNextButton(nextDisplaySetIndex + 4);
                        }
                        final DisplaySet dueDateValue = displaySets.get(nextDisplaySetIndex);
                        dueDateValue.setDataRecord(SelectableDataRecordsList.DUEDATE);
                        dueDateValue.setValid(true);
                        dueDateValue.setNextButton(20);
                        dueDateValue.setNextTimer(nextDisplaySetIndex + 5);
                        dueDateValue.setTiming(20);
                        dueDateValue.setFunction(4);

                        final DisplaySet dueDateDate = displaySets.get(nextDisplaySetIndex + 1);
                        dueDateDate.setDataRecord(SelectableDataRecordsList.DUEDATE);
                        dueDateDate.setValid(true);
                        dueDateDate.setNextButton(20);
                        dueDateDate.setNextTimer(nextDisplaySetIndex + 4);
                        dueDateDate.setTiming(20);
                        dueDateDate.setFunction(5);
                        nextDisplaySetIndex += 2;
                        reconfigureLast = 2;
                    }
                } else if (element == AeriusSelectableDataRecordsList.REFERENCE) {
                    // REFERENCE uses the same three-slot layout and timer cycle as EDL_21, with
                    // functions 6 to 8.
                    if (nextDisplaySetIndex + 3 < 14) {
                        for (int j = 1; j <= reconfigureLast; j++) {
                            final DisplaySet previousSet = displaySets
                                    .get(nextDisplaySetIndex - j);
                            previousSet.setNextButton(nextDisplaySetIndex + 4);
                        }
                        final DisplaySet referenceValue = displaySets.get(nextDisplaySetIndex);
                        referenceValue.setDataRecord(AeriusSelectableDataRecordsList.REFERENCE);
                        referenceValue.setValid(true);
                        referenceValue.setNextButton(20);
                        referenceValue.setNextTimer(nextDisplaySetIndex + 5);
                        referenceValue.setTiming(20);
                        referenceValue.setFunction(6);

                        final DisplaySet referenceFactor = displaySets.get(nextDisplaySetIndex + 1);
                        referenceFactor.setDataRecord(AeriusSelectableDataRecordsList.REFERENCE);
                        referenceFactor.setValid(true);
                        referenceFactor.setNextButton(20);
                        referenceFactor.setNextTimer(nextDisplaySetIndex + 6);
                        referenceFactor.setTiming(20);
                        referenceFactor.setFunction(7);

                        final DisplaySet referenceDate = displaySets.get(nextDisplaySetIndex + 2);
                        referenceDate.setDataRecord(AeriusSelectableDataRecordsList.REFERENCE);
                        referenceDate.setValid(true);
                        referenceDate.setNextButton(20);
                        referenceDate.setNextTimer(nextDisplaySetIndex + 4);
                        referenceDate.setTiming(20);
                        referenceDate.setFunction(8);
                        nextDisplaySetIndex += 3;
                        reconfigureLast = 3;
                    }
                } else if (element == SelectableDataRecordsList.DATE_TIME) {
                    // DATE_TIME repeats the two-slot due-date layout with functions 9 and 10.
                    if (nextDisplaySetIndex + 2 < 14) {
                        for (int j = 1; j <= reconfigureLast; j++) {
                            final DisplaySet previousSet = displaySets
                                    .get(nextDisplaySetIndex - j);
                            previousSet.setNextButton(nextDisplaySetIndex + 4);
                        }
                        final DisplaySet dueDateValue = displaySets.get(nextDisplaySetIndex);
                        dueDateValue.setDataRecord(SelectableDataRecordsList.DATE_TIME);
                        dueDateValue.setValid(true);
                        dueDateValue.setNextButton(20);
                        dueDateValue.setNextTimer(nextDisplaySetIndex + 5);
                        dueDateValue.setTiming(20);
                        dueDateValue.setFunction(9);

                        final DisplaySet dueDateDate = displaySets.get(nextDisplaySetIndex + 1);
                        dueDateDate.setDataRecord(SelectableDataRecordsList.DATE_TIME);
                        dueDateDate.setValid(true);
                        dueDateDate.setNextButton(20);
                        dueDateDate.setNextTimer(nextDisplaySetIndex + 4);
                        dueDateDate.setTiming(20);
                        dueDateDate.setFunction(10);
                        nextDisplaySetIndex += 2;
                        reconfigureLast = 2;
                    }
                } else if (element == SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY) {
                    // Single-slot entries have no fit check beyond the outer one, so they may use
                    // slot 13; their timer target and timing are 0.
                    for (int j = 1; j <= reconfigureLast; j++) {
                        final DisplaySet previousSet = displaySets.get(nextDisplaySetIndex - j);
                        previousSet.setNextButton(nextDisplaySetIndex + 4);
                    }
                    final DisplaySet dueDateValue = displaySets.get(nextDisplaySetIndex);
                    dueDateValue.setDataRecord(SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY);
                    dueDateValue.setValid(true);
                    dueDateValue.setNextButton(20);
                    dueDateValue.setNextTimer(0);
                    dueDateValue.setTiming(0);
                    dueDateValue.setFunction(11);
                    nextDisplaySetIndex++;
                    reconfigureLast = 1;
                } else if (element == AeriusSelectableDataRecordsList.TEXT_1) {
                    for (int j = 1; j <= reconfigureLast; j++) {
                        final DisplaySet previousSet = displaySets.get(nextDisplaySetIndex - j);
                        previousSet.setNextButton(nextDisplaySetIndex + 4);
                    }
                    // Text slots take the display text currently held in ramData and use function
                    // 255 instead of a numbered function.
                    final HexString displayText1 = ramData.getDisplayText1();
                    final DisplaySet text1 = displaySets.get(nextDisplaySetIndex);
                    text1.setDataRecord(AeriusSelectableDataRecordsList.TEXT_1);
                    text1.setLcdData(displayText1);
                    text1.setValid(true);
                    text1.setNextButton(20);
                    text1.setNextTimer(0);
                    text1.setTiming(0);
                    text1.setFunction(255);
                    nextDisplaySetIndex++;
                    reconfigureLast = 1;
                } else if (element == AeriusSelectableDataRecordsList.TEXT_2) {
                    for (int j = 1; j <= reconfigureLast; j++) {
                        final DisplaySet previousSet = displaySets.get(nextDisplaySetIndex - j);
                        previousSet.setNextButton(nextDisplaySetIndex + 4);
                    }
                    final HexString displayText2 = ramData.getDisplayText2();
                    final DisplaySet text2 = displaySets.get(nextDisplaySetIndex);
                    text2.setDataRecord(AeriusSelectableDataRecordsList.TEXT_2);
                    text2.setLcdData(displayText2);
                    text2.setValid(true);
                    text2.setNextButton(20);
                    text2.setNextTimer(0);
                    text2.setTiming(0);
                    text2.setFunction(255);
                    nextDisplaySetIndex++;
                    reconfigureLast = 1;
                } else if (element == AeriusSelectableDataRecordsList.TEXT_3) {
                    for (int j = 1; j <= reconfigureLast; j++) {
                        final DisplaySet previousSet = displaySets.get(nextDisplaySetIndex - j);
                        previousSet.setNextButton(nextDisplaySetIndex + 4);
                    }
                    final HexString displayText3 = ramData.getDisplayText3();
                    final DisplaySet text3 = displaySets.get(nextDisplaySetIndex);
                    text3.setDataRecord(AeriusSelectableDataRecordsList.TEXT_3);
                    text3.setLcdData(displayText3);
                    text3.setValid(true);
                    text3.setNextButton(20);
                    text3.setNextTimer(0);
                    text3.setTiming(0);
                    text3.setFunction(255);
                    nextDisplaySetIndex++;
                    reconfigureLast = 1;
                }
            }
        }
    }

    /**
     * Puts the fixed slots into their defaults and blanks slots 2 to 13, so no record, validity or
     * link from the RAM image survives into configure. Volume's button 5 points to slot 1. Flow's
     * button is 18 (slot 14, the firmware version) when isOld is set and 20 otherwise, and
     * configure overwrites it as soon as one record is placed.
     */
    private static void clearDisplaySets(final List<DisplaySet> displaySets, final boolean isOld) {
        final DisplaySet volume = displaySets.get(0);
        volume.setNextButton(5);
        volume.setNextTimer(2);
        volume.setTiming(20);
        volume.setValid(true);
        volume.setDataRecord(SelectableDataRecordsList.VOLUME);

        final DisplaySet flow = displaySets.get(1);
        flow.setNextButton(isOld ? 18 : 20);
        flow.setNextTimer(5);
        flow.setTiming(50);
        flow.setValid(true);
        flow.setDataRecord(SelectableDataRecordsList.FLOWRATE);

        final DisplaySet version = displaySets.get(14);
        version.setNextButton(20);
        version.setNextTimer(19);
        version.setTiming(20);
        version.setValid(true);
        version.setDataRecord(SelectableDataRecordsList.FIRMWARE_VERSION);

        // Slot 15 gets links, timing and validity here but keeps the data record it was read with.
        final DisplaySet checksum = displaySets.get(15);
        checksum.setNextButton(isOld ? 21 : 20);
        checksum.setNextTimer(18);
        checksum.setTiming(20);
        checksum.setValid(true);

        // A null record with valid false makes toDatarecord and readRam skip these slots until
        // configure fills them.
        for (int i = 2; i <= 13; i++) {
            final DisplaySet set = displaySets.get(i);
            set.setDataRecord(null);
            set.setValid(false);
            set.setNextButton(0);
            set.setNextTimer(0);
            set.setTiming(0);
            set.setFunction(0);
        }
    }

    /**
     * Counterpart of readRam: each set is written in its reverted hex form to the RAM field of the
     * same number, so the list must hold at least 16 sets in slot order.
     */
    public static void writeRam(final List<DisplaySet> displaySets, final IRamData ram) {
        ram.setDisplaySet0(displaySets.get(0).toHexStringReverted());
        ram.setDisplaySet1(displaySets.get(1).toHexStringReverted());
        ram.setDisplaySet2(displaySets.get(2).toHexStringReverted());
        ram.setDisplaySet3(displaySets.get(3).toHexStringReverted());
        ram.setDisplaySet4(displaySets.get(4).toHexStringReverted());
        ram.setDisplaySet5(displaySets.get(5).toHexStringReverted());
        ram.setDisplaySet6(displaySets.get(6).toHexStringReverted());
        ram.setDisplaySet7(displaySets.get(7).toHexStringReverted());
        ram.setDisplaySet8(displaySets.get(8).toHexStringReverted());
        ram.setDisplaySet9(displaySets.get(9).toHexStringReverted());
        ram.setDisplaySet10(displaySets.get(10).toHexStringReverted());
        ram.setDisplaySet11(displaySets.get(11).toHexStringReverted());
        ram.setDisplaySet12(displaySets.get(12).toHexStringReverted());
        ram.setDisplaySet13(displaySets.get(13).toHexStringReverted());
        ram.setDisplaySet14(displaySets.get(14).toHexStringReverted());
        ram.setDisplaySet15(displaySets.get(15).toHexStringReverted());
    }
}
