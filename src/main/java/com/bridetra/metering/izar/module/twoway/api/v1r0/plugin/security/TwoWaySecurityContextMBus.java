/*
 * Carries the tpl and sitp keys for an MBus two-way security context; the constructor stores both
 * array references and the getters return them unchanged.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class TwoWaySecurityContextMBus implements ITwoWaySecurityContext {
    private final byte[] tplKey;
    private final byte[] sitpKey;

    /**
     * The constructor takes tplKey first and sitpKey second, which is the reverse of the order the
     * getters are declared in.
     */
    public TwoWaySecurityContextMBus(byte[] tplKey, byte[] sitpKey) {
        this.tplKey = tplKey;
        this.sitpKey = sitpKey;
    }

    public byte[] getSitpKey() {
        return sitpKey;
    }

    public byte[] getTplKey() {
        return tplKey;
    }
}
