/*
 * Keeps a private copy of a byte range from an APDU, clipping the length at the end of the array.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public final class InvalidData {

    private final byte[] data;

    /**
     * For example, offset 8 with size 5 on a 10-byte apdu copies only 2 bytes. The offset itself
     * must lie within the array.
     */
    public InvalidData(final byte[] apdu, final int offset, final int size) {
        int tSize = size;
        if (apdu.length < offset + size) {
            /* Prevent array-out-of-bounds exception for too large byte counts. */
            tSize = apdu.length - offset;
        }
        data = new byte[tSize];
        System.arraycopy(apdu, offset, data, 0, tSize);
    }

    public byte[] getData() {
        return data.clone();
    }
}
