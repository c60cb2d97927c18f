/*
 * Pairs the DIB and VIB bytes of a Kamstrup record with the semantic the plugin gives it, exposing
 * the bytes through IDibVib. The byte getters hand out copies, so callers can't change the arrays
 * of the shared constants.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;

/**
 * The DIB/VIB of a data record that a Kamstrup compact frame carries without its header. The
 * vendor's record list is not in this code base: the info codes are the record the plugin reads
 * itself, written as the EN 13757-3 error flags (16-bit integer, VIF 0xFD 0x17).
 */
public enum KamstrupDibVibCombination implements IDibVib {

    /**
     * The single DIB byte 0x02 has no extension bit, so storage number and tariff are zero and the
     * value is an instantaneous one.
     */
    INFO_CODES(new byte[] { 0x02 }, new byte[] { (byte) 0xFD, 0x17 }, new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS));

    private final byte[] dib;
    private final byte[] vib;
    private final SemanticValueMBus semanticValueMBus;

    KamstrupDibVibCombination(final byte[] dib, final byte[] vib, final SemanticValueMBus semanticValueMBus) {
        this.dib = dib;
        this.vib = vib;
        this.semanticValueMBus = semanticValueMBus;
    }

    @Override
    public byte[] getDib() {
        // clone() gives each caller its own array; writing to the result leaves the constant
        // intact.
        return dib.clone();
    }

    @Override
    public byte[] getVib() {
        return vib.clone();
    }

    public SemanticValueMBus getSemanticValueMBus() {
        return semanticValueMBus;
    }

    /**
     * @param receptionInstant when the frame was received (milliseconds since 1970)
     * @return the due date that the record's value belongs to, or null for a current value (as all
     *         records here are)
     */
    public DateTimePoint getDueDateInstant(final long receptionInstant) {
        // The reception instant is ignored and null always comes back.
        return null;
    }
}
