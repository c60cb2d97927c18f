package com.evnevan.device.module.common.types;

/**
 * Pulse Weight of one pulse.
 */
public class PulseWeight extends AbstractSelectionKey {

    private final long numerator;
    private final long denominator;

    /**
     * Pulse Weight Constructor for e.g. 10 imp/kWh
     *
     * @param numerator
     * @param denominator
     */
    public PulseWeight(Long numerator, Long denominator) {
        // A null argument throws NullPointerException when unboxed.
        this(numerator.longValue(), denominator.longValue());
    }

    /**
     * Pulse Weight Constructor for e.g. 10 imp/kWh
     *
     * @param numerator
     * @param denominator
     */
    public PulseWeight(Integer numerator, Integer denominator) {
        this(numerator.longValue(), denominator.longValue());
    }

    /**
     * Pulse Weight Constructor for e.g. 10 imp/kWh : 10/1
     *
     * @param numerator
     * @param denominator
     */
    public PulseWeight(long numerator, long denominator) {
        // The name is empty, so the key is the context plus both numbers: 10/1 gives
        // "PulseWeight__10_1". The fraction is not reduced, so 20/2 is a different key.
        super(PulseWeight.class.getSimpleName(), "", arguments(numerator,
                denominator));
        this.numerator = numerator;
        this.denominator = denominator;
    }

    private static String[] arguments(long numerator, long denominator) {
        return new String[] { Long.toString(numerator),
                Long.toString(denominator) };
    }

    public Long getDenominator() {
        return denominator;
    }

    public Long getNumerator() {
        return numerator;
    }

}
