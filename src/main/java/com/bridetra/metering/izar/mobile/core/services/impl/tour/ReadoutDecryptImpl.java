/*
 * Decrypts radio telegram payloads by trying keys from an in-memory cache, indexed by UID and then
 * by key type, and hands the cipher work to inherited overloads that take one explicit key.
 * Callers fill the cache through putToCache before telegrams arrive; several methods read only the
 * OMS master key list through getRadioKeys. The LFSR and AES-CBC paths append the inherited
 * default key lists after the cached keys, so device keys are tried first; the CTR, KDF and SITP
 * paths use cached keys only. Each single-result decrypt method returns the first non-null
 * decryption, or null when no key produces one.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class ReadoutDecryptImpl extends AbstractReadoutDecryptImplV1R0 {

    /**
     * The one shared instance; the cache lives in it, so every caller sees the same keys.
     */
    public static final ReadoutDecryptImpl INSTANCE = new ReadoutDecryptImpl();

    /**
     * Keys by UID. A set can contains many keys
     */
    private final Map<String, EnumMap<IzarKeyType, List<byte[]>>> keysCache = new HashMap<>();

    private ReadoutDecryptImpl() {

    }

    /**
     * A null or empty payload returns null before the cache is consulted.
     */
    @Override
    public byte[] decryptLsfr(final byte[] encryptedApl, final Identifiable uid, final long deviceNumber, final long telegramCnt, final long frameNumber,
        final IReadoutDecryptSPI.EnumLsfrCheckMethod checkMethod, final int controlSum) {
        byte[] result = null;
        if (!ArrayUtils.isEmpty(encryptedApl)) {
            final List<byte[]> keysLFSR = new ArrayList<>();
            final List<byte[]> keys = this.getRadioKeys(uid.getUid());
            if (keys != null) {
                keysLFSR.addAll(keys);
            }
            keysLFSR.addAll(PRIOS_CIPHER_DEFAULT);
            // Try to decrypt with (radio) negociated key
            // Try to decrypt with default IZARMobile key
            for (final byte[] key : keysLFSR) {
                // Keys under 8 bytes are skipped. For example, a 6-byte entry is passed over,
                // while a 16-byte master key is handed to the inherited LFSR routine.
                if (key.length >= 8) {
                    result = decryptLsfr(encryptedApl, key, deviceNumber, telegramCnt, frameNumber, checkMethod, controlSum);
                    // The first key that yields a non-null result wins; any later keys, including
                    // defaults, are not tried.
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * There is no empty-payload check here; the payload goes as is to the inherited routine for
     * each key.
     */
    @Override
    public byte[] decryptAes128CBC(final byte[] encryptedApl, final int status, final Identifiable uid, final byte[] encryptionBitAdditionalConfigurationField,
        final AbstractConfigField manufacturerAdditionalConfigurationField) {
        byte[] result = null;
        final List<byte[]> keysAes128CBC = new ArrayList<>();
        final List<byte[]> keys = this.getRadioKeys(uid.getUid());
        if (keys != null) {
            keysAes128CBC.addAll(keys);
        }
        keysAes128CBC.addAll(OMS_CIPHER_DEFAULT);
        for (final byte[] key : keysAes128CBC) {
            // Keys shorter than 16 bytes cannot be AES-128 keys and are skipped, for example an
            // 8-byte key in the same list.
            if (key.length < 16) {
                continue;
            }
            result = decryptAes128CBC(encryptedApl, status, key, encryptionBitAdditionalConfigurationField, manufacturerAdditionalConfigurationField);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * No default keys are added here. The first cached master key that passes
     * checkAuthentification is run through kdf, and the derived key is used once. Its result is
     * returned even if null, without trying the remaining keys.
     */
    @Override
    public byte[] decryptAes128CBC_KDF(final byte[] encryptedApl, final int status, final Identifiable uid, final byte[] encryptionBitAdditionalConfigurationField,
        final byte[] authenticationByte, final AbstractConfigField manufacturerAdditionalConfigurationField, final Afl afl, final byte[] userKey,
        final int userKeyVersion) {
        byte[] result = null;
        final List<byte[]> keysAes128CBC = this.getRadioKeys(uid.getUid());
        // Multiple keys check
        if (keysAes128CBC != null) {
            for (final byte[] keyMaster : keysAes128CBC) {
                if (checkAuthentification(keyMaster, manufacturerAdditionalConfigurationField, afl, userKey, authenticationByte, userKeyVersion)) {
                    // Derive the AES key from the master key
                    final byte[] aesKey = kdf(keyMaster, manufacturerAdditionalConfigurationField, afl, userKey, userKeyVersion);
                    // Try to decrypt with computed AES Key
                    result = decryptAes128CBC(encryptedApl, status, aesKey, encryptionBitAdditionalConfigurationField, manufacturerAdditionalConfigurationField);
                    // Explicit return
                    return result;
                }
            }
        }
        // Reached only when the UID has no OMS master keys or none of them authenticates, so the
        // result is null.
        return result;
    }

    /**
     * Looks up the list for the requested key type directly, instead of the OMS master list used
     * by the other overload.
     */
    @Override
    public byte[] decryptAes128CTR(final byte[] encryptedApl, final Identifiable uid, final byte[] additionnalConfigField, final IzarKeyType izarKeyType) {
        byte[] result = null;
        final Map<IzarKeyType, List<byte[]>> map = this.keysCache.get(uid.getUid());
        if (map != null) {
            final List<byte[]> keysAes128 = map.get(izarKeyType);
            if (keysAes128 != null) {
                for (final byte[] key : keysAes128) {
                    if (key.length >= 16) {
                        result = decryptAes128CTR(encryptedApl, key, additionnalConfigField);
                        if (result != null) {
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses only the cached OMS master keys for the UID, with no fallback to defaults.
     */
    @Override
    public byte[] decryptAes128CTR(final byte[] encryptedApl, final Identifiable uid, final byte[] additionnalConfigField) {
        byte[] result = null;
        final List<byte[]> keysAes128 = this.getRadioKeys(uid.getUid());
        if (keysAes128 != null) {
            for (final byte[] key : keysAes128) {
                if (key.length >= 16) {
                    result = decryptAes128CTR(encryptedApl, key, additionnalConfigField);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Tries every key instead of stopping at the first success and collects each non-null
     * decryption. It returns null for an empty payload and an empty list when no key decrypts.
     */
    @Override
    public List<byte[]> decryptLsfrAll(final byte[] encryptedApl, final Identifiable uid, final long deviceNumber, final long telegramCnt, final long frameNumber,
        final IReadoutDecryptSPI.EnumLsfrCheckMethod checkMethod, final int controlSum) {
        List<byte[]> result = null;
        if (!ArrayUtils.isEmpty(encryptedApl)) {
            result = new ArrayList<>();
            final List<byte[]> keysLFSR = new ArrayList<>();
            final List<byte[]> keys = this.getRadioKeys(uid.getUid());
            if (keys != null) {
                keysLFSR.addAll(keys);
            }
            keysLFSR.addAll(PRIOS_CIPHER_DEFAULT);
            // Try to decrypt with (radio) negociated key
            // Try to decrypt with default IZARMobile key
            for (final byte[] key : keysLFSR) {
                if (key.length >= 8) {
                    final byte[] decodedData = decryptLsfr(encryptedApl, key, deviceNumber, telegramCnt, frameNumber, checkMethod, controlSum);
                    if (decodedData != null) {
                        result.add(decodedData);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public IReadoutDecryptSPI createInstanceForKey(final byte[] key) { // key is not used
        // The same singleton is returned for any key, so the result shares the UID cache rather
        // than holding the given key.
        return this;
    }

    @Override
    public ISitpData decryptSitp(final byte[] rawData, final int wrapperKeyId, final int wrapperKeyVersion, final ConfigurationCommunicationSettings configurationCommunicationSettings) {
        // This overload has no identifiable to look up keys, so it always returns null.
        return null;
    }

    @Override
    public ISitpData decryptSitp(final byte[] rawData, final int wrapperKeyId, final int wrapperKeyVersion, final ConfigurationCommunicationSettings configurationCommunicationSettings,
        final Identifiable identifiable) {
        ISitpData result = null;
        // Get key ID
        final IzarKeyType keyType = IzarKeyType.getByKeyId(wrapperKeyId);

        final Map<IzarKeyType, List<byte[]>> map = this.keysCache.get(identifiable.getUid());
        if (map != null) {
            final List<byte[]> list = map.get(keyType);
            if ((list != null) && !list.isEmpty()) {
                // Only the first key in the list is used; no further keys are tried if it fails.
                final byte[] sitpKey = list.get(0);
                result = decryptSitp(rawData, sitpKey, wrapperKeyId, wrapperKeyVersion, configurationCommunicationSettings);
            }
        }
        return result;
    }

    /**
     * Drops every UID's keys; afterwards the LFSR and CBC paths fall back to defaults alone, and
     * the others return null.
     */
    protected void clearCache() {
        this.keysCache.clear();
    }

    /**
     * Returns null both for an unknown UID and for a UID that has no OMS master key list.
     */
    private List<byte[]> getRadioKeys(final String uid) {
        return this.keysCache.containsKey(uid) ? this.keysCache.get(uid).get(IzarKeyType.OMS_MASTER_KEY) : null;
    }

    /**
     * Add keys into internal cache
     *
     * @param uid
     *            unique ID corresponding to identifier
     * @param keyId
     *            key ID
     * @param keys
     *            list with key
     */
    public void putToCache(final String uid, final IzarKeyType keyId, final List<byte[]> keys) {
        // The per-UID map is created on first use; put then replaces any earlier list for the same
        // key type rather than merging with it.
        this.keysCache.computeIfAbsent(uid, k -> new EnumMap<>(IzarKeyType.class));
        this.keysCache.get(uid).put(keyId, keys);
    }

    /**
     * True as soon as any key type is stored for the UID, even if that list is empty or is not the
     * OMS master type.
     */
    public boolean containsKey(final String uid) {
        return this.keysCache.containsKey(uid);
    }
}
