/*
 * Holds a key, passed up to the IzarEnhancedKey parent, together with a role string and an integer
 * counter; role and counter are final and set only by the constructor.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarPassword extends IzarEnhancedKey {
    private final String role;
    private final int counter;

    public IzarPassword(HexString key, String role, int counter) {
        super(key);
        this.role = role;
        this.counter = counter;
    }

    public int getCounter() {
        return counter;
    }

    public String getRole() {
        return role;
    }
}
