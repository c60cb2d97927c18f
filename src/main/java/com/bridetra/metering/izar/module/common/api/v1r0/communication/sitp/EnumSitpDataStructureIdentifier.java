/*
 * Lists the SITP data structure identifiers with their byte value and whether a block carrying
 * them is encrypted. EnumSitpBlockControlField refers to these constants for the request and
 * response structures of each command. findById turns a received byte back into a constant.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

/**
 * Data structure identifiers (DSI) of SITP blocks. The id is the number in the name, read as hex.
 */
public enum EnumSitpDataStructureIdentifier {
    DSI_00_EMPTY(0x00, false),
    /**
     * Only 0x01, 0x30 and 0x36 are flagged as encrypted; every other DSI carries plain content.
     */
    DSI_01_WRAPPING_AES_128(0x01, true),
    DSI_02_ACTIVATE_KEY(0x02, false),
    DSI_03_ACTIVATE_DEACTIVATE_KEYS_COMBINED(0x03, false),
    DSI_21_ACTIVE_KEYS(0x21, false),
    DSI_22_STATUS(0x22, false),
    DSI_23_ACTIVE_KEYS_WITH_COUNTER(0x23, false),
    DSI_30_WRAPPING_AES_128(0x30, true),
    DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC(0x36, true);

    private final int id;

    private final boolean encrypted;

    EnumSitpDataStructureIdentifier(final int id, final boolean encrypted) {
        this.id = id;
        this.encrypted = encrypted;
    }

    public int getId() {
        return this.id;
    }

    /**
     * @return true if the content of a block with this DSI is encrypted
     */
    public boolean isEncrypted() {
        return this.encrypted;
    }

    /**
     * @param id a DSI byte
     * @return the DSI, or null if it is not known
     */
    public static EnumSitpDataStructureIdentifier findById(final int id) {
        for (final EnumSitpDataStructureIdentifier dsi : values()) {
            // Masks to 8 bits, so a value such as 0x121 still finds DSI_21_ACTIVE_KEYS; an
            // unlisted id such as 0x04 returns null.
            if (dsi.id == (id & 0xFF)) {
                return dsi;
            }
        }
        return null;
    }
}
