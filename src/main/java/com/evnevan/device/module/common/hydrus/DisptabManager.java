/*
 * Keeps a display table of up to 30 content elements split into six consecutive loops, whose
 * boundaries are held as seven single-byte positions in loopTab, with loop k spanning
 * [loopTab[k-1], loopTab[k]). The constructor decodes the table bytes into elements and stores the
 * boundaries. setLoopContents replaces one loop's slice, shifts that loop's end and every later
 * boundary, and trims the list. getDisptab, getLoopContents, getLoopStart and getLoopEnd trim
 * before reading, and getDisptab packs element ids back into a fixed 30-byte array.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * At init all freespaces are removed.
 * The bounds of a loop can be changed, those of following loops are adapted.
 * The content-list of a loop can be changed, in the range of the loop only. 
 * Content between the loops is removed including unused elements.
 * After every change the size of the disptab is adapted to the MAX_DISPTAB_ELEMENTS, 
 * first all free-spaces are removed from behind 7loop, then from 1loop to 6loop.
 */
public final class DisptabManager {
    /**
     * Length of the byte array built by getDisptab, and the list size above which the shrinking
     * methods remove elements.
     */
    public static final int MAX_DISPTAB_ELEMENTS = 30;
    private final DisplayContentsUtils utils;
    /**
     * Elements in table order; getLoopContents and shrinkLoop skip null entries.
     */
    private List<DisplayContentsEnumeration> dispTab;
    /**
     * Seven boundary positions: entry k is where loop k+1 starts and loop k ends, so only loops 1
     * to 6 have bounds.
     */
    private List<HexString> loopTab;

    public DisptabManager(DisplayContentsUtils utils, HexString dispTabHex,
            HexString loop1Hex, HexString loop2Hex, HexString loop3Hex,
            HexString loop4Hex, HexString loop5Hex, HexString loop6Hex,
            HexString loop7Hex) {
        this.utils = utils;
        setDisptab(dispTabHex, loop2Hex);
        setLooptab(loop1Hex, loop2Hex, loop3Hex, loop4Hex, loop5Hex, loop6Hex,
                loop7Hex);
    }

    /**
     * Returns {start, end} of a 1-based loop as a half-open index range; loop 3 reads entries 2
     * and 3, so valid loopIds are 1 to 6.
     */
    protected int[] getBounds(int loopId) {
        int[] bounds = new int[2];
        bounds[0] = loopTab.get(loopId - 1).getTypeC(false).intValue();
        bounds[1] = loopTab.get(loopId).getTypeC(false).intValue();
        return bounds;
    }

    /**
     * Moves the end of the given loop and every later boundary by offset, leaving its start alone,
     * so later loops slide with it; boundaries 0,5,9 with setBounds(1, -2) become 0,3,7. Each
     * value is stored back as one byte.
     */
    protected void setBounds(int loopId, int offset) {
        for (int i = loopId; i < 7; i++) {
            HexString nextloop = loopTab.get(i);
            int nextloopstart = nextloop.getTypeC().intValue();
            loopTab.set(i, new HexString((byte) (nextloopstart + offset)));
        }
    }

    protected void shrinkFreespaces() {
        int dispTabEnd = getBounds(6)[1];
        // Removes elements past the end of loop 6, always at the same index because the list
        // closes up, until the list is down to 30 or nothing lies past that end.
        while (dispTabEnd < dispTab.size() && dispTab.size() > MAX_DISPTAB_ELEMENTS) {
            dispTab.remove(dispTabEnd);
        }
    }

    /**
     * Removes elements from one loop until the list fits, keeping nulls and the fixed elements; a
     * null array protects nothing.
     */
    private void shrinkLoop(int loopId, DisplayContentsEnumeration[] fixedElements) {
        shrinkFreespaces();
        Set<DisplayContentsEnumeration> fixedElementsList = new HashSet<DisplayContentsEnumeration>();
        if (fixedElements != null) {
            fixedElementsList.addAll(Arrays.asList(fixedElements));
        }
        int[] bounds = getBounds(loopId);
        for (int i = bounds[0]; i < bounds[1] && dispTab.size() > MAX_DISPTAB_ELEMENTS; i++) {
            DisplayContentsEnumeration nextElement = dispTab.get(i);
            if (nextElement != null && !fixedElementsList.contains(nextElement)) {
                // Each removal shortens this loop and pulls every later boundary back by one, and
                // i is stepped back so the element that slid into slot i is checked next.
                setBounds(loopId, -1);
                bounds[1]--;
                dispTab.remove(i);
                i--;
            }
        }
    }

    public List<DisplayContentsEnumeration> getLoopContents(int loopId) {
        shrinkFreespaces();
        int[] bounds = getBounds(loopId);
        List<DisplayContentsEnumeration> slice = new ArrayList<DisplayContentsEnumeration>();
        for (int i = bounds[0]; i < bounds[1]; i++) {
            // Positions past the list end or holding null are skipped, so the slice can be shorter
            // than end minus start.
            if (i < dispTab.size() && dispTab.get(i) != null) {
                slice.add(dispTab.get(i));
            }
        }
        return slice;
    }

