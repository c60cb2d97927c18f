/*
 * Mutable holder for a login, password hash, profile and active flag.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class RemoteUser {

    private String     login;

    private String     passwordHash;

    private String     profile;
    private boolean    active;

}
