package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Holds device view descriptor
 */
@Keep
public class DeviceViewDesc {

    private byte[] deviceImage;


    /**
     * Get device image data
     */
    public byte[] getDeviceImage() {
        // Returns the stored array itself, not a copy, so changes reach this object.
        return this.deviceImage;
    }

    /**
     * Set device image data
     */
    public void setDeviceImage(final byte[] image) {
        this.deviceImage = image;
    }
}
