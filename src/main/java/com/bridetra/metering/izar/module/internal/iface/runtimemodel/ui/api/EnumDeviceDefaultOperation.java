/*
 * Enumeration of the default device operations, each with a literal. It implements the EMF
 * Enumerator contract by using the ordinal as value, the constant name as name, and the literal
 * for both getLiteral and toString.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Model enumeration 'Enum Device Default Operation': the operations every device model may implement. The
 * values follow the order in which the UI package adds the literals.
 */
public enum EnumDeviceDefaultOperation implements Enumerator {
    INITIALIZE("Initialize"),
    CHECK_FOR_SAME_TYPE("CheckForSameType"),
    CHECK_FOR_SAME_DEVICE("CheckForSameDevice"),
    LOGIN("Login"),
    READ_MEASUREMENT("ReadMeasurement"),
    READ_CONFIGURATION("ReadConfiguration"),
    READ_DEBUG_INFORMATION("ReadDebugInformation"),
    WRITE_CONFIGURATION("WriteConfiguration"),
    SHUTDOWN("Shutdown");

    /** The name of the operation's action class without "Operation". */
    private final String literal;

    EnumDeviceDefaultOperation(final String literal) {
        this.literal = literal;
    }

    @Override
    public int getValue() {
        // The value is the position of the constant, so LOGIN is 3; inserting or reordering
        // constants changes every value after that point.
        return ordinal();
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return getLiteral();
    }

    /**
     * @param literal literal of the operation
     * @return the operation with the given literal, or null
     */
    public static EnumDeviceDefaultOperation get(final String literal) {
        // Linear, case-sensitive scan over the literals, not the names: "ReadMeasurement" yields
        // READ_MEASUREMENT, while "READ_MEASUREMENT" or null yields null.
        for (final EnumDeviceDefaultOperation operation : values()) {
            if (operation.getLiteral().equals(literal)) {
                return operation;
            }
        }
        return null;
    }
}
