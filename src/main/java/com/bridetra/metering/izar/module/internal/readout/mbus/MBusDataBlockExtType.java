/*
 * Four named kinds of extended M-Bus data block; constants only, no behaviour.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public enum MBusDataBlockExtType {
    COMPACT_PROFILE,
    DATE_TYPE,
    DMFB,
    SEE_DIF;
}
