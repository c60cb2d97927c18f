/*
 * Response bean with success and licensed flags, an expiration date and feature names.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@Keep
@Getter
@Setter
public final class LicenseActivationResponse {

    private boolean success;
    private boolean licensed;
    private Date licenseExpiration;
    /**
     * Features start as an empty list rather than null.
     */
    private List<String> features = new LinkedList<>();

}
