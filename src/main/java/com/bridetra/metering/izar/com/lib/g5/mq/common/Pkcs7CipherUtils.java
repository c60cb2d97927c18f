/*
 * Encrypts outgoing G5 payloads as PKCS#7/CMS envelopes, choosing the symmetric algorithm and the
 * remote key size and usage from the negotiated cipher suite number. cipher resolves the recipient
 * through loadRemote, which reads and may fill the remote certificate held on the shared
 * ConnectionContext. For one hard-coded remote uid, cipher also passes a second destination built
 * by loadRemoteMonitoring. Every branch hands the actual encryption to Pkcs7DecryptionEncryption.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.common;

import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import izar.bouncycastle.cms.CMSAlgorithm;
import izar.bouncycastle.cms.CMSException;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pkcs#7 ciphering helper for G5 messages
 */
public final class Pkcs7CipherUtils {
    private static final Logger LOG = LoggerFactory.getLogger(Pkcs7CipherUtils.class);
    /**
     * Single shared instance with no mutable state of its own, so all per-connection data comes
     * from the ConnectionContext passed to each call.
     */
    public static final Pkcs7CipherUtils INSTANCE = new Pkcs7CipherUtils();

    private Pkcs7CipherUtils() {
    }

    /**
     * Cipher data with specific algo
     *
     * @param data        the data to cipher
     * @param cipherSuite the cipher suite
     * @param context     the connection context
     * @return ciphered data
     * @throws CMSException if exception occurs in ciphering
     * @throws IOException  if exception occurs
     */
   public byte[] cipher(byte[] data, int cipherSuite, ConnectionContext context) throws CMSException, IOException {
        LOG.debug("cipher called with suite {}", cipherSuite);
        // Declared final and assigned once per branch, so the compiler rejects a new case that
        // forgets to set it.
        final byte[] res;
        // Suite 2 uses the RSA_2048 CIPHER_SIGN key with encryptAes256, and 16 uses the RSA_2048
        // CIPHER key with encryptAes256. Suites 17, 32 and 33 use an RSA_4096 CIPHER key with
        // AES256_CBC, and 34 uses the same key with AES256_GCM. Any other number, for example
        // suite 1, gets AES-128 with the RSA_2048 CIPHER_SIGN key.
        switch (cipherSuite) {
            case 2:
                final Pkcs7DecryptionEncryption.Pkcs7Dst dst1 = loadRemote(context, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
                // The monitoring destination is added only when the remote uid equals this
                // literal, and each non-default branch repeats the check; the default branch never
                // adds it.
                if ("H00000IZARMDM".equals(context.getRemoteUid())) {
                    res = Pkcs7DecryptionEncryption.encryptAes256(data, dst1, loadRemoteMonitoring(context));
                } else {
                    res = Pkcs7DecryptionEncryption.encryptAes256(data, dst1);
                }
                break;
            case 16:
                final Pkcs7DecryptionEncryption.Pkcs7Dst dst2 = loadRemote(context, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER);
                if ("H00000IZARMDM".equals(context.getRemoteUid())) {
                    res = Pkcs7DecryptionEncryption.encryptAes256(data, dst2, loadRemoteMonitoring(context));
                } else {
                    res = Pkcs7DecryptionEncryption.encryptAes256(data, dst2);
                }
                break;
            case 17:
            case 32:
            case 33:
                final Pkcs7DecryptionEncryption.Pkcs7Dst dst4 = loadRemote(context, EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
                if ("H00000IZARMDM".equals(context.getRemoteUid())) {
                    res = Pkcs7DecryptionEncryption.encrypt(data,
                            CMSAlgorithm.AES256_CBC, dst4, loadRemoteMonitoring(context));
                } else {
                    res = Pkcs7DecryptionEncryption.encrypt(data,
                            CMSAlgorithm.AES256_CBC, dst4);
                }
                break;
            case 34:
                final Pkcs7DecryptionEncryption.Pkcs7Dst dst5 = loadRemote(context, EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
                if ("H00000IZARMDM".equals(context.getRemoteUid())) {
                    res = Pkcs7DecryptionEncryption.encrypt(data,
                            CMSAlgorithm.AES256_GCM, dst5, loadRemoteMonitoring(context));
                } else {
                    res = Pkcs7DecryptionEncryption.encrypt(data,
                            CMSAlgorithm.AES256_GCM, dst5);
                }
                break;
            default:
                LOG.debug("cipher suite {} is handled by the default handler", cipherSuite);
                final Pkcs7DecryptionEncryption.Pkcs7Dst dst = loadRemote(context, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
                res = Pkcs7DecryptionEncryption.encryptAes128(data, dst);
                break;
        }
        return res;
    }

    /**
     * Resolves the recipient in a fixed order: a certificate already on the context wins, then a
     * bare public key paired with the context's remote uid, then a key-finder lookup by type,
     * usage and uid. The looked-up certificate is stored on the context, so later calls on the
     * same context reuse it whatever type and usage they request.
     */
    private Pkcs7DecryptionEncryption.Pkcs7Dst loadRemote(ConnectionContext context, EnumKeyType keyType, EnumKeyUsage keyUsage) {
        String uid;
        PublicKey publicKey;
        if (context.getRemoteCert() == null) {
            if (context.getRemoteKey() == null) {
                final X509Certificate cert = context.getRemoteKeyFinder().getCertOfDevice(keyType, keyUsage, context.getRemoteUid());
                context.setRemoteCert(cert);
                uid = cert.getSubjectDN().getName();
                publicKey = cert.getPublicKey();
            } else {
                uid = context.getRemoteUid();
                publicKey = context.getRemoteKey();
            }
        } else {
            // With a certificate, the destination name is its subject DN rather than the remote
            // uid.
            uid = context.getRemoteCert().getSubjectDN().getName();
            publicKey = context.getRemoteCert().getPublicKey();
        }
        return
                new Pkcs7DecryptionEncryption.Pkcs7Dst(uid, publicKey);
    }

    /**
     * Builds the destination for the fixed monitoring uid from its RSA_2048 CIPHER_SIGN
     * certificate. With no context, no key finder or no certificate, it still returns a
     * destination for that uid, but with a null public key.
     */
    private Pkcs7DecryptionEncryption.Pkcs7Dst loadRemoteMonitoring(ConnectionContext context) {
        if (context == null || context.getRemoteKeyFinder() == null) {
            return new Pkcs7DecryptionEncryption.Pkcs7Dst("H00000IZARMOM", null);
        } else {
            final X509Certificate cert = context.getRemoteKeyFinder().getCertOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN, "H00000IZARMOM");
            if (cert == null) {
                return
                        new Pkcs7DecryptionEncryption.Pkcs7Dst("H00000IZARMOM", null);
            } else {
                final String uid = cert.getSubjectDN().getName();
                final PublicKey publicKey = cert.getPublicKey();
                return
                        new Pkcs7DecryptionEncryption.Pkcs7Dst(uid, publicKey);
            }
        }
    }
}
