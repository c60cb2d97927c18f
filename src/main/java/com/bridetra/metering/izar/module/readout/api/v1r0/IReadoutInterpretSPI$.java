/*
 * Static accessor for an IReadoutInterpretSPI's OMS LPWAN interpreter; it ignores the given
 * instance and returns null.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0;

import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretOmsLpwan;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

@KeepImplementations
public class IReadoutInterpretSPI$ {
    public static IInterpretOmsLpwan getInterpretOmsLpwan(IReadoutInterpretSPI spi) {
        return null;
    }
}
