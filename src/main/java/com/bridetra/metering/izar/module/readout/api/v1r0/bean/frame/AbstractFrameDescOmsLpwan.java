/*
 * Adds an optional OmsLpwanFrame to the M-Bus frame descriptor as a plain settable field, and
 * prefixes it to the parent's description in toString.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.OmsLpwanFrame;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public abstract class AbstractFrameDescOmsLpwan extends AbstractFrameDescMBus {

    private OmsLpwanFrame omsLpwanFrame;

    public OmsLpwanFrame getOmsLpwanFrame() {
        return omsLpwanFrame;
    }

    public void setOmsLpwanFrame(final OmsLpwanFrame omsLpwanFrame) {
        this.omsLpwanFrame = omsLpwanFrame;
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder("{ type=FrameDescOmsLpwan, ");
        // A null frame is left out rather than printed, so the output then goes straight to the
        // parent text.
        if(omsLpwanFrame != null) {
            str.append("omsLpwanFrame=").append(omsLpwanFrame.toString()).append(", ");
        }
        str.append(super.toString()).append(" }");
        return str.toString();
    }
}
