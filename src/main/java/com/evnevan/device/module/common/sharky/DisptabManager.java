/*
 * Keeps a meter display table as an ordered list of display entries split into six consecutive
 * loops. The loop boundaries are seven byte values in a separate loop table: loop k runs from
 * boundary k-1 (inclusive) to boundary k (exclusive). The constructor fills the loop table before
 * decoding the display table, because decoding shifts those boundaries whenever it drops an
 * unknown id. setLoopContents replaces one loop, then checkConstraints re-inserts required
 * entries, sometimes recursing through setLoopContents, and shrinking trims the list toward 60 or
 * 70 entries. getDisptab encodes the list back into a fixed-length byte string.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.SelectableDataRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DisptabManager {

    /**
     * Start is the first list index that belongs to a loop and end is the first index after it, so
     * a loop holds end minus start entries.
     */
    private static class LoopBounds {
        private final int startElement;
        private final int endElement;

        public LoopBounds(final int startElement, final int endElement) {
            this.startElement = startElement;
            this.endElement = endElement;
        }

        public int getStartElement() {
            return this.startElement;
        }

        public int getEndElement() {
            return this.endElement;
        }
    }

    public static final int LOOP_ID_1 = 1;
    public static final int LOOP_ID_2 = 2;
    public static final int LOOP_ID_3 = 3;
    public static final int LOOP_ID_4 = 4;
    public static final int LOOP_ID_5 = 5;
    public static final int LOOP_ID_6 = 6;

    /**
     * Capacity of the encoded display table: the constructor picks 70 when r4Mode is set and 60
     * otherwise. The shrink steps stop once the list is no longer than this.
     */
    public static final int MAX_ELEMENTS_R3 = 60;
    public static final int MAX_ELEMENTS_R4 = 70;
    
    private final boolean vmt;
    private final boolean sharky;
    /**
     * Highest id allowed for the first display entry, compared in checkConstraints; it is stored
     * as the signed first byte of its source.
     */
    private final byte dispt0max;
    private final boolean r4Mode;
    private final int maxDisptabElements;

    /**
     * Decoded display entries in display order; the values held in looptab are indices into this
     * list.
     */
    private List<DisplayContentsEnumeration> disptab;
    /**
     * Seven boundaries, with index 0 the start of loop 1 and index 6 the end of loop 6; setBounds
     * rewrites them as single-byte HexStrings.
     */
    private List<HexString> looptab;

    public DisptabManager(final HexString disptab, final HexString looptab1, final HexString looptab2, final HexString looptab3, final HexString looptab4, final HexString looptab5, final HexString looptab6,
            final HexString looptab7, final HexString vmt, final HexString sharky, final HexString dispt0max, final boolean r4Mode) {
        // The display table is read up to the value of looptab7 once the bounds are there, as a
        // skipped entry moves the later bounds down.
        setLooptab(looptab1, looptab2, looptab3, looptab4, looptab5, looptab6, looptab7);
        setDisptab(disptab, looptab7);
        // Together these two flags choose whether VOLUME or CURRENT_ENERGY is forced into the
        // first display position, and which loop-specific records checkConstraints adds.
        this.vmt = vmt.getTypeD(false);
        this.sharky = sharky.getTypeD(false);
        this.dispt0max = dispt0max.getByteArray()[0];
        this.r4Mode = r4Mode;
        if (this.r4Mode) {
            this.maxDisptabElements = MAX_ELEMENTS_R4;
        } else {
            this.maxDisptabElements = MAX_ELEMENTS_R3;
        }
    }

    /**
     * Loop ids run from 1 to 6: id 1 reads boundaries 0 and 1, and id 6 reads boundaries 5 and 6.
     */
    private LoopBounds getBounds(final int loopid) {
        final int start = this.looptab.get(loopid - 1).getTypeC(false).intValue();
        final int end = this.looptab.get(loopid).getTypeC(false).intValue();
        return new LoopBounds(start, end);
    }

    /**
     * Adds offset to the end of the given loop and to every later boundary, leaving the loop's
     * start unchanged, so later loops stay aligned after entries are inserted or removed in this
     * one. Example: boundaries 0,3,5,8 with loopid 2 and offset -1 become 0,3,4,7.
     */
    private void setBounds(final int loopid, final int offset) {
        for (int i = loopid; i <= LOOP_ID_6; i++) {
            final HexString nextloop = this.looptab.get(i);
            final int nextloopstart = nextloop.getTypeC().intValue();
            this.looptab.set(i, new HexString((byte) (nextloopstart + offset)));
        }
    }

    /**
     * Removes entries after the end of loop 6, one at a time at that index, only while the list is
     * longer than the capacity; entries past loop 6 that fit within capacity stay.
     */
    private void shrinkFreespaces() {
        int disptabend = getBounds(LOOP_ID_6).getEndElement();
        while (disptabend < this.disptab.size() && this.disptab.size() > this.maxDisptabElements) {
            this.disptab.remove(disptabend);
        }
    }

    /**
     * Walks one loop from its start and removes non-null entries that are not in fixedelements,
     * until the list fits the capacity or the loop has been scanned.
     */
    private void shrinkLoop(final int loopid, final List<DisplayContentsEnumeration> fixedelements) {
        shrinkFreespaces();
        final LoopBounds bounds = getBounds(loopid);
        // The end is read again on each pass because every removal moves it down by one through
        // setBounds.
        for (int i = bounds.getStartElement(); i < getBounds(loopid).getEndElement() && this.disptab.size() > this.maxDisptabElements; i++) {
            final DisplayContentsEnumeration nextelement = this.disptab.get(i);
            if (nextelement != null) {
                if (!fixedelements.contains(nextelement)) {
                    setBounds(loopid, -1);
                    this.disptab.remove(i);
                    // Stepping back re-examines the index that now holds the entry after the
                    // removed one.
                    i--;
                }
            }
        }
    }

    public List<SelectableDataRecord> getLoopContents(final int loopid) {
        shrinkFreespaces();
        final LoopBounds bounds = getBounds(loopid);
        final List<SelectableDataRecord> slice = new ArrayList<>();
        for (int i = bounds.getStartElement(); i < bounds.getEndElement(); i++) {
        	slice.add(this.disptab.get(i).getDataRecord());
        }
        return slice;
    }

    /**
     * Repairs the table after a loop has changed. It puts the required first entry in place,
     * enforces the dispt0max limit on that entry, and appends missing required records to the
     * changed loop. Appending and the month-log repair both go through setLoopContents, which
     * calls this method again; on that pass the records just added are found, so no further append
     * is made for them.
     */
    private void checkConstraints(final int loopid) {
        // check loop 1 for elements which are always necessary
        final LoopBounds loop1Bounds = getBounds(LOOP_ID_1);
        // Example: vmt false with sharky true selects CURRENT_ENERGY; every other combination
        // selects VOLUME.
        if (this.vmt || !this.sharky) {
            if (this.disptab.get(0) != DisplayContentsEnumeration.VOLUME) {
                boolean found = false;
                for (int i = loop1Bounds.getStartElement(); !found && i < loop1Bounds.getEndElement(); i++) {
                    if (this.disptab.get(i) == DisplayContentsEnumeration.VOLUME) {
                        this.disptab.remove(i);
                        found = true;
                    }
                }
                // If the entry was found inside loop 1, removing it and reinserting it leaves loop
                // 1 the same size. If it was not found, the list grew by one, so the end of loop 1
                // and every later boundary move up.
                this.disptab.add(0, DisplayContentsEnumeration.VOLUME);
                if (!found) {
                    setBounds(LOOP_ID_1, 1);
                }
            }
        } else {
            if (this.disptab.get(0) != DisplayContentsEnumeration.CURRENT_ENERGY) {
                boolean found = false;
                for (int i = loop1Bounds.getStartElement(); !found && i < loop1Bounds.getEndElement(); i++) {
                    if (this.disptab.get(i) == DisplayContentsEnumeration.CURRENT_ENERGY) {
                        this.disptab.remove(i);
                        found = true;
                    }
                }
                this.disptab.add(0, DisplayContentsEnumeration.CURRENT_ENERGY);
                if (!found) {
                    setBounds(LOOP_ID_1, 1);
                }
            }
        }
        // check first loop element not above disptab0max
        DisplayContentsEnumeration element0 = this.disptab.get(0);
        // The first entry is compared by id with dispt0max. If it is higher, the entry whose id
        // equals dispt0max is moved or inserted in front, which pushes the old first entry to
        // index 1.
        if (element0.getId() > this.dispt0max) {
            boolean found = false;
            final DisplayContentsEnumeration maxelement = DisplayContentsEnumeration.searchByID(this.dispt0max);
            for (int i = loop1Bounds.getStartElement(); !found && i < loop1Bounds.getEndElement(); i++) {
                if (this.disptab.get(i) == maxelement) {
                    this.disptab.remove(i);
                    found = true;
                }
            }
            this.disptab.add(0, maxelement);
            if (!found) {
                setBounds(LOOP_ID_1, 1);
            }
        }
        // add necessary global records
        final DisplayContentsEnumeration[] necessaryElements = new DisplayContentsEnumeration[] { 
        		DisplayContentsEnumeration.DISPLAY_TEST, DisplayContentsEnumeration.ERRORS,
                DisplayContentsEnumeration.SOFTWARE_VERSION, DisplayContentsEnumeration.LOCATION };

        // Collects only records that are absent from the whole list, so a record already present
        // in another loop is not added again to this one.
        final List<SelectableDataRecord> addElements = new ArrayList<>(necessaryElements.length);
        for (int i = 0; i < necessaryElements.length; i++) {
            if (!this.disptab.contains(necessaryElements[i])) {
                addElements.add(necessaryElements[i].getDataRecord());
            }
        }
        // add loop specific data records
        if (this.sharky && loopid == LOOP_ID_4) {
            // OUT3 and OUT4 CONFIGURATION
            if (this.r4Mode && !this.disptab.contains(DisplayContentsEnumeration.OUT3_CONFIGURATION)) {
                addElements.add(DisplayContentsEnumeration.OUT3_CONFIGURATION.getDataRecord());
            }
            if (!this.disptab.contains(DisplayContentsEnumeration.OUT4_CONFIGURATION)) {
                addElements.add(DisplayContentsEnumeration.OUT4_CONFIGURATION.getDataRecord());
            }
        } else if (!this.sharky && (loopid == LOOP_ID_1 || loopid == LOOP_ID_3)) {
            // IN0 PULSEWEIGHT
            if (!this.disptab.contains(DisplayContentsEnumeration.IN0_PULSEWEIGHT)) {
                addElements.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT.getDataRecord());
            }
        }
        addElementsToLoop(loopid, addElements);
        // If either month-log record is missing, loop 6 is replaced outright by exactly those two
        // records, and whatever it held before is discarded.
        if(!this.disptab.contains(DisplayContentsEnumeration.MONTHLOG_ENTRY_LAST) || !this.disptab.contains(DisplayContentsEnumeration.MONTHLOG_ENTRY_PREVIOUS)) {
        	setLoopContents(LOOP_ID_6, Arrays.asList(DisplayContentsEnumeration.MONTHLOG_ENTRY_LAST.getDataRecord(), DisplayContentsEnumeration.MONTHLOG_ENTRY_PREVIOUS.getDataRecord()));
        }        
    }

    /**
     * Appends to the end of the loop by rewriting the whole loop through setLoopContents; a null
     * or empty list changes nothing.
     */
    private void addElementsToLoop(final int loopid, final List<SelectableDataRecord> element) {
        if (element != null && !element.isEmpty()) {
            final List<SelectableDataRecord> oldcontents = getLoopContents(loopid);
            final List<SelectableDataRecord> newcontents = new ArrayList<>(oldcontents);
            newcontents.addAll(element);
            setLoopContents(loopid, newcontents);
        }
    }

    /**
     * Before encoding, loops 1 to 6 are shrunk in order with no protected entries until the list
     * fits. Each entry then becomes its id byte, and positions past the end of the list stay zero
     * in the fixed-size array.
     */
    public HexString getDisptab() {
        shrinkFreespaces();
        for (int loopId = LOOP_ID_1; loopId <= LOOP_ID_6 && this.disptab.size() > this.maxDisptabElements; loopId++) {
            shrinkLoop(loopId, new ArrayList<>(0));
        }
        
        final byte[] ret = new byte[this.maxDisptabElements];
        for (int i = 0; i < this.disptab.size(); i++) {
            ret[i] = (byte) (this.disptab.get(i).getId() & 0xff);
        }

        return new HexString(ret);
    }

    /**
     * The end of loop k is boundary k, which is also the start of loop k+1.
     */
    public HexString getLoopEnd(final int loopid) {
        shrinkFreespaces();
        final int loopstart = this.looptab.get(loopid).getTypeC(false).intValue();
        return new HexString((byte) (loopstart & 0xff));
    }

    /**
     * Boundary k-1 is the first index of loop k.
     */
    public HexString getLoopStart(final int loopid) {
        shrinkFreespaces();
        final int loopstart = this.looptab.get(loopid - 1).getTypeC(false).intValue();
        return new HexString((byte) (loopstart & 0xff));
    }

    /**
     * Reads one byte per entry for as many entries as the value of looptab7, so looptab must
     * already hold the seven boundaries.
     */
    public void setDisptab(final HexString disptab, final HexString looptab7) {
        final int endelement = looptab7.getTypeC(false).intValue();
        this.disptab = new ArrayList<>();
        // Ids with no matching enumeration are skipped, so the list can be shorter than the
        // looptab7 value; each bound past a skipped entry moves down by one.
        for (int i = 0; i < endelement; i++) {
            int id = disptab.getSlice(i, i + 1).getTypeC(false).intValue();
            final DisplayContentsEnumeration contentelement = DisplayContentsEnumeration.searchByID(id);
            if (contentelement != null) {
                this.disptab.add(contentelement);
            } else {
                // Finds the first boundary above the current list length, which is the loop the
                // skipped byte would have fallen into, and shifts that boundary and all later ones
                // down by one. Example: boundaries 0,3,5 with three entries kept so far; 0 and 3
                // are not above 3, so index 2 and the later boundaries drop by one and loop 2 ends
                // at 4.
                int nextbound = 0;
                while (this.looptab.get(nextbound).getTypeC(false).intValue() <= this.disptab.size()) {
                    nextbound++;
                }
                setBounds(nextbound, -1);
            }
        }
    }

    /**
     * Replaces the entries of one loop with the given records and moves the later boundaries by
     * the size difference. It then re-applies the constraints and shrinks the list toward
     * capacity, protecting the required records in this loop.
     */
    public void setLoopContents(final int loopid, final List<SelectableDataRecord> newcontents) {
        final LoopBounds range = getBounds(loopid);
         int oldloopstart = range.getStartElement();
        final int oldloopend = range.getEndElement();
        final List<SelectableDataRecord> oldcontents = getLoopContents(loopid);
        // Example: a loop spanning 5 to 8 (three entries) given five records gets end 8 - (3 - 5)
        // = 10 and an offset of +2.
        final int newloopend = oldloopend - (oldcontents.size() - newcontents.size());
        final int offset = newloopend - oldloopend;
        // Removing at the fixed start index deletes the whole old range, because each removal
        // shifts the remaining entries down.
        for (int i = oldloopstart; i < oldloopend; i++) {
            this.disptab.remove(oldloopstart);
        }
        int contentindex = 0;
        // A loop is never left empty. One placeholder is kept: the old first entry, or
        // CURRENT_ENERGY if the loop was already empty, so the bounds move by offset plus one.
        // Example: three old entries and no new ones give offset -3 and a shift of -2.
        if (newcontents.isEmpty()) {
            setBounds(loopid, offset + 1);
            if (oldcontents.isEmpty()) {
                this.disptab.add(oldloopstart, DisplayContentsEnumeration.CURRENT_ENERGY);
            }
            else {
            	 this.disptab.add(oldloopstart, DisplayContentsEnumerationHelper.INSTANCE.findByDataRecord(oldcontents.get(0)));
            }
        }
        else  {
            setBounds(loopid, offset);
            for (int i = oldloopstart; i < newloopend; i++) {
                this.disptab.add(i, DisplayContentsEnumerationHelper.INSTANCE.findByDataRecord(newcontents.get(contentindex++)));
            }
        }
        // Constraints run before shrinking, so the required records are inserted first and are
        // then protected by the fixed list built below.
        checkConstraints(loopid);
        shrinkFreespaces();
        final List<DisplayContentsEnumeration> fixedElements = new ArrayList<>(12);
        fixedElements.add(DisplayContentsEnumeration.CURRENT_ENERGY);
        fixedElements.add(DisplayContentsEnumeration.VOLUME);
        fixedElements.add(DisplayContentsEnumeration.LOCATION);
        fixedElements.add(DisplayContentsEnumeration.SOFTWARE_VERSION);
        fixedElements.add(DisplayContentsEnumeration.DISPLAY_TEST);
        fixedElements.add(DisplayContentsEnumeration.ERRORS);
        fixedElements.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT);
        if (this.r4Mode) {
            fixedElements.add(DisplayContentsEnumeration.OUT3_CONFIGURATION);
        }
        fixedElements.add(DisplayContentsEnumeration.OUT4_CONFIGURATION);
        fixedElements.add(DisplayContentsEnumeration.MONTHLOG_ENTRY_LAST);
        fixedElements.add(DisplayContentsEnumeration.MONTHLOG_ENTRY_PREVIOUS);
        shrinkLoop(loopid, fixedElements);
    }

    /**
     * Stores the seven boundaries in the given order, starting at index 0, since getBounds reads
     * consecutive pairs as a loop's start and end.
     */
    public void setLooptab(final HexString looptab1, final HexString looptab2, final HexString looptab3, final HexString looptab4, final HexString looptab5, final HexString looptab6,
            final HexString looptab7) {
        this.looptab = new ArrayList<>();
        this.looptab.add(looptab1);
        this.looptab.add(looptab2);
        this.looptab.add(looptab3);
        this.looptab.add(looptab4);
        this.looptab.add(looptab5);
        this.looptab.add(looptab6);
        this.looptab.add(looptab7);
    }
}
