/*
 * Converts between byte arrays and hex digit arrays, two digits per byte with the high nibble
 * first. Decoding checks the length and then each digit through the digit helper, and reports the
 * failing offset in a ParseException.
 */
package com.bridetra.metering.izar.system.data.utils;

import java.text.ParseException;

/**
 * Conversion between bytes and hex digits.
 */
public final class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hex() {
    }

    /**
     * @param data hex digits, two per byte
     * @return the bytes
     * @throws ParseException if the number of digits is odd or a character is no hex digit; the offset is the
     *                        position of the offending character
     */
    public static byte[] decodeHex(final char[] data) throws ParseException {
        // Checked before allocating, so 3 digits fail with offset 3 instead of dropping the last
        // one; an empty array gives an empty result.
        if ((data.length & 1) != 0) {
            throw new ParseException("Odd number of hex digits", data.length);
        }
        final byte[] out = new byte[data.length / 2];
        for (int i = 0; i < data.length; i += 2) {
            // For example, 'a','F' gives 10<<4 | 15 = 0xAF, stored as byte -81.
            out[i / 2] = (byte) ((digit(data, i) << 4) | digit(data, i + 1));
        }
        return out;
    }

    /**
     * @param data bytes
     * @return two lower case hex digits per byte
     */
    public static char[] encodeHex(final byte[] data) {
        final char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask after the shift drops the sign bits: byte -81 shifts to -6, which masks to
            // 10 and gives 'a', then 'f'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return out;
    }

    private static int digit(final char[] data, final int index) throws ParseException {
        // Accepts upper and lower case digits and returns -1 for any other character, which is
        // rethrown with that character's index.
        final int value = Character.digit(data[index], 16);
        if (value < 0) {
            throw new ParseException("Illegal hex digit " + data[index], index);
        }
        return value;
    }
}
