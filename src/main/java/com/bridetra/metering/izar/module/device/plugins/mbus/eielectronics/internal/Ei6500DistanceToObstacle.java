/*
 * An empty enum: values() returns no constants, so a search for a three-bit code finds nothing and
 * the constructor is never run.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

/**
 * Distances to an obstacle as the EI6500 reports them in bits 4 to 6 of the third status byte: the
 * three-bit code and the name of the status definition of the sensor type it stands for.
 * <p>
 * No code is known yet, so the interpreter reports no distance.
 */
public enum Ei6500DistanceToObstacle {
    ;

    private final byte bitSet;
    private final String status;

    Ei6500DistanceToObstacle(final int bitSet, final String status) {
        // The int is narrowed to a byte; codes 0 to 7 fit unchanged.
        this.bitSet = (byte) bitSet;
        this.status = status;
    }

    /**
     * @return the three-bit code, 0 to 7
     */
    public byte getBitSet() {
        return bitSet;
    }

    public String getStatus() {
        return status;
    }
}
