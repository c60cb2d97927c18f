package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * Value, exponent and unit are kept apart and never combined here, so callers apply the exponent
 * themselves. Nothing is checked, so value and unit may be null.
 */
public class IzarSemanticQuantity extends IzarSemanticValue {
    private Number value;
    private int exponent;
    private String unit;

    /**
     * Constructor.
     *
     * @param semanticUid UID
     * @param value value
     * @param exponent exponent
     * @param unit unit
     */
    public IzarSemanticQuantity(final String semanticUid, final Number value, final int exponent, final String unit) {
        super(semanticUid);
        this.value = value;
        this.exponent = exponent;
        this.unit = unit;
    }

    /**
     * Returns the value.
     *
     * @return value
     */
    public Number getValue() {
        return this.value;
    }

    /**
     * Returns the quantity exponent.
     *
     * @return exponent
     */
    public int getExponent() {
        return this.exponent;
    }

    /**
     * Returns the quantity unit.
     *
     * @return unit
     */
    public String getUnit() {
        return this.unit;
    }
}
