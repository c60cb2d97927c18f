/*
 * Supplies the global interpretation defaults: force is off, and string VIF values are interpreted
 * in SMART mode.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public class CommonInterpretationOptions extends MBusMeterSpecificInterpretation {

    public boolean isForce() {
        return false;
    }

    @Override
	public final StringVIFInterpretationMode getStringVifInterpretationMode() {
		return StringVIFInterpretationMode.SMART;
	}
}
