package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.KeyPair;
import java.util.List;

/**
 * Interface for getting certificates keypairs from devices.
 */
@Keep
public interface IDeviceKeyPairFinder {

    /**
     * Returns the latest active key pair for the given device.
     *
     * @param keyType the key type, not {@code null}
     * @param keyUsage the usage of the requested key, not {@code null}
     * @return the latest key pair for the given device or {@code null} if none can be found
     */
    KeyPair getLatestKeyPairOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage);

    /**
     * Returns all currently known keypairs from the device.
     * <p>The first element is the most recent and the last the most outdated one.</p>
     *
     * @param keyType the key type, not {@code null}
     * @param keyUsage the usage of the requested key, not {@code null}
     * @return all currently known keypairs
     */
    List<KeyPair> getKeyPairsOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage);

}
