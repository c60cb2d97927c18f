/*
 * Answers key-pair lookups from one pre-set key pair, returning it only when the requested key
 * type and usage both equal the ones given at construction.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyPairFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.security.KeyPair;
import java.util.Collections;
import java.util.List;

/**
 *
 * Lightweight ({@link IDeviceKeyPairFinder}) for use cases where engine peer is known and
 * has only one valid key
 *
 */
public final class SinglePeerKeyPairFinder implements IDeviceKeyPairFinder {

    private final KeyPair keyPair;
    private final EnumKeyType keyType;
    private final EnumKeyUsage keyUsage;

    /**
     * Creates the finder for a single key pair
     *
     * @param keyPair  the key pair
     * @param keyType  the key type
     * @param keyUsage the key usage
     */
    public SinglePeerKeyPairFinder(KeyPair keyPair, EnumKeyType keyType, EnumKeyUsage keyUsage) {
        this.keyPair = keyPair;
        this.keyType = keyType;
        this.keyUsage = keyUsage;
    }

    @Override
    public KeyPair getLatestKeyPairOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage) {
        // Enum constants are compared by identity, so any mismatch, including a null argument,
        // yields null rather than an exception.
        return keyType == this.keyType && keyUsage == this.keyUsage ? keyPair : null;
    }

    @Override
    public List<KeyPair> getKeyPairsOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage) {
        // A match gives an immutable one-element list; a mismatch gives null, not an empty list,
        // so callers must check for null.
        return keyType == this.keyType && keyUsage == this.keyUsage ? Collections.singletonList(keyPair) : null;
    }
}
