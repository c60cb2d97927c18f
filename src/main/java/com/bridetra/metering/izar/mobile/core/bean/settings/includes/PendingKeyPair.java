/*
 * Mutable holder for a key pair with its PEM text, a long generation date and a UUID.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import java.security.KeyPair;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class PendingKeyPair {

    private String pem;
    private long dateGeneration;
    private String uuid;
    private KeyPair generateKeyPair;

}
