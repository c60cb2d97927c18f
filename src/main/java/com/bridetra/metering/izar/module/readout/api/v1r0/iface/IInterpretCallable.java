package com.bridetra.metering.izar.module.readout.api.v1r0.iface;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface defines the marker-interface for additional parameters or inputs passed to the interpretation methods. <br>
 */
@Keep
public interface IInterpretCallable {
}
