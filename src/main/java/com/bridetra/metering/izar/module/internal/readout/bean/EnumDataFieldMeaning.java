/*
 * Sorts an M-Bus data field code into no data, BCD digits or a binary value.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

/**
 * Meaning of the data field (low nibble of the DIF) of an M-Bus data record.
 */
public enum EnumDataFieldMeaning {
    /** Data field 0x9 to 0xC and 0xE: BCD digits. */
    BCD,
    /** Any other data field with data: binary value. */
    INTEGER,
    /** Data field 0x0: no data. */
    NO_DATA;

    /**
     * @param dataField the data field, only the low nibble counts
     * @return the meaning of the data field
     */
    public static EnumDataFieldMeaning getDataFieldMeaning(final int dataField) {
        // Only the low nibble counts: 0x1A gives 0xA, which is BCD, and 0x20 gives 0, which is
        // NO_DATA. The codes 0xD and 0xF fall through to INTEGER.
        final int field = dataField & 0x0F;
        if (field == 0x00) {
            return NO_DATA;
        }
        if ((field >= 0x09 && field <= 0x0C) || field == 0x0E) {
            return BCD;
        }
        return INTEGER;
    }
}
