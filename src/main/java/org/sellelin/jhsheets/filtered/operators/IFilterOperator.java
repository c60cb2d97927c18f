package org.sellelin.jhsheets.filtered.operators;

/**
 * One condition of a column filter: a comparison type and the value compared with.
 *
 * @param <T> type of the value
 */
public interface IFilterOperator<T> {

    /**
     * The comparisons a filter can make.
     */
    enum Type {
        /** No filter. */
        NONE,
        /** Equal to the value. */
        EQUALS,
        /** Not equal to the value. */
        NOTEQUALS,
        /** Greater than the value. */
        GREATERTHAN,
        /** Greater than or equal to the value. */
        GREATERTHANEQUALS,
        /** Less than the value. */
        LESSTHAN,
        /** Less than or equal to the value. */
        LESSTHANEQUALS,
        /** Text contains the value. */
        CONTAINS,
        /** Text starts with the value. */
        STARTSWITH,
        /** Text ends with the value. */
        ENDSWITH,
        /** Date before the value's day. */
        BEFORE,
        /** Date on or before the value's day. */
        BEFOREON,
        /** Date after the value's day. */
        AFTER,
        /** Date on or after the value's day. */
        AFTERON
    }

    /** @return the comparison */
    Type getType();

    /** @return the value compared with */
    T getValue();
}
