package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils;

import izar.bouncycastle.asn1.ASN1ObjectIdentifier;
import izar.bouncycastle.cms.CMSAlgorithm;
import izar.bouncycastle.cms.CMSEnvelopedData;
import izar.bouncycastle.cms.CMSEnvelopedDataGenerator;
import izar.bouncycastle.cms.CMSEnvelopedDataParser;
import izar.bouncycastle.cms.CMSException;
import izar.bouncycastle.cms.CMSProcessableByteArray;
import izar.bouncycastle.cms.CMSTypedStream;
import izar.bouncycastle.cms.RecipientInformation;
import izar.bouncycastle.cms.RecipientInformationStore;
import izar.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import izar.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import izar.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Iterator;

/**
 * PKCS# 7 (CMS enveloped data) encryption and decryption.
 */
public final class Pkcs7DecryptionEncryption {

    /**
     * PKCS# 7 recipient information.
     */
    public static final class Pkcs7Dst {

        /**
         * Recipient identity and key. A null key makes encrypt skip this recipient.
         */
        private final String dstUid;
        private final PublicKey dstKey;

        public Pkcs7Dst(final String dstUid,
                        final PublicKey pub) {
            this.dstUid = dstUid;
            this.dstKey = pub;
        }

    }

    /**
     * Default read buffer.
     */
    private static final int BUFFER_SIZE = 40 * 1024;

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * No instances for you.
     */
    private Pkcs7DecryptionEncryption() {
    }

    /**
     * Encrypt a single data buffer using AES-128-CBC.
     *
     * @param clearText data to encrypt
     * @param dsts recipients who can decrypt this for themselves
     * @return the encrypted result for all q/dstks
     * @throws CMSException on encryption error
     * @throws IOException on I/O error
     */
    public static byte[] encryptAes128(final byte[] clearText,
                                       final Pkcs7Dst... dsts) throws CMSException, IOException {
        return encrypt(clearText, CMSAlgorithm.AES128_CBC, dsts);
    }

    /**
     * Encrypt a single data buffer using AES-256-CBC.
     *
     * @param clearText data to encrypt
     * @param dsts recipients who can decrypt this for themselves
     * @return the encrypted result for all q/dstks
     * @throws CMSException on encryption error
     * @throws IOException on I/O error
     */
    public static byte[] encryptAes256(final byte[] clearText,
                                       final Pkcs7Dst... dsts) throws CMSException, IOException {
        return encrypt(clearText, CMSAlgorithm.AES256_CBC, dsts);
    }

    /**
     * Encrypt a single data buffer.
     *
     * @param clearText data to encrypt
     * @param algo encryption strategy
     * @param dsts recipients who can decrypt this for themselves
     * @return the encrypted result for all q/dstks
     * @throws CMSException on encryption error
     * @throws IOException on I/O error
     */
    private static byte[] encrypt(final byte[] clearText,
                                  final ASN1ObjectIdentifier algo,
                                  final Pkcs7Dst... dsts) throws CMSException, IOException {
        byte[] encrypted = clearText;

        final CMSEnvelopedDataGenerator envGen = new CMSEnvelopedDataGenerator();

        for (final Pkcs7Dst dst : dsts) {
            final PublicKey dstKey = dst.dstKey;

            // ignore (wrong/empty) certificate
            if (dstKey != null) {
                // The UTF-8 bytes of dstUid become this recipient's subject key identifier; for
                // example, "ab" gives the two bytes 0x61 0x62. dstUid must not be null whenever
                // dstKey is set.
                envGen.addRecipientInfoGenerator(//
                        new JceKeyTransRecipientInfoGenerator(dst.dstUid.getBytes(UTF_8), dstKey));
            }
        }

        // build() creates a new content-encryption key on each call. The envelope carries that key
        // wrapped once per added recipient, and all recipients share the same ciphertext.
        final CMSEnvelopedData envData = envGen.generate(//
                new CMSProcessableByteArray(encrypted),
                new JceCMSContentEncryptorBuilder(algo).build());

        encrypted = envData.getEncoded();

        return encrypted;
    }

    /**
     * Decrypt data encrypted using AES bouncycastle.
     *
     * @param clipher cipher data to decrypt
     * @param key private key that fits the encryption public key
     * @return decrypted buffer
     * @throws CMSException on decryption error
     * @throws IOException on I/O error
     */
    public static byte[] decrypt(final byte[] clipher,
                                 final PrivateKey key) throws CMSException, IOException {

        byte[] clear = clipher;

        // bouncycastle
        final CMSEnvelopedDataParser ep = new CMSEnvelopedDataParser(clear);
        final RecipientInformationStore recipients = ep.getRecipientInfos();
        final Iterator<RecipientInformation> it = recipients.getRecipients().iterator();

        // read out the first recipient the key fits
        try (final ByteArrayOutputStream result = new ByteArrayOutputStream()) {
            // Recipients are tried in order until the key fits one. If it fits none, the first
            // failure is thrown. With no recipients, the result is an empty array.
            CMSTypedStream recData = null;
            CMSException failure = null;
            while (recData == null && it.hasNext()) {
                final RecipientInformation recipient = it.next();
                try {
                    recData = recipient.getContentStream(new JceKeyTransEnvelopedRecipient(key));
                } catch (final CMSException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
            if (recData == null && failure != null) {
                throw failure;
            }

            if (recData != null) {

                // 40 * 1024 = 40960 bytes per read. This bounds each chunk, not the total size,
                // which accumulates in memory.
                final byte[] buf = new byte[BUFFER_SIZE];

                try (final InputStream input = recData.getContentStream()) {
                    // read returns -1 at end of stream, which ends the loop. Every byte read
                    // before that is copied to result.
                    for (int size = input.read(buf) ; 0 < size ; size = input.read(buf)) {
                        result.write(buf, 0, size);
                    }
                }
            }

            clear = result.toByteArray();
        }

        return clear;
    }
}
