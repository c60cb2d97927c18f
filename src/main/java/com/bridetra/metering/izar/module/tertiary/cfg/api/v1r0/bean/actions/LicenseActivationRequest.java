/*
 * Request bean with a license server URL and ticket number, both strings null until set.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public final class LicenseActivationRequest {

    private String licenseServerUrl;
    private String ticketNumber;

}
