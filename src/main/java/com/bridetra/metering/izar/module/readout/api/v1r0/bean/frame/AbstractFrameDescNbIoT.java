/*
 * Requires NB-IoT frame descriptors to expose and set a one-byte protocol identifier.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

public abstract class AbstractFrameDescNbIoT extends AbstractFrameDesc {

    /**
     * Get protocol indentifier
     */
    public abstract byte getProtocolIndentifier();

    public abstract void setProtocolIdentifier(final byte protocolIdentifier);

}
