/*
 * Immutable holder of a comparison type and a value of any Number subtype T, covering equality and
 * the four ordering comparisons in VALID_TYPES; the constructor takes any type and value without
 * checks.
 */
package org.sellelin.jhsheets.filtered.operators;

/**
 * Filter condition on numbers.
 *
 * @param <T> type of the number
 */
public final class NumberOperator<T extends Number> implements IFilterOperator<T> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.EQUALS, Type.NOTEQUALS, Type.GREATERTHAN, Type.GREATERTHANEQUALS, Type.LESSTHAN, Type.LESSTHANEQUALS };

    private final Type type;

    private final T value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public NumberOperator(final Type type, final T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Concatenation uses the number's own toString, e.g. GREATERTHAN 2.5 for a Double.
        return type + " " + value;
    }
}
