/*
 * Response bean holding a success flag and a tenant description.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.TenantDesc;
import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public final class G5RegistrationResponse {

    /**
     * Lombok exposes this boolean as isSuccess and setSuccess.
     */
    private boolean success;
    private TenantDesc tenantDesc;
}
