/*
 * Request bean of six strings (tenant name, URL, trust store, fingerprint, login and password),
 * all null until set.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public final class G5RegistrationRequest {

    private String tenantName, url, trustStore, fingerprint, login, password;

}
