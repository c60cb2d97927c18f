/*
 * Immutable holder of a comparison type and a plain Number. Unlike NumberOperator, its VALID_TYPES
 * leaves out EQUALS and NOTEQUALS and offers only ordering comparisons, but the constructor does
 * not check the type against that list.
 */
package org.sellelin.jhsheets.filtered.operators;

/**
 * Filter condition on the numeric value of quantities.
 */
public final class QuantityOperator implements IFilterOperator<Number> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.GREATERTHAN, Type.GREATERTHANEQUALS, Type.LESSTHAN, Type.LESSTHANEQUALS };

    private final Type type;

    /**
     * Typed as Number rather than a type parameter, so a value of any numeric subtype can be
     * passed.
     */
    private final Number value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public QuantityOperator(final Type type, final Number value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Number getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + " " + value;
    }
}
