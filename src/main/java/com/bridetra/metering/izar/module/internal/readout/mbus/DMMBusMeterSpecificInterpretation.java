/*
 * Turns on special firmware-version handling by always answering TRUE for that option.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public class DMMBusMeterSpecificInterpretation extends MBusMeterSpecificInterpretation {
    @Override
    public final Boolean getSpecialHandlingFirmWareVersion() {
        return Boolean.TRUE;
    }
}
