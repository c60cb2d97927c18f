/*
 * Immutable holder of a comparison type and one constant of the enum T. VALID_TYPES offers only
 * NONE and EQUALS, but nothing in the constructor enforces that.
 */
package org.sellelin.jhsheets.filtered.operators;

/**
 * Filter condition on enum values.
 *
 * @param <T> type of the enum
 */
public final class EnumOperator<T extends Enum<T>> implements IFilterOperator<T> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.EQUALS };

    private final Type type;

    private final T value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public EnumOperator(final Type type, final T value) {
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
        // Prints the type, then the constant's toString, e.g. EQUALS RED.
        return type + " " + value;
    }
}
