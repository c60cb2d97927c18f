package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Container class for DIB VIB M-Bus Data.
 *
 **/
@Keep
public interface IDibVib {

    /**
     * VIB and DIB bytes of one M-Bus data record, kept as raw byte arrays.
     */
    byte[] getVib();

    byte[] getDib();

}
