/*
 * Holds the app's client key pairs and creates new ones, always through a shared BouncyCastle
 * provider. The constructor reads the pairs from the stored IzarNetParameter config. If there are
 * none, it generates six: three RSA-2048, two RSA-4096 and one EC 384. It then saves the config
 * back, and a failure at that stage surfaces as an IOException. When more than one pair is present
 * afterwards, all cipher suites are enabled in both the v1r0 and v2r0 CapabilityHelper.
 * generatePendingKeyPair builds a key descriptor with usage flags, createPendingKeyPair builds a
 * PEM-encoded RSA-2048 pending pair, and the deprecated getters return fixed RSA-2048 and AVERAGE
 * values.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.key;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceKeyService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumSecurityLevel;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumSecurityProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.PendingKeyPair;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import izar.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link IDeviceKeyService}.
 *
 */
public final class DeviceKeyServiceImpl implements IDeviceKeyService {
    /** logger. */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceKeyServiceImpl.class);

    private static final String KEY_ALGO = "RSA";
    private static final int KEY_SIZE_2048 = 2048;
    private static final int KEY_SIZE_4096 = 4096;
    /**
     * Passed as the EC key size for the ECDSA_384 pair, not as an RSA length.
     */
    private static final int KEY_SIZE_384 = 384;

    /** BouncyCastleProvider. */
    private static final BouncyCastleProvider BC_PROV = new BouncyCastleProvider();

    /**
     * Always BC_PROV; returned as-is by getDeviceKeyPairProvider.
     */
    private final Provider provider;
    /**
     * Always PEM; used only to build the provider name text.
     */
    private final EnumSecurityProvider providerIdentity;

    /**
     * Deviceindependent KeyPairs of we app.
     */
    private final G5DeviceKeyPairs deviceKeyPairs;

    /**
     * Returns the same instance the constructor loaded and filled, not a copy.
     */
    @Override
    public G5DeviceKeyPairs getDeviceKeyPairs() {
        return deviceKeyPairs;
    }

    /**
     * Constructor.
     *
     * @param _services
     *            the settings service
     * @throws IOException
     *             if a io exception occurs
     */
    public DeviceKeyServiceImpl(final ISettingsService _services) throws IOException {
        provider = BC_PROV;
        providerIdentity = EnumSecurityProvider.PEM;

        // The device id is used only in log messages.
        final String deviceUid = _services.getTargetDevice().getDeviceId();
        final IzarNetParameter config = _services.getConfig(new IzarNetParameter());
        LOG.info("Loading keypairs from file... Device={}", deviceUid);

        // Generated keys are added to this object's key list, and setConfig(config) afterwards
        // persists them; the generation calls must come before that save.
        this.deviceKeyPairs = config.getClientKeys();
        if (deviceKeyPairs.getKeys().isEmpty()) {
            try {
                generateKey(KEY_SIZE_2048, KEY_ALGO, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
                generateKey(KEY_SIZE_2048, KEY_ALGO, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER);
                generateKey(KEY_SIZE_2048, KEY_ALGO, EnumKeyType.RSA_2048, EnumKeyUsage.SIGN);
                generateKey(KEY_SIZE_4096, KEY_ALGO, EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
                generateKey(KEY_SIZE_4096, KEY_ALGO, EnumKeyType.RSA_4096, EnumKeyUsage.SIGN);

                generateKey(KEY_SIZE_384, "EC", EnumKeyType.ECDSA_384, EnumKeyUsage.SIGN);

                // Saved only when keys had to be generated; otherwise the loaded config is left
                // untouched.
                _services.setConfig(config);
            } catch (final Exception ex) {
                // generateKey catches its own errors, so this mainly wraps failures from saving
                // the config; the constructor then fails and no service is created.
                throw new IOException(ex);
            }
        }
        // Re-checked after generation. An empty list is only logged, and exactly one pair leaves
        // the capability flags unchanged.
        if (deviceKeyPairs.getKeys().isEmpty()) {
            LOG.error("No keyPair for the device !!!!! Device={}", deviceUid);
        } else if (deviceKeyPairs.getKeys().size() > 1) {
            // Enable usage of different ciphersuites for communication
            CapabilityHelper.INSTANCE.setSupportsAllCipherSuites(true);
             com.bridetra.metering.izar.com.lib.g5.mq.v2r0.CapabilityHelper.INSTANCE.setSupportsAllCipherSuites(true);
        }
    }

    /**
     * A failed key is logged and skipped, so the remaining generateKey calls in the constructor
     * still run.
     */
    private void generateKey(final int _keySize, final String _algo, final EnumKeyType _keyType,
            final EnumKeyUsage _keyUsage) {
        LOG.info("Generate new KeyPairs (BC)... {} {}", _keyType, _keyUsage);

        try {
            deviceKeyPairs.getKeys().add(generatePendingKeyPair(_keySize, _algo, _keyType, _keyUsage));
        } catch (Exception ex) {
            LOG.error("Could not create {} {} key", _keyType, _keyUsage, ex);
        }
    }

    @Override
    @Deprecated
    public KeyPair getDeviceKeyPair() {
        // Returns null when no RSA_2048 CIPHER_SIGN entry exists.
        final G5DeviceKeyPairDesc pairDesc = deviceKeyPairs.getKey(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
        if (pairDesc != null) {
            return new KeyPair(pairDesc.getPublicKey(), pairDesc.getPrivateKey());
        }
        return null;
    }

    @Override
    public Provider getDeviceKeyPairProvider() {
        return provider;
    }

    @Override
    @Deprecated
    public String getAlgorithmWithStrength() {
        return EnumKeyType.RSA_2048.toString();
    }

    @Override
    public String getProviderName() {
        // Falls back to the enum name, "PEM", when the bundle gives a null or empty text.
        String rc = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", providerIdentity);
        if (StringUtils.isEmpty(rc)) {
            rc = providerIdentity.name();
        }
        return rc;
    }

    @Override
    @Deprecated
    public EnumSecurityLevel getSecurityLevel() {
        return EnumSecurityLevel.AVERAGE;
    }

    @Override
    public PendingKeyPair createPendingKeyPair() throws IOException, GeneralSecurityException {
        // Always RSA with 2048 bits, independent of the sizes used in generatePendingKeyPair.
        final KeyPairGenerator g = KeyPairGenerator.getInstance(KEY_ALGO, BC_PROV);
        g.initialize(KEY_SIZE_2048);

        final KeyPair key = g.generateKeyPair();
        final PendingKeyPair rc = new PendingKeyPair();
        // Each pending pair carries its creation time in milliseconds, its PEM text, the KeyPair
        // object and a random UUID.
        rc.setDateGeneration(System.currentTimeMillis());
        rc.setPem(PemUtils.INSTANCE.writeToPem(key));
        rc.setGenerateKeyPair(key);
        rc.setUuid(UUID.randomUUID().toString());

        return rc;
    }

    @Override
    public G5DeviceKeyPairDesc generatePendingKeyPair(final int _keySize, final String _algo, final EnumKeyType _keyType,
            final EnumKeyUsage _keyUsage) throws NoSuchAlgorithmException {
        try {
            // An unknown algorithm is logged and yields null, even though the method declares
            // NoSuchAlgorithmException. An unsupported size thrown by initialize is not caught and
            // propagates to the caller.
            final KeyPairGenerator generator = KeyPairGenerator.getInstance(_algo, BC_PROV);
            generator.initialize(_keySize);

            final KeyPair key = generator.generateKeyPair();
            final G5DeviceKeyPairDesc rc = new G5DeviceKeyPairDesc();
            rc.setPrivateKey(key.getPrivate());
            rc.setPublicKey(key.getPublic());
            // CIPHER_SIGN sets both usage flags, CIPHER and SIGN set one each, and any other usage
            // sets neither.
            if (_keyUsage == EnumKeyUsage.CIPHER_SIGN) {
                rc.setUsageCipher(true);
                rc.setUsageSign(true);
            } else if (_keyUsage == EnumKeyUsage.CIPHER) {
                rc.setUsageCipher(true);
            } else if (_keyUsage == EnumKeyUsage.SIGN) {
                rc.setUsageSign(true);
            }

            rc.setKeyType(_keyType);

            return rc;
        } catch (final NoSuchAlgorithmException e) {
            LOG.error(e.getMessage(), e);
        }

        return null;
    }
}
