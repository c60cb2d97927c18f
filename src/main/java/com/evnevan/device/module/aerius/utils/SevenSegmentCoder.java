/*
 * Converts text into one display byte per character and converts such bytes back into text, using
 * two switch tables that must stay inverse to each other. Encoding covers digits, '-', lowercase
 * a-z, '°' and '_'; any other character, including uppercase letters and space, becomes 0x00.
 * Decoding turns any byte outside the table, 0x00 included, into a space, so unsupported
 * characters come back as spaces after a round trip.
 */
package com.evnevan.device.module.aerius.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods and keeps no state, so the calls need no particular order.
 */
public class SevenSegmentCoder {
    /**
     * A null or empty string yields the single byte 0x00 rather than an empty array, so it decodes
     * to one space. Otherwise the output has one byte per char, in order: "1a" gives 0x05 0x77,
     * and "A1" gives 0x00 0x05, which decodes back to " 1".
     */
    public static final HexString stringToSevenSegmentCode(String value) {
        HexString segment = null;
        if (StringUtils.isEmpty(value)) {
            segment = new HexString(new byte[] {(byte) 0x00});
        }
        else {
            // Sized by char count, so a character outside the Basic Multilingual Plane takes two
            // chars and becomes two 0x00 bytes.
            byte[] charValues = new byte[value.length()];
            for (int i = 0; i < charValues.length; i++) {
                char c = value.charAt(i);
                charValues[i] = characterToSevenSegmentCode(c);
            }
            segment = new HexString(charValues);
        }
        return segment;
    }

    /**
     * Decodes each byte in order with the single-byte overload, so the output length always equals
     * the input length; an empty array gives an empty string.
     */
    public static final String toCharacter(byte[] bytes) {
        StringBuilder string = new StringBuilder();
        for (byte b : bytes) {
            string.append(toCharacter(b));
        }
        return string.toString();
    }

    /**
     * Matching is by exact char and is case-sensitive. A character added here needs the same code
     * added to toCharacter(byte), or it will decode as a space.
     */
    private static final byte characterToSevenSegmentCode(char c) {
        // Stays 0x00 for any character without a case, and no case below produces 0x00, so 0x00
        // always means an unsupported or empty input.
        byte result = 0x00;
        switch (c) {
            case '0':
                result = (byte) 0xf5;
                break;
            case '1':
                result = (byte) 0x05;
                break;
            case '2':
                result = (byte) 0xd3;
                break;
            case '3':
                result = (byte) 0x97;
                break;
            case '4':
                result = (byte) 0x27;
                break;
            case '5':
                result = (byte) 0xb6;
                break;
            case '6':
                result = (byte) 0xf6;
                break;
            case '7':
                result = (byte) 0x15;
                break;
            case '8':
                result = (byte) 0xf7;
                break;
            case '9':
                result = (byte) 0xb7;
                break;
            case '-':
                result = (byte) 0x02;
                break;
            case 'a':
                result = (byte) 0x77;
                break;
            case 'b':
                result = (byte) 0xe6;
                break;
            case 'c':
                result = (byte) 0xf0;
                break;
            case 'd':
                result = (byte) 0xc3;
                break;
            case 'e':
                result = (byte) 0xf2;
                break;
            case 'f':
                result = (byte) 0x72;
                break;
            case 'g':
                result = (byte) 0xf4;
                break;
            case 'h':
                result = (byte) 0x67;
                break;
            case 'i':
                result = (byte) 0x60;
                break;
            case 'j':
                result = (byte) 0x95;
                break;
            case 'k':
                result = (byte) 0xe2;
                break;
            case 'l':
                result = (byte) 0xe0;
                break;
            case 'm':
                result = (byte) 0x75;
                break;
            case 'n':
                result = (byte) 0x46;
                break;
            case 'o':
                result = (byte) 0xc6;
                break;
            case 'p':
                result = (byte) 0x73;
                break;
            case 'q':
                result = (byte) 0x37;
                break;
            case 'r':
                result = (byte) 0x42;
                break;
            case 's':
                result = (byte) 0x26;
                break;
            case 't':
                result = (byte) 0x70;
                break;
            case 'u':
                result = (byte) 0xe5;
                break;
            case 'v':
                result = (byte) 0xc4;
                break;
            case 'w':
                result = (byte) 0xd4;
                break;
            case 'x':
                result = (byte) 0x92;
                break;
            case 'y':
                result = (byte) 0xa7;
                break;
            case 'z':
                result = (byte) 0x43;
                break;
            // The degree sign is the only non-ASCII character in the table.
            case '°':
                result = (byte) 0x33;
                break;
            case '_':
                result = (byte) 0x80;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Java requires distinct switch case labels, so each code maps to exactly one character.
     * Because this table holds the same codes as the encoding table, decoding an encoded supported
     * character returns it unchanged.
     */
    private static final char toCharacter(byte code) {
        // Any byte without a case decodes to this space, including 0x00 and the code produced for
        // an unsupported character.
        char result = ' ';
        switch (code) {
            case (byte) 0xf5:
                result = '0';
                break;
            case (byte) 0x05:
                result = '1';
                break;
            case (byte) 0xd3:
                result = '2';
                break;
            case (byte) 0x97:
                result = '3';
                break;
            case (byte) 0x27:
                result = '4';
                break;
            case (byte) 0xb6:
                result = '5';
                break;
            case (byte) 0xf6:
                result = '6';
                break;
            case (byte) 0x15:
                result = '7';
                break;
            case (byte) 0xf7:
                result = '8';
                break;
            case (byte) 0xb7:
                result = '9';
                break;
            case (byte) 0x02:
                result = '-';
                break;
            case (byte) 0x77:
                result = 'a';
                break;
            case (byte) 0xe6:
                result = 'b';
                break;
            case (byte) 0xf0:
                result = 'c';
                break;
            case (byte) 0xc3:
                result = 'd';
                break;
            case (byte) 0xf2:
                result = 'e';
                break;
            case (byte) 0x72:
                result = 'f';
                break;
            case (byte) 0xf4:
                result = 'g';
                break;
            case (byte) 0x67:
                result = 'h';
                break;
            case (byte) 0x60:
                result = 'i';
                break;
            case (byte) 0x95:
                result = 'j';
                break;
            case (byte) 0xe2:
                result = 'k';
                break;
            case (byte) 0xe0:
                result = 'l';
                break;
            case (byte) 0x75:
                result = 'm';
                break;
            case (byte) 0x46:
                result = 'n';
                break;
            case (byte) 0xc6:
                result = 'o';
                break;
            case (byte) 0x73:
                result = 'p';
                break;
            case (byte) 0x37:
                result = 'q';
                break;
            case (byte) 0x42:
                result = 'r';
                break;
            case (byte) 0x26:
                result = 's';
                break;
            case (byte) 0x70:
                result = 't';
                break;
            case (byte) 0xe5:
                result = 'u';
                break;
            case (byte) 0xc4:
                result = 'v';
                break;
            case (byte) 0xd4:
                result = 'w';
                break;
            case (byte) 0x92:
                result = 'x';
                break;
            case (byte) 0xa7:
                result = 'y';
                break;
            case (byte) 0x43:
                result = 'z';
                break;
            case (byte) 0x33:
                result = '°';
                break;
            case (byte) 0x80:
                result = '_';
                break;
            default:
                break;
        }
        return result;
    }
}
