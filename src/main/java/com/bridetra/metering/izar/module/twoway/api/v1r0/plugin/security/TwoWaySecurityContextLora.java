/*
 * Holds two role keys for a Lora two-way security context, fixed once by the constructor and
 * handed back by the getters.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class TwoWaySecurityContextLora implements ITwoWaySecurityContext {

    private final byte[] roleKey1;
    private final byte[] roleKey2;
    
    /**
     * Stores the arrays as given, without copying, so the caller and every getter share the same
     * byte arrays.
     */
    public TwoWaySecurityContextLora(byte[] roleKey1, byte[] roleKey2) {
        this.roleKey1 = roleKey1;
        this.roleKey2 = roleKey2;
    }

    public byte[] getRoleKey1() {
        return roleKey1;
    }

    public byte[] getRoleKey2() {
        return roleKey2;
    }

}
