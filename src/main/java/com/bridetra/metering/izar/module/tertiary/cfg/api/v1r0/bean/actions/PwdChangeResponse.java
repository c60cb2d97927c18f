/*
 * Response bean pairing a success flag with a user description; Lombok names the flag getter
 * isSuccess.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public final class PwdChangeResponse {

    private boolean success;
    private UserDesc user;
}
