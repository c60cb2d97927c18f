/*
 * Request bean of four strings: login, current and new password, and a scope.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Keep
public class PwdChangeRequest {

    private String login, pwdCur, pwdNew, scope;

}
