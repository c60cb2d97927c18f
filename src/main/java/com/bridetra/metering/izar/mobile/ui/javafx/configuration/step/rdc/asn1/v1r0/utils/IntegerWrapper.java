/*
 * Holds one Integer, which may be null, behind a read-only getter.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

public class IntegerWrapper {
    private final Integer integerValue;

    public IntegerWrapper(final Integer value) {
        this.integerValue = value;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }
}
