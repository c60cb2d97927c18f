/*
 * Packs and unpacks registration messages in two directions. Requests are encrypted with AES in
 * GCM mode under a 16-byte key derived by PBKDF2 from a password. They travel as the 12-byte IV
 * followed by the ciphertext and tag, and decryptRequest reverses this and parses the XML into a
 * DmMessageRequest. Responses are serialized to XML with ResponseUtils' serializer and wrapped in
 * PKCS7 for one recipient, whose customer UID and PEM public key come from the response's
 * handshake part. decryptResponse opens that with the key pair's private key and parses it back,
 * so both sides must share the key-derivation constants and the trimmed password.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.ResponseUtils;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmHandCheckResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;

import izar.bouncycastle.cms.CMSException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Utility methods for local G5 registration messages.
 */
public final class G5OfflineRegistionHelper {

    // client - device
    private static final byte[] PBKDF2_SALT = "<PBKDF2_SALT>".getBytes(StandardCharsets.US_ASCII);
    private static final int PBKDF2_ITERATIONS = 1000;
    /**
     * Multiplied by 8 this gives the 128-bit key length passed to PBEKeySpec, so the derived key
     * is an AES-128 key.
     */
    private static final int PBKDF2_BYTES = 16;    // size of PBKDF2 hashed password in bytes
    private static final String PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA1";
    public static final String REQUEST_ENCRYPTION_ALGO = "AES/GCM/NoPadding";
    /**
     * encryptRequest copies exactly this many bytes of the generated IV to the front of its
     * output, and decryption reads the first this-many bytes back as the IV.
     */
    private static final int REQUEST_IV_SIZE = 12;

    /**
     * In the code here it is used only to parse decrypted requests; responses are written and read
     * with ResponseUtils' serializer instead.
     */
    private static final Persister SERIALIZER_PRETTY = new Persister(new AnnotationStrategy(), new Format());

    private G5OfflineRegistionHelper() {
    }

    /**
     * PKCS7: encrypt data with the public key of the key pair
     */
    public static byte[] encryptWithPublicKey(final ByteArrayOutputStream pOut, final String pCustomerUid, final KeyPair pKeyPair)
            throws IOException, GeneralSecurityException {
        final byte[] data = pOut.toByteArray();
        return encryptWithPublicKey(pCustomerUid, pKeyPair.getPublic(), data);
    }

    /**
     * PKCS7: encrypt data with a PEM public key
     */
    public static byte[] encryptWithPublicKey(final ByteArrayOutputStream pOut, final String pCustomerUid, final String pPem)
            throws IOException, GeneralSecurityException {
        final byte[] data = pOut.toByteArray();
        // The PEM text is turned into a public key, then the same single-recipient path as the
        // KeyPair overload is taken.
        return encryptWithPublicKey(pCustomerUid, PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(pPem), data);
    }

    /**
     * PKCS7 encrypt helper
     */
    private static byte[] encryptWithPublicKey(final String pCustomerUid, final PublicKey pPublicKey, final byte[] pData)
            throws IOException, GeneralSecurityException {
        try {
            // A one-element recipient array means only the holder of the private key matching
            // pPublicKey can open the result; CMSException is rewrapped so callers see only
            // GeneralSecurityException.
            return Pkcs7DecryptionEncryption.encryptAes128(pData, new Pkcs7DecryptionEncryption.Pkcs7Dst[]{
                    new Pkcs7DecryptionEncryption.Pkcs7Dst(pCustomerUid, pPublicKey)});
        } catch (final CMSException pE) {
            throw new GeneralSecurityException(pE);
        }
    }

    /**
     * PKCS7: encrypt response
     */
    public static byte[] encryptResponse(final DmMessageResponse pResponse) throws IOException, GeneralSecurityException {
        try (final ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ResponseUtils.SERIALIZER_PRETTY.write(pResponse, out);
            // The recipient is read after serializing; a response with no handshake part or no
            // public key fails here and is rethrown below as IOException.
            final DmHandCheckResponse handCheckResponse = pResponse.getHandCheckResponse();
            return encryptWithPublicKey(out, handCheckResponse.getCustomerUid(), handCheckResponse.getPublicKey().getPem());
        } catch (final Exception pE) {
            // Every failure, including GeneralSecurityException from encryption, reaches the
            // caller as IOException.
            throw new IOException(pE);
        }
    }

