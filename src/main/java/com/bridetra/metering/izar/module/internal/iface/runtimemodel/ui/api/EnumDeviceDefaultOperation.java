package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Model enumeration 'Enum Device Default Operation': the operations every device model may implement. The
 * values follow the order in which the UI package adds the literals.
 */
public enum EnumDeviceDefaultOperation implements Enumerator {
    INITIALIZE,
    CHECK_FOR_SAME_TYPE,
    CHECK_FOR_SAME_DEVICE,
    LOGIN,
    READ_MEASUREMENT,
    READ_CONFIGURATION,
    READ_DEBUG_INFORMATION,
    WRITE_CONFIGURATION,
    SHUTDOWN;

    @Override
    public int getValue() {
        return ordinal();
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getLiteral() {
        return name();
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
        for (final EnumDeviceDefaultOperation operation : values()) {
            if (operation.getLiteral().equals(literal)) {
                return operation;
            }
        }
        return null;
    }
}
