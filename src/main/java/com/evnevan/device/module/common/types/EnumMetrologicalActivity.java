/*
 * Declares no constants, so searchByMaskHydrus2All can only return an empty list, and only when
 * none of the tested bits is set.
 */
package com.evnevan.device.module.common.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Metrological activities a meter records in its legal log, as bits of the entry's activity mask.
 * What each bit of the Hydrus 2 mask stands for is in no file: a mask with a bit set throws an
 * UnsupportedOperationException that names the bit.
 */
public enum EnumMetrologicalActivity implements IEnumSelectionKey {
    ;

    /**
     * @param mask the 16-bit activity mask of a Hydrus 2 legal log entry
     * @return the activities whose bits are set; none for a mask of 0
     */
    public static List<EnumMetrologicalActivity> searchByMaskHydrus2All(final int mask) {
        // Only bits 0 to 15 are tested, lowest first. A mask of 0x0005 stops at bit 0, while
        // 0x10000 passes and yields an empty list.
        for (int bit = 0; bit < 16; bit++) {
            if ((mask & (1 << bit)) != 0) {
                throw new UnsupportedOperationException("The metrological activity of bit " + bit
                        + " of the Hydrus 2 legal log activity mask is not in this code base");
            }
        }
        // A new list on each call, so callers may add to it.
        return new ArrayList<>();
    }
}
