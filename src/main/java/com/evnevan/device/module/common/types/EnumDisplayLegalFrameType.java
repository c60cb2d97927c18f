/*
 * The number in LEFT_n and RIGHT_n is the count of digits the frame covers from that side: 3 to 8
 * from the left, 1 to 6 from the right. Every constant, ERROR included, is a selection key through
 * IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Frame the display draws around the legally relevant digits of the volume: none, all digits, the
 * digits after the comma, or a number of digits from the left or the right; ERROR for a value the
 * meter reports that is not known.
 */
public enum EnumDisplayLegalFrameType implements IEnumSelectionKey {

    NO_FRAME,
    ALL_DIGITS,
    AFTER_COMMA_DIGITS,
    LEFT_3,
    LEFT_4,
    LEFT_5,
    LEFT_6,
    LEFT_7,
    LEFT_8,
    RIGHT_1,
    RIGHT_2,
    RIGHT_3,
    RIGHT_4,
    RIGHT_5,
    RIGHT_6,
    ERROR;
}
