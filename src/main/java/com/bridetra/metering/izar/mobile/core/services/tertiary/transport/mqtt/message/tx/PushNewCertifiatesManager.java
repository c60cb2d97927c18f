/*
 * Answers a certificate renewal challenge by generating a fresh set of pending device key pairs
 * and proving possession of each private key against the challenge. It then sends every public
 * key, with its proof, to "registry" in one renewal response. The renewal id and the list of
 * generated pairs are singleton state that each send overwrites, and the getters expose the latest
 * values. No locking guards that state.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceKeyService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCertWithChallenge;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmPerformCertificateRenewalResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PushNewCertifiatesManager {

    private static final Logger LOG = LoggerFactory.getLogger(PushNewCertifiatesManager.class);

    public static final PushNewCertifiatesManager INSTANCE = new PushNewCertifiatesManager();

    /**
     * Null until the first send. Each send replaces it with a new random UUID before any key is
     * generated.
     */
    private String lastUsedRenewalId;

    /**
     * Cleared and refilled by each send, and holds at most six pairs. The getter returns this same
     * list, not a copy.
     */
    private final List<G5DeviceKeyPairDesc> keyPairs = new ArrayList<>();

    private PushNewCertifiatesManager() {

    }

    /**
     * @return the keyPairs
     */
    public List<G5DeviceKeyPairDesc> getKeyPairs() {
        return this.keyPairs;
    }

    /**
     * @return the lastUsedRenewalId
     */
    public String getLastUsedRenewalId() {
        return this.lastUsedRenewalId;
    }

    /**
     * Returns true only when the message was handed to the sender without a
     * GeneralSecurityException; such an exception is logged and false is returned. IOException and
     * runtime exceptions propagate. In every case the renewal id, and possibly the key list, have
     * already changed.
     */
    public boolean send(final IMQManager sender, final String challenge) throws IOException {

        boolean result = false;
        try {

            final DmPerformCertificateRenewalResponse renewalResponse = new DmPerformCertificateRenewalResponse();
            // The top-level challenge and key fields are fixed literals. The real per-key data
            // travels in the cert entries added below.
            renewalResponse.setEncryptedChallenge("***");
            renewalResponse.setPublicKey("Nothing");
            this.lastUsedRenewalId = UUID.randomUUID().toString();
            renewalResponse.setCertRenewalId(this.lastUsedRenewalId);
            renewalResponse.setLocale(Locale.getDefault().toString());
            renewalResponse.setDate(XmlDateUtils.INSTANCE.getCurrentDate());

            // Clear all
            this.keyPairs.clear();

            //
            // Generate all new certificate but don't replace it
            //
            final IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();

            // Pairs are added in a fixed order: RSA-2048 cipher+sign, then the RSA-2048
            // cipher/sign pair, then the RSA-4096 pair, then ECDSA-384 sign. A null result from
            // the service simply drops that entry.
            final G5DeviceKeyPairDesc keyPairRSA2048CipherSign = deviceKeyService.generatePendingKeyPair(2048, "RSA",
                    EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
            if (keyPairRSA2048CipherSign != null) {
                this.keyPairs.add(keyPairRSA2048CipherSign);
            }

            final G5DeviceKeyPairDesc keyPairRSA2048Cipher = deviceKeyService.generatePendingKeyPair(2048, "RSA",
                    EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER);
            final G5DeviceKeyPairDesc keyPairRSA2048Sign = deviceKeyService.generatePendingKeyPair(2048, "RSA",
                    EnumKeyType.RSA_2048, EnumKeyUsage.SIGN);
            // The separate cipher and sign pairs of one size are kept only together. If, say, the
            // RSA-4096 sign generation returns null, the 4096 cipher pair is dropped as well.
            if (keyPairRSA2048Cipher != null && keyPairRSA2048Sign != null) {
                this.keyPairs.add(keyPairRSA2048Cipher);
                this.keyPairs.add(keyPairRSA2048Sign);
            }

            final G5DeviceKeyPairDesc keyPairRSA4096Cipher = deviceKeyService.generatePendingKeyPair(4096, "RSA",
                    EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
            final G5DeviceKeyPairDesc keyPairRSA4096Sign = deviceKeyService.generatePendingKeyPair(4096, "RSA",
                    EnumKeyType.RSA_4096, EnumKeyUsage.SIGN);
            if (keyPairRSA4096Cipher != null && keyPairRSA4096Sign != null) {
                this.keyPairs.add(keyPairRSA4096Cipher);
                this.keyPairs.add(keyPairRSA4096Sign);
            }

            final G5DeviceKeyPairDesc keyPairEcdsa384Sign = deviceKeyService.generatePendingKeyPair(384, "EC",
                    EnumKeyType.ECDSA_384, EnumKeyUsage.SIGN);
            if (keyPairEcdsa384Sign != null) {
                this.keyPairs.add(keyPairEcdsa384Sign);
            }

            for (final G5DeviceKeyPairDesc keyPair : this.keyPairs) {
                final DmPublicKeyOrCertWithChallenge dmPublicKeyOrCert = new DmPublicKeyOrCertWithChallenge();
                // Matches the two key type enums by constant name. A name missing from
                // DmEnumKeyType throws IllegalArgumentException, which is not caught here.
                dmPublicKeyOrCert.setKeyType(DmEnumKeyType.valueOf(keyPair.getKeyType().name()));

                // A pair flagged for neither usage falls through to SIGN.
                if (keyPair.isUsageCipher() && keyPair.isUsageSign()) {
                    dmPublicKeyOrCert.setKeyUsage(DmEnumKeyUsage.CIPHER_SIGN);
                } else if (keyPair.isUsageCipher()) {
                    dmPublicKeyOrCert.setKeyUsage(DmEnumKeyUsage.CIPHER);
                } else {
                    dmPublicKeyOrCert.setKeyUsage(DmEnumKeyUsage.SIGN);
                }
                dmPublicKeyOrCert.setPem(PemUtils.INSTANCE.writeToPem(keyPair.getPublicKey()));

                final String encryptedChallenge = this.encryptChallenge(keyPair.getPrivateKey(), keyPair.getKeyType(),
                        challenge);
                dmPublicKeyOrCert.setEncryptedChallenge(encryptedChallenge);

                renewalResponse.getCert().add(dmPublicKeyOrCert);
            }

            // Convert it to a registry message
            final DmMessageToRegistry messageToRegistry = new DmMessageToRegistry();
            messageToRegistry.setPerformCertificateRenewalResponse(renewalResponse);

            LOG.info("Send perform certificat renewal to registry.");
            sender.sendMessage("registry", messageToRegistry, 128, null, false, null);

            result = true;

        } catch (final GeneralSecurityException ex) {
            LOG.error(ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * EC key types sign the UTF-8 challenge with SHA256withECDSA, whatever the curve size. Every
     * other type RSA-encrypts it with the private key under PKCS#1 v1.5, which caps the challenge
     * at the modulus size minus 11 bytes. That is 256-11=245 bytes for 2048 bits and 501 for 4096
     * bits. A longer challenge raises IllegalBlockSizeException, so send returns false. The result
     * is Base64 in both cases.
     */
    private String encryptChallenge(final PrivateKey privateKey, final EnumKeyType keyType, final String challenge)
            throws GeneralSecurityException {
        String result = null;
        if (keyType == EnumKeyType.ECDSA_256 || keyType == EnumKeyType.ECDSA_384
                || keyType == EnumKeyType.ECDSA_512) {

            final Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(privateKey);
            // A null challenge throws NullPointerException here, and it escapes send.
            signature.update(challenge.getBytes(StandardCharsets.UTF_8));
            final byte[] rawSignature = signature.sign();
            result = Base64.encode(rawSignature);

        } else {

            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            final byte[] bytesChallenge = challenge.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            final byte[] bytesChallengeEnc = cipher.doFinal(bytesChallenge);
            result = Base64.encode(bytesChallengeEnc);
        }
        return result;
    }
}
