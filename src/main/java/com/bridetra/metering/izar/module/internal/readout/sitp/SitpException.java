package com.bridetra.metering.izar.module.internal.readout.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;

import java.io.IOException;

/**
 * This SitpException wraps status send by CUB device via SITP protocol.
 */
public class SitpException extends IOException {
    private static final long serialVersionUID = -8838168129755851959L;
    private final EnumSitpStatus status;

    /**
     * Constructor.
     *
     * @param status
     *            Status returns by CUB
     */
    public SitpException(final EnumSitpStatus status) {
        super();
        this.status = status;
    }

    /**
     * @param status
     *            Status returns by CUB
     * @param cause
     *            Causing exception if any
     */
    public SitpException(final EnumSitpStatus status, final Throwable cause) {
        super(cause);
        this.status = status;
    }

    /**
     * @return SITP Status of exception
     */
    public EnumSitpStatus getSitpStatus() {
        return status;
    }

    /** {@inheritDoc} */
    @Override
    public String getMessage() {
        String sitpMessage;
        // A null status still produces a usable message.
        if (status == null) {
            sitpMessage = "SITP Error";
        } else {
            sitpMessage = "SITP Error: " + status.name();
        }
        // With the cause constructor the superclass message is the cause's toString, so it is
        // prefixed to the SITP status text.
        if (super.getMessage() != null) {
            sitpMessage = super.getMessage() + " " + sitpMessage;
        }
        return sitpMessage;
    }
}
