/*
 * Immutable holder of a comparison type and a text value. VALID_TYPES puts CONTAINS right after
 * NONE, ahead of the equality and prefix/suffix checks, and the constructor accepts any pairing
 * without checking it.
 */
package org.sellelin.jhsheets.filtered.operators;

/**
 * Filter condition on text.
 */
public final class StringOperator implements IFilterOperator<String> {

    /** The comparisons this operator supports. */
    public static final Type[] VALID_TYPES = { Type.NONE, Type.CONTAINS, Type.EQUALS, Type.NOTEQUALS, Type.STARTSWITH, Type.ENDSWITH };

    private final Type type;

    private final String value;

    /**
     * @param type the comparison
     * @param value the value compared with
     */
    public StringOperator(final Type type, final String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Produces e.g. CONTAINS abc, or NONE null when no text is set.
        return type + " " + value;
    }
}
