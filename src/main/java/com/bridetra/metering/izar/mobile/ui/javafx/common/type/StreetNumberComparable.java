/*
 * Parses a street number once, at construction, into a numeric prefix and a text rest, and
 * compareTo works only on these fields. Ordering checks, in turn, whether a number is present, the
 * number itself, the rest ignoring case, and finally the exact trimmed text. The last step keeps
 * compareTo consistent with equals and hashCode, which look only at the trimmed text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type;

import java.util.Objects;

/**
 * A street number with its add-on (for example "12 b"), sorted as street numbers are: by the leading number as a
 * number ("9" before "10"), then by the rest as text, ignoring case. Values without a leading number sort after those
 * with one.
 */
public final class StreetNumberComparable implements Comparable<StreetNumberComparable> {

    /**
     * Trimmed input, never null; a null argument becomes the empty string.
     */
    private final String street;

    /** Leading number, or -1 when the value does not start with a digit. */
    private final long number;

    /** The text after the leading number, trimmed. */
    private final String rest;

    public StreetNumberComparable(final String street) {
        this.street = street == null ? "" : street.trim();
        int end = 0;
        // Counts leading digits. Example: "12 b" stops at the space, so end is 2.
        while (end < this.street.length() && Character.isDigit(this.street.charAt(end))) {
            end++;
        }
        long parsed = -1;
        if (end > 0) {
            try {
                // More than 19 digits overflow a long. Example: "99999999999999999999 a" throws,
                // end falls back to 0, number stays -1 and the whole text becomes the rest.
                parsed = Long.parseLong(this.street.substring(0, end));
            } catch (final NumberFormatException ex) {
                // too many digits for a number: compared as text only
                end = 0;
            }
        }
        this.number = parsed;
        this.rest = this.street.substring(end).trim();
    }

    /**
     * @return the street number with its add-on, as given
     */
    public String getStreet() {
        return street;
    }

    @Override
    public int compareTo(final StreetNumberComparable other) {
        // Any value with a number sorts before any value without one, whatever the texts are.
        if (number >= 0 && other.number < 0) {
            return -1;
        }
        if (number < 0 && other.number >= 0) {
            return 1;
        }
        // Example: "9" and "10" compare as 9 against 10, so "9" comes first even though "10" is
        // smaller as text.
        int result = Long.compare(number, other.number);
        if (result == 0) {
            result = rest.compareToIgnoreCase(other.rest);
        }
        if (result == 0) {
            // Breaks ties such as "12 B" against "12 b" on the exact text, so only equal texts
            // compare as 0.
            result = street.compareTo(other.street);
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof StreetNumberComparable && street.equals(((StreetNumberComparable) obj).street);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(street);
    }

    @Override
    public String toString() {
        return street;
    }
}
