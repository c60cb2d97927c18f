package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * This class represents a numeric value.
 */
public class IzarSemanticNumber extends IzarSemanticValue {

    /**
     * This is set only in the constructor and never changed. Null is stored as given, so getValue
     * may return null.
     */
    private Number value;

    /**
     * Constructor.
     *
     * @param semanticUid UID
     * @param value value
     */
    public IzarSemanticNumber(final String semanticUid, final Number value) {
        super(semanticUid);
        this.value = value;
    }

    /**
     * Gets the number.
     *
     * @return number
     */
    public Number getValue() {
        return this.value;
    }
}
