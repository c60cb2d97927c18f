/*
 * Static helpers that delegate to java.util.Base64 and pass null through as null in both
 * directions; the private constructor prevents instances.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.common;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Base64 encoding and decoding (RFC 4648 basic alphabet with padding).
 */
@Keep
public final class Base64 {

    private Base64() {
    }

    /**
     * @param data bytes, null gives null
     * @return the Base64 text of the bytes
     */
    public static String encode(final byte[] data) {
        // The basic encoder adds no line breaks and pads with '=': three bytes give four
        // characters, and one byte also gives four characters ending in "==".
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * @param text Base64 text, null gives null; surrounding blanks and line breaks are ignored
     * @return the decoded bytes
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static byte[] decode(final String text) {
        // The MIME decoder skips characters outside the alphabet, such as line breaks, instead of
        // rejecting them; trim() only strips leading and trailing whitespace.
        return text == null ? null : java.util.Base64.getMimeDecoder().decode(text.trim());
    }
}
