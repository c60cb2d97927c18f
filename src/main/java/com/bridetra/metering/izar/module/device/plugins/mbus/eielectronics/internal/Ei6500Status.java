/*
 * An empty enum, so iterating values() yields no flags and the constructor is never run.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

/**
 * Flags of the EI6500 status bytes: the position of the flag's bit (bit n is bit n % 8 of byte n / 8) and
 * the name of the status definition of the sensor type it stands for.
 * <p>
 * No flag is known yet, so the interpreter reports no flag states.
 */
public enum Ei6500Status {
    ;

    private final int bitPosition;
    private final String status;

    Ei6500Status(final int bitPosition, final String status) {
        // By the rule above, position 10 would be bit 2 of byte 1, since 10 / 8 is 1 and 10 % 8 is
        // 2.
        this.bitPosition = bitPosition;
        this.status = status;
    }

    public int getBitPosition() {
        return bitPosition;
    }

    public String getStatus() {
        return status;
    }
}