    private void checkConstraints() {
        // Keeps the total-volume element at position 0: if it sits in loop 1 it is moved, leaving
        // count and boundaries unchanged; otherwise it is inserted and loop 1's end and later
        // boundaries shift up by one.
        if (dispTab.get(0) != utils.getEltVolumeTotal()) {
            // check if volume is in list
            boolean found = false;
            for (int i = getBounds(1)[0]; !found && i < getBounds(1)[1]; i++) {
                if (dispTab.get(i) == utils.getEltVolumeTotal()) {
                    dispTab.remove(i);
                    found = true;
                } 
            }
            dispTab.add(0, utils.getEltVolumeTotal());
            if (!found) {
                setBounds(1, 1);
            }
        }
    }

    public HexString getDisptab() {
        shrinkFreespaces();
        // ensure to fit into disptab
        for (int i = 1; i < 7 && dispTab.size() > MAX_DISPTAB_ELEMENTS; i++) {
            // Loops are trimmed in order 1 to 6 with nothing protected, so earlier loops lose
            // elements first.
            shrinkLoop(i, null);
        }
        // Trailing bytes stay zero when the list holds fewer than 30 elements.
        byte[] ret = new byte[MAX_DISPTAB_ELEMENTS];
        for (int i = 0; i < dispTab.size(); i++) {
            ret[i] = (byte) (dispTab.get(i).getId() & 0x0FF);
        }
        return new HexString(ret);
    }

    public HexString getLoopEnd(int loopId) {
        shrinkFreespaces();
        // The end of a loop is the next loop's start, loopTab entry loopId, returned as one byte.
        int loopstart = loopTab.get(loopId).getTypeC(false).intValue();
        return new HexString((byte) (loopstart & 0x0FF));
    }

    public HexString getLoopStart(int loopId) {
        shrinkFreespaces();
        int loopStart = loopTab.get(loopId - 1).getTypeC(false).intValue();
        return new HexString((byte) (loopStart & 0x0FF));
    }

    public void setDisptab(HexString dispTabHex, HexString endElementHex) {
        // Only the first endElement bytes are read; the constructor passes the second loop table
        // value here.
        int endElement = endElementHex.getTypeC(false).intValue();
        dispTab = new ArrayList<DisplayContentsEnumeration>();
        for (int i = 0; i < endElement; i++) {
            int id = dispTabHex.getSlice(i, (i + 1)).getTypeC(false).intValue();
            DisplayContentsEnumeration contentElement = DisplayContentsEnumeration
                    .findById(id);
            // Ids with no matching element are dropped, so later elements move forward and the
            // list can be shorter than endElement.
            if (contentElement != null) {
                dispTab.add(contentElement);
            }
        }
    }

    public void setLoopContents(int loopId,
            List<DisplayContentsEnumeration> newContents) {
        int[] range = getBounds(loopId);
        int oldLoopStart = range[0];
        int oldLoopEnd = range[1];
        List<DisplayContentsEnumeration> oldContents = getLoopContents(loopId);
        // The end moves by the change in element count: loop [3,7) holding 4 elements replaced by
        // 2 gives newLoopEnd 5 and offset -2.
        int newLoopEnd = oldLoopEnd - (oldContents.size() - newContents.size());
        int offset = newLoopEnd - oldLoopEnd;
        // remove toggle-list-elements in disptab
        int loopEnd = Math.min(dispTab.size(), oldLoopEnd);
        // Both ends are clipped to the list size, so a boundary beyond the list does not throw.
        dispTab.subList(Math.min(oldLoopStart, loopEnd), loopEnd).clear();
        // add new elements to disptab
        int contentIndex = 0;
        if (newContents.isEmpty()) {
            // an emptied loop keeps one element
            setBounds(loopId, offset + 1);
            // The extra one reserves a single slot: loop [3,7) with 4 elements emptied gives
            // offset -4 and new end 4, refilled with the first old element or the total-volume
            // element.
            if (oldContents.size() > 0) {				
                dispTab.add(oldLoopStart, oldContents.get(0));
            } else {
                dispTab.add(oldLoopStart, utils.getEltVolumeTotal());
            }
        }
        else {
            setBounds(loopId, offset);
            for (int i = oldLoopStart; i < newLoopEnd; i++) {
                if (contentIndex < newContents.size()) {
                    dispTab.add(i, newContents.get(contentIndex));                    
                    contentIndex++;
                }
            }
        }
        // The total-volume element is put at the front before trimming; the final shrink may drop
        // new elements from this loop but never the five listed ones.
        checkConstraints();
        shrinkFreespaces();
        shrinkLoop(loopId, new DisplayContentsEnumeration[] {
                utils.getEltVolumeTotal(), 
                utils.getEltSoftwareVersion(), 
                utils.getEltTest(),
                utils.getEltBatteryChangeDate(),
                utils.getEltStatusAtError()});
    }

    public void setLooptab(HexString loopTab1, HexString loopTab2,
            HexString loopTab3, HexString loopTab4, HexString loopTab5,
            HexString loopTab6, HexString loopTab7) {
        // Order matters: the first value is loop 1's start and each later one ends the previous
        // loop.
        loopTab = new ArrayList<HexString>();
        loopTab.add(loopTab1);
        loopTab.add(loopTab2);
        loopTab.add(loopTab3);
        loopTab.add(loopTab4);
        loopTab.add(loopTab5);
        loopTab.add(loopTab6);
        loopTab.add(loopTab7);
    }

}
