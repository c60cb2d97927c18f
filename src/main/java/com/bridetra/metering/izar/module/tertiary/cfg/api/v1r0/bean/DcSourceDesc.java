/*
 * Lombok data holder pairing a device uid with a device type string.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Data;

@Keep
@Data
public class DcSourceDesc {

    private String deviceUid;
    private String deviceType;

}
