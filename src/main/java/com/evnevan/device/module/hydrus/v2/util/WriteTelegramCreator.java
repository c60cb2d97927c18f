/*
 * Packs a map of address-to-bytes modifications into a list of write telegrams of bounded size.
 * addModificationMap walks the entries and passes each value, split into chunks of at most 127
 * bytes, to addWriteData. addWriteData appends to the shared currentDataBlock a four-byte address
 * when the block is empty, or jump bytes that skip a gap, followed by a length byte and the data.
 * When a record would push the block past 250 bytes, or the address moves up into the space
 * starting at 20000, the block is closed by flushIntoList. getTelegrams flushes whatever is still
 * pending and returns the collected telegrams.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class WriteTelegramCreator {

    private static final int ADDRESS_SPACE_SELECTION_BYTE_INDEX = 2;

    private static final int ADDRESS_SPACE_NLDAC_START = 20000;

    private static final int MAX_SIZE = 250;

    /**
     * Largest single jump and largest data chunk per record.
     */
    private static final int MAX_JUMP_SIZE = 127;

    /**
     * One jump byte that skips the full 127 addresses, stored negated.
     */
    private static final HexString JUMP_FULL;
    static {
        JUMP_FULL = new HexString(new int[]{-MAX_JUMP_SIZE});
    }

    private final List<HexString> telegrams;

    private HexString currentDataBlock;

    public WriteTelegramCreator() {
        this.telegrams = new LinkedList<>();
        this.currentDataBlock = new HexString(new byte[0]);

    }

    /**
     * lastAddress starts at the first key, so the first entry gets no jump. Gaps are encoded only
     * forward, so the map's iteration order decides the layout.
     */
    public void addModificationMap(final Map<Integer, byte[]> modificationMap) {
        if (modificationMap.isEmpty()) {
            return;
        }
        // take first address of input
        int lastAddress = modificationMap.entrySet().iterator().next().getKey().intValue();
        HexString currentBytes;
        for (final Map.Entry<Integer, byte[]> entry : modificationMap.entrySet()) {
            int currentAddress = entry.getKey().intValue();
            currentBytes = new HexString(entry.getValue());
            if (currentBytes.getByteCount() > MAX_JUMP_SIZE) { // need to split value
                // Example: a 300-byte value gives count 3 and slices of 127, 127 and 46 bytes at
                // address a, a+127 and a+254. Each slice follows the previous one directly, so no
                // jump is needed between them.
                final int count = (currentBytes.getByteCount() / MAX_JUMP_SIZE) + 1;
                for (int i = 0; i < count; i++) {
                    final int size = Math.min(MAX_JUMP_SIZE, currentBytes.getByteCount());
                    lastAddress = addWriteData(lastAddress, currentAddress, currentBytes.getSlice(0, size));
                    currentAddress += size;
                    currentBytes = currentBytes.getSlice(size);
                }
            } else { // just add it
                lastAddress = addWriteData(lastAddress, currentAddress, currentBytes);
            }
        }

    }

    /**
     * Appends one write record (address or jump, length, data) to the current block.
     *
     * @return the address following the written data
     */
    private int addWriteData(final int lastAddress, final int currentAddress, final HexString currentBytes) {
        final int size = currentBytes.getByteCount();
        // Address bytes for a fresh block, or jump bytes for a gap, precede the record.
        int overhead = 0;
        if (currentDataBlock.getByteCount() == 0) {
            overhead = 4;
        } else if (currentAddress > lastAddress) {
            overhead = (currentAddress - lastAddress + MAX_JUMP_SIZE - 1) / MAX_JUMP_SIZE;
        }
        if (currentDataBlock.getByteCount() + overhead + size + 1 > MAX_SIZE) {
            flushIntoList();
        }

        if (currentDataBlock.getByteCount() == 0) {
            calculateAndAppendAddress(currentAddress);
        } else if (lastAddress < ADDRESS_SPACE_NLDAC_START && currentAddress >= ADDRESS_SPACE_NLDAC_START) {
            flushIntoList();
            calculateAndAppendAddress(currentAddress);
        } else {
            if (currentAddress > lastAddress) {
                // Example: a gap of 200 appends JUMP_FULL (-127) and then -73. Gaps are written as
                // negative values, so the positive length byte that follows is distinct from them.
                int difference = currentAddress - lastAddress;
                while (difference > MAX_JUMP_SIZE) {
                    difference -= MAX_JUMP_SIZE;
                    currentDataBlock.append(JUMP_FULL);
                }
                difference *= -1;
                currentDataBlock.append(new HexString(new int[]{difference}));
            }
        }
        final HexString dataLength = new HexString(new int[]{size});
        final HexString data = new HexString(currentBytes);
        currentDataBlock.append(dataLength);
        currentDataBlock.append(data);
        final int newLastAddress = currentAddress + size;
        return newLastAddress;
    }

    private void flushIntoList() {
        // Each telegram is the block prefixed with a single byte of value 1.
        telegrams.add(HexString.concatenate(new HexString(new int[]{1}), currentDataBlock));
        currentDataBlock = new HexString(new byte[0]);
    }

    public List<HexString> getTelegrams() {
        // Flushes the pending block first. Calling this and then adding more data therefore starts
        // a new telegram, and the unmodifiable view shows those later additions.
        if (currentDataBlock != null && currentDataBlock.getByteCount() > 0) {
            flushIntoList();
        }
        return Collections.unmodifiableList(telegrams);
    }

    private void calculateAndAppendAddress(final int addressIn) {
        // Addresses of 20000 and above subtract 20000 and get bit value 8 in byte 2; others
        // subtract 10000. Bytes are written least significant first, e.g. 20005 gives 05 00 08 00
        // and 10300 gives 2C 01 00 00.
        final boolean nonlegalAddressSpace = addressIn >= ADDRESS_SPACE_NLDAC_START;
        // offset of the address within its address space
        final int realAddress = nonlegalAddressSpace ? addressIn - ADDRESS_SPACE_NLDAC_START : addressIn - 10000;

        int[] addressLsbBytes = new int[4];
        addressLsbBytes[0] = realAddress & 0xFF;
        addressLsbBytes[1] = (realAddress >> 8) & 0xFF;
        addressLsbBytes[2] = (realAddress >> 16) & 0xFF;
        addressLsbBytes[3] = (realAddress >> 24) & 0xFF;

        // set address space bit
        if (nonlegalAddressSpace) {
            addressLsbBytes[ADDRESS_SPACE_SELECTION_BYTE_INDEX] =
                addressLsbBytes[ADDRESS_SPACE_SELECTION_BYTE_INDEX] | 8;
        }

        final HexString addressLsb = new HexString(addressLsbBytes);
        currentDataBlock.append(addressLsb);
    }

}
