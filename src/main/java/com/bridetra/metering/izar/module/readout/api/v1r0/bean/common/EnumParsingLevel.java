/*
 * Each parsing level carries two fixed flags set by its constructor arguments. isHead tells
 * whether only the frame head was parsed, and isError tells whether parsing stopped on a fault.
 * Callers read the flags instead of listing constants.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

/**
 * How far a frame could be parsed. Head levels have only the frame head parsed and carry no measurements;
 * error levels stopped on a faulty frame.
 */
public enum EnumParsingLevel {
    COMPACT_FRAME_FALSE_FORMAT_SIGNATURE_CRC(false, true),
    COMPACT_FRAME_FALSE_FULL_FRAME_CRC(false, true),
    COMPACT_FRAME_WITHOUT_FORMAT_FRAME(true, false),
    COMPACT_FRAME_WITH_FORMAT_FRAME_ERROR(false, true),
    /**
     * CRC_CHECK_FAILED and UNKNOWN_ENCRYPTION_MODE set both flags, so a check on isHead alone also
     * catches these failed frames. FULL_CIPHERED, FULL_CLEARTEXT and PARTIAL_NOKEY set neither
     * flag.
     */
    CRC_CHECK_FAILED(true, true),
    FULL_CIPHERED(false, false),
    FULL_CLEARTEXT(false, false),
    HEAD_NOKEY(true, false),
    HEAD_ONLY(true, false),
    PARTIAL_NOKEY(false, false),
    UNKNOWN_ENCRYPTION_MODE(true, true);

    /**
     * Both flags are final and fixed per constant, so they never change at run time.
     */
    private final boolean head;

    private final boolean error;

    EnumParsingLevel(final boolean head, final boolean error) {
        this.head = head;
        this.error = error;
    }

    /**
     * @return true if only the head of the frame was parsed
     */
    public boolean isHead() {
        return this.head;
    }

    /**
     * @return true if parsing stopped on a faulty frame
     */
    public boolean isError() {
        return this.error;
    }
}
