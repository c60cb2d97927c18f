/*
 * Immutable holder of a comparison type and a java.util.Date for a date filter. VALID_TYPES names
 * the equality and before/after comparisons meant for it, though the constructor checks neither
 * argument.
 */
package org.sellelin.jhsheets.filtered.operators;

import java.util.Date;

/**
 * Filter condition on dates (by day).
 */
public final class DateOperator implements IFilterOperator<Date> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.EQUALS, Type.NOTEQUALS, Type.BEFORE, Type.BEFOREON, Type.AFTER, Type.AFTERON };

    private final Type type;

    private final Date value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public DateOperator(final Type type, final Date value) {
        this.type = type;
        // The Date reference is kept as given, so later changes to that object show through
        // getValue.
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Date getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + " " + value;
    }
}
