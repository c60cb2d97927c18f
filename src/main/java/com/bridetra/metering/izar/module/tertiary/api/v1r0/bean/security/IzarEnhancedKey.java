/*
 * Pairs a device key with two optional descriptors, its type text and the transmission it belongs
 * to; the key is fixed at construction, while both descriptors stay mutable and null until set.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * A key of a device with its type (as named in the tertiary files) and the transmission it is used for.
 */
@Keep
public class IzarEnhancedKey {

    private final HexString code;

    /**
     * Plain text rather than EnumKeyType, so any value is accepted unchecked.
     */
    private String keyType;

    private EnumTransmissionType protocol;

    /**
     * @param code the key
     */
    public IzarEnhancedKey(final HexString code) {
        this.code = code;
    }

    public HexString getCode() {
        return this.code;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public void setKeyType(final String keyType) {
        this.keyType = keyType;
    }

    /**
     * @return the transmission the key is used for, or null if not given
     */
    public EnumTransmissionType getProtocol() {
        return this.protocol;
    }

    public void setProtocol(final EnumTransmissionType protocol) {
        // null is accepted and reads back as "not given".
        this.protocol = protocol;
    }
}