    /**
     * Password request encrypter; a null or blank password is refused
     */
    public static byte[] encryptRequest(final ByteArrayOutputStream pOut, final String pPassword) throws GeneralSecurityException {
        // The check is on the trimmed text, so "   " is refused; createRequestKey also trims, so
        // passwords differing only in surrounding spaces give the same key.
        if (pPassword == null || pPassword.trim().isEmpty()) {
            throw new GeneralSecurityException("A password is needed to encrypt a request.");
        }
        final byte[] data = pOut.toByteArray();
        final byte[] keyData = createRequestKey(pPassword);
        final SecretKey key = new SecretKeySpec(keyData, "AES");
        // encrypt
        final Cipher cipher = Cipher.getInstance(REQUEST_ENCRYPTION_ALGO);
        // No IV is passed, so the provider makes a new one on each call; it must be read back with
        // getIV and sent along, or decryption is impossible.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        final byte[] iv = cipher.getIV();
        final byte[] encrypted = cipher.doFinal(data);
        Arrays.fill(keyData, (byte) 0);

        // merge iv and data
        byte[] ivAndData = new byte[REQUEST_IV_SIZE + encrypted.length];
        System.arraycopy(iv, 0, ivAndData, 0, REQUEST_IV_SIZE);
        System.arraycopy(encrypted, 0, ivAndData, REQUEST_IV_SIZE, encrypted.length);

        return ivAndData;
    }

    /**
     * AES GCM key creator
     */
    private static byte[] createRequestKey(final String pPassword) throws GeneralSecurityException {
        // The key material is this fixed prefix, a newline, then the trimmed password; encryption
        // and decryption must build the same text to derive the same key.
        StringBuilder pwd = new StringBuilder("<REQUEST_KEY_PREFIX>\n");
        // the password is optional
        if (pPassword != null) {
            pwd.append(pPassword.trim());
        }

        // A fixed salt and iteration count make the derivation repeatable, so the same password
        // always gives the same 16-byte key and no key needs to be sent with the data.
        PBEKeySpec spec = new PBEKeySpec(pwd.toString().toCharArray(), PBKDF2_SALT, PBKDF2_ITERATIONS, PBKDF2_BYTES * 8);
        SecretKeyFactory skf = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM);
        return skf.generateSecret(spec).getEncoded();// return a key of 16 bytes
    }

    /**
     * Client request
     */
    public static DmMessageRequest decryptRequest(final byte[] pEncrypt, final String pPassword) throws IOException, GeneralSecurityException {
        // A wrong password or altered data makes GCM authentication fail with a
        // GeneralSecurityException that is not wrapped; only parse failures become IOException.
        final byte[] decrypt = encrypCipher(pEncrypt, pPassword);
        try (final ByteArrayInputStream in = new ByteArrayInputStream(decrypt)) {
            return SERIALIZER_PRETTY.read(DmMessageRequest.class, in);
        } catch (final Exception pE) {
            throw new IOException(pE);
        }
    }

    /**
     * Cipher decrypt
     */
    private static byte[] encrypCipher(byte[] pCipherText, final String pPassword) throws GeneralSecurityException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        final byte[] keyData = G5OfflineRegistionHelper.createRequestKey(pPassword);
        final SecretKey key = new SecretKeySpec(keyData, "AES");
        final Cipher cipher = Cipher.getInstance(G5OfflineRegistionHelper.REQUEST_ENCRYPTION_ALGO);
        // The IV is taken from the first 12 bytes, and the 128-bit tag length matches the default
        // tag GCM appends when encrypting.
        final GCMParameterSpec parameterSpec = new GCMParameterSpec(128, pCipherText, 0, REQUEST_IV_SIZE);
        cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);
        // Everything after the IV is ciphertext plus tag; input too short to hold a 12-byte IV and
        // a 16-byte tag fails here with an exception.
        final byte[] decrypt = cipher.doFinal(pCipherText, REQUEST_IV_SIZE, pCipherText.length - REQUEST_IV_SIZE);
        Arrays.fill(keyData, (byte) 0);
        return decrypt;
    }


    // device
    public static DmMessageResponse decryptResponse(final byte[] pEncrypt, final KeyPair pKeyPair) throws IOException, GeneralSecurityException {
        final byte[] decrypt;
        try {
            decrypt = Pkcs7DecryptionEncryption.decrypt(pEncrypt, pKeyPair.getPrivate());
        } catch (final CMSException pE) {
            throw new GeneralSecurityException(pE);
        }

        try (final ByteArrayInputStream in = new ByteArrayInputStream(decrypt)) {
            return ResponseUtils.SERIALIZER_PRETTY.read(DmMessageResponse.class, in);
        } catch (final Exception pE) {
            throw new IOException(pE);
        }
    }

}
