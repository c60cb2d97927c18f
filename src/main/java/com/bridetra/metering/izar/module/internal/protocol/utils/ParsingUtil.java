/*
 * Reads one escaped, length-prefixed, CRC-checked frame from a writer-reader byte by byte and
 * returns its data. The start byte is searched for without waiting, while each byte inside the
 * frame may be waited for. Any break in the frame yields null rather than an exception; only read
 * errors throw.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the frames that {@link EscapingUtil#getEscapedAndWrapped(byte[])} writes: start byte FF, a four
 * byte length (most significant byte first, data plus two CRC bytes), the data and the CRC-3D65 over start
 * byte, length and data. Every FF after the start byte is doubled.
 */
public final class ParsingUtil {

    /** The shared instance; it keeps no state. */
    public static final ParsingUtil INSTANCE = new ParsingUtil();

    private static final Logger LOG = LoggerFactory.getLogger(ParsingUtil.class);

    private static final int START_BYTE = 0xFF;

    private static final int LENGTH_SIZE = 4;

    private static final int CRC_SIZE = 2;

    /** How often a missing byte inside a frame is waited for. */
    private static final int MAX_WAITS = 100;

    /** How long to wait for a missing byte inside a frame, in milliseconds. */
    private static final long WAIT_MILLIS = 10L;

    private ParsingUtil() {
    }

    /**
     * Reads one frame.
     *
     * @param in the reader
     * @return the data of the frame, or null if no frame start is available or the frame is broken
     * @throws IOException on read errors
     */
    public HexString getUnescapedData(final ICommunicationWriterReader in) throws IOException {
        // Bytes before the start byte are skipped. If the input runs dry before a start byte
        // arrives, null is returned at once, without waiting.
        int b = in.readOne();
        while (b >= 0 && b != START_BYTE) {
            b = in.readOne();
        }
        if (b < 0) {
            return null;
        }
        final byte[] length = readUnescaped(in, LENGTH_SIZE);
        if (length == null) {
            return null;
        }
        // Builds the length most significant byte first: 00 00 01 02 gives 258, which means 256
        // data bytes and 2 CRC bytes.
        long count = 0;
        for (final byte l : length) {
            count = (count << 8) | (l & 0xFF);
        }
        // A long is needed because four bytes can reach 0xFFFFFFFF. A count below 2 leaves no room
        // for the CRC.
        if (count < CRC_SIZE || count > Integer.MAX_VALUE) {
            LOG.warn("Invalid frame length {}", count);
            return null;
        }
        final byte[] data = readUnescaped(in, (int) count - CRC_SIZE);
        // The CRC is read only if the data arrived whole.
        final byte[] crc = data == null ? null : readUnescaped(in, CRC_SIZE);
        if (crc == null) {
            return null;
        }
        // The CRC is computed over the unescaped bytes, with the start byte written once.
        final ByteArrayOutputStream checked = new ByteArrayOutputStream();
        checked.write(START_BYTE);
        checked.write(length, 0, length.length);
        checked.write(data, 0, data.length);
        final byte[] checkedBytes = checked.toByteArray();
        final byte[] expected = Checksum.getCrc3D65(checkedBytes, 0, checkedBytes.length);
        if (!Arrays.equals(expected, crc)) {
            LOG.warn("CRC mismatch of frame {}", HexString.getString(data));
            return null;
        }
        return new HexString(data);
    }

    private static byte[] readUnescaped(final ICommunicationWriterReader in, final int size) throws IOException {
        final byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            // An escaped FF counts as one byte of the size: FF FF becomes a single FF.
            final int b = readWaiting(in);
            if (b < 0) {
                LOG.warn("Frame incomplete");
                return null;
            }
            if (b == START_BYTE) {
                final int second = readWaiting(in);
                // Any other byte after FF, or no byte at all, breaks the frame; that second byte
                // has already been consumed.
                if (second != START_BYTE) {
                    LOG.warn("Unescaped FF inside a frame");
                    return null;
                }
            }
            result[i] = (byte) b;
        }
        return result;
    }

    private static int readWaiting(final ICommunicationWriterReader in) throws IOException {
        int b = in.readOne();
        // Waits up to 100 times 10 ms, about one second, for each byte before it counts as
        // missing.
        for (int wait = 0; b < 0 && wait < MAX_WAITS; wait++) {
            try {
                Thread.sleep(WAIT_MILLIS);
            } catch (final InterruptedException e) {
                // An interrupt ends the wait as a missing byte and keeps the interrupt flag set.
                Thread.currentThread().interrupt();
                return -1;
            }
            b = in.readOne();
        }
        return b;
    }
}
