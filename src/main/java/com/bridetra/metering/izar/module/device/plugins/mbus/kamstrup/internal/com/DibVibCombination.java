/*
 * Builds a three-byte VIB from each constant's VIF and VIFE and runs it through the shared M-Bus
 * VIF decoder to learn the semantic the default interpretation assigns. getSemanticValueMBus
 * repeats that decoding on every call, each time into a fresh data block.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

/**
 * Records of the Kamstrup heat meters that carry other values than the M-Bus semantic that the
 * default interpretation gives them, by their VIB; each name is that semantic. The VIBs are read off
 * the names (EN 13757-3: VIF 0xEE heat cost allocator, 0xFF manufacturer specific; VIFE 0x07 and
 * 0x08 the error codes "data size not implemented" and reserved, 0x20 per second).
 */
public enum DibVibCombination {
    H_C_A_DATA_ERROR_CODE(0xEE, 0x07),
    H_C_A_DATA_ERROR_CODE_RESERVED(0xEE, 0x08),
    MANUFACTURER_SPECIFIC_DATA_ERROR_CODE_RESERVED(0xFF, 0x08),
    MANUFACTURER_SPECIFIC_DER_DATA_SIZE_NOT_IMPLEMENTED(0xFF, 0x07),
    MANUFACTURER_SPECIFIC_PER_TIME(0xFF, 0x20);

    private final byte[] vib;

    DibVibCombination(final int vif, final int vife) {
        // A zero byte follows the VIF and VIFE; for MANUFACTURER_SPECIFIC_PER_TIME the array is FF
        // 20 00.
        this.vib = new byte[] { (byte) vif, (byte) vife, 0x00 };
    }

    /** The semantic that the default M-Bus interpretation gives this record. */
    public SemanticValueMBus getSemanticValueMBus() {
        final MBusDataBlock block = new MBusDataBlock();
        try {
            MBusDataHelper.INSTANCE.calculateVif(vib, block, 0, null);
        } catch (final InterpretationException e) {
            // A decoding failure becomes an unchecked IllegalStateException, so callers need not
            // handle a checked exception for these fixed bytes.
            throw new IllegalStateException(e);
        }
        return new SemanticValueMBus(block.getDescription(), block.getDescriptionExts());
    }
}
