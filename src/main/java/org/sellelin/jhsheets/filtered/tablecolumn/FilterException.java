package org.sellelin.jhsheets.filtered.tablecolumn;

/**
 * An exception that can be thrown by Filters.
 *
 */
public final class FilterException extends Exception {

    /**
     * Fixed, so serialized instances stay readable as long as the class shape is unchanged.
     */
    private static final long serialVersionUID = -3206126337622094718L;

    /**
     * Constructs a new exception with the specified detail message. The cause
     * is not initialized, and may subsequently be initialized by a call to
     * {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for later
     * retrieval by the {@link #getMessage()} method.
     *
     */
    public FilterException(final String message) {
        // No cause is set here.
        super(message);
    }

}
