package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionPot;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Data;

/**
 * The Class ReceptionFilterElt.
 */
@Data
@Keep
public final class ReceptionFilterElt {

    /**
     * The encoding.
     */
    private EnumTransmissionPot encoding;

    /**
     * The manufacturer.
     */
    private String              manufacturer;

    /**
     * The medium.
     */
    private EnumDeviceCategory  medium;

    /**
     * The version.
     */
    private String              version;

    /**
     * The pass.
     */
    private boolean             pass;
}
