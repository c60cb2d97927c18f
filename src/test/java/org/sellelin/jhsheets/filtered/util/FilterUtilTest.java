/*
 * Unit tests that pass single rows through the string, number, enum and date filter methods of the
 * FilterUtil singleton. Each test builds a fresh list and passes it into every call, and each call
 * adds the key of a row its operator rejects. The assertions then check which keys the list holds,
 * and for single operators the order in which they were added.
 */
package org.sellelin.jhsheets.filtered.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.sellelin.jhsheets.filtered.operators.DateOperator;
import org.sellelin.jhsheets.filtered.operators.EnumOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.operators.NumberOperator;
import org.sellelin.jhsheets.filtered.operators.StringOperator;

public class FilterUtilTest {

    /**
     * Gives filterEnumValue typed values; BLUE is the one value that neither operator in the enum
     * test names.
     */
    private enum Colour {
        RED, GREEN, BLUE
    }

    @Test
    public void containsFilterRemovesRowsWithoutTheText() {
        final List<String> removed = new ArrayList<>();
        final IFilterOperator<?> filter = new StringOperator(Type.CONTAINS, "main");
        // "Main Street 5" holds "Main", not "main", so keeping row1 means the contains match is
        // expected to ignore case.
        FilterUtil.INSTANCE.filterStringValue(removed, filter, "row1", "Main Street 5");
        FilterUtil.INSTANCE.filterStringValue(removed, filter, "row2", "Side road");
        // List equality checks both that row2 was added and that row1 was not.
        assertEquals(Arrays.asList("row2"), removed);
    }

    @Test
    public void noneFilterKeepsEveryRow() {
        final List<String> removed = new ArrayList<>();
        // The NONE operators carry an empty text and a null number, and nothing may be removed, so
        // NONE is expected to pass a row without looking at its operand.
        FilterUtil.INSTANCE.filterStringValue(removed, new StringOperator(Type.NONE, ""), "row", "anything");
        FilterUtil.INSTANCE.filterNumberValue(removed, new NumberOperator<Integer>(Type.NONE, null), "row", 3);
        assertTrue(removed.isEmpty());
    }

    @Test
    public void greaterThanRemovesSmallerAndEqualNumbers() {
        final List<String> removed = new ArrayList<>();
        final IFilterOperator<?> filter = new NumberOperator<>(Type.GREATERTHAN, 10);
        // 10 is not greater than 10, so the comparison is strict and the equal row is expected to
        // be removed.
        FilterUtil.INSTANCE.filterNumberValue(removed, filter, "ten", 10);
        FilterUtil.INSTANCE.filterNumberValue(removed, filter, "eleven", 11);
        // 9.5 is a Double checked against an Integer operand, so the comparison is expected to
        // work across Number types; "nine" comes after "ten" only because of call order.
        FilterUtil.INSTANCE.filterNumberValue(removed, filter, "nine", 9.5);
        assertEquals(Arrays.asList("ten", "nine"), removed);
    }

    @Test
    public void enumFilterKeepsRowsOfAnyTickedValue() {
        // Two EQUALS operators in one collection stand for two ticked values, and a row passes
        // when it matches either of them.
        final Collection<IFilterOperator<?>> filters = Arrays.asList(
                new EnumOperator<>(Type.EQUALS, Colour.RED), new EnumOperator<>(Type.EQUALS, Colour.GREEN));
        final List<String> removed = new ArrayList<>();
        FilterUtil.INSTANCE.filterEnumValue(removed, filters, "red", Colour.RED);
        FilterUtil.INSTANCE.filterEnumValue(removed, filters, "blue", Colour.BLUE);
        // A row is listed once for each operator it fails.
        assertTrue(removed.contains("blue"));
        assertFalse(removed.contains("red"));
    }

    @Test
    public void beforeFilterExcludesTheSameDay() {
        final Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 14, 12, 0, 0);
        // getTime returns a new Date, so the later set calls on the same Calendar leave the
        // filter's date at noon on 14 December.
        final Date filterDay = day.getTime();
        final List<String> removed = new ArrayList<>();
        final IFilterOperator<?> filter = new DateOperator(Type.BEFORE, filterDay);
        day.set(2026, Calendar.DECEMBER, 14, 8, 0, 0);
        // 08:00 is earlier than the noon filter date, yet the row is expected to be removed:
        // BEFORE is expected to compare whole days, not instants.
        FilterUtil.INSTANCE.filterDateValue(removed, filter, "sameDay", day.getTime());
        day.set(2026, Calendar.DECEMBER, 13, 23, 0, 0);
        // 23:00 on the previous day is before the filter's day, so this row is kept.
        FilterUtil.INSTANCE.filterDateValue(removed, filter, "dayBefore", day.getTime());
        assertEquals(Arrays.asList("sameDay"), removed);
    }
}
