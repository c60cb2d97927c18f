/*
 * Immutable pair of a comparison type and a Boolean, read by filter code through IFilterOperator.
 * VALID_TYPES lists the types offered for it, but the constructor accepts any type and any value,
 * null included.
 */
package org.sellelin.jhsheets.filtered.operators;

/**
 * Filter condition on yes/no values.
 */
public final class BooleanOperator implements IFilterOperator<Boolean> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.EQUALS };

    private final Type type;

    private final Boolean value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public BooleanOperator(final Type type, final Boolean value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Renders e.g. EQUALS true; a null value prints as null.
        return type + " " + value;
    }
}
