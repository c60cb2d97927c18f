package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * Interface for getting keys and certificates from devices.
 */
@Keep
public interface IDeviceKeyFinder {

    /**
     * Returns the public key for the given device.
     *
     * @param keyType the key type, not {@code null}
     * @param keyUsage the usage of the requested key, not {@code null}
     * @param deviceId the device id, not {@code null}
     * @return the public key for the given device or {@code null}
     */
    PublicKey getPukKeyOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage,
            String deviceId);

    /**
     * Returns the certificate for the given device.
     *
     * @param keyType the key type, not {@code null}
     * @param keyUsage the usage of the requested key, not {@code null}
     * @param deviceId the device id, not {@code null}
     * @return the certificate for the given device or {@code null}
     */
    X509Certificate getCertOfDevice(EnumKeyType keyType, EnumKeyUsage keyUsage,
            String deviceId);

}
