/*
 * Pins the ordering of StreetNumberComparable. The leading digits compare as a number, so "9"
 * sorts before "10". A case-insensitive add-on comparison follows. Values without a number,
 * including null (turned into ""), sort after numbered ones. Digit runs too long to hold as a
 * number still sort after small numbers and equal identical runs.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class StreetNumberComparableTest {

    @Test
    public void sortsStreetNumbersByNumberThenAddOn() {
        final List<StreetNumberComparable> numbers = new ArrayList<>();
        // The input is unsorted, and plain text order would put "10" and "12 a" before "2" and
        // "9". "Hof" has no digits at all.
        for (final String s : Arrays.asList("10", "9", "12 b", "12 a", "Hof", "2")) {
            numbers.add(new StreetNumberComparable(s));
        }
        Collections.sort(numbers);
        final List<String> sorted = new ArrayList<>();
        for (final StreetNumberComparable number : numbers) {
            sorted.add(number.getStreet());
        }
        assertEquals(Arrays.asList("2", "9", "10", "12 a", "12 b", "Hof"), sorted);
    }

    @Test
    public void addOnIsComparedIgnoringCase() {
        assertTrue(new StreetNumberComparable("5a").compareTo(new StreetNumberComparable("5B")) < 0);
    }

    @Test
    public void nullBecomesEmptyAndSortsAfterNumbers() {
        final StreetNumberComparable empty = new StreetNumberComparable(null);
        assertEquals("", empty.getStreet());
        assertTrue(new StreetNumberComparable("1").compareTo(empty) < 0);
    }

    @Test
    public void tooManyDigitsAreComparedAsText() {
        // Twenty nines exceed Long.MAX_VALUE, which has nineteen digits, so this value cannot be
        // held as a long.
        final StreetNumberComparable huge = new StreetNumberComparable("99999999999999999999");
        assertTrue(new StreetNumberComparable("3").compareTo(huge) < 0);
        assertEquals(0, huge.compareTo(new StreetNumberComparable("99999999999999999999")));
    }
}
