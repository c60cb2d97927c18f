package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils;

import izar.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import izar.bouncycastle.cert.X509CertificateHolder;
import izar.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import izar.bouncycastle.jce.provider.BouncyCastleProvider;
import izar.bouncycastle.openssl.PEMEncryptor;
import izar.bouncycastle.openssl.PEMParser;
import izar.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import izar.bouncycastle.openssl.jcajce.JcaPEMWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides some useful methods to operate PEM.
 */
public final class PemUtils {

    /**
     * Failures swallowed by the quiet extract methods are logged here at info level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(PemUtils.class.getName());
    /**
     * The singleton instance of this class.
     */
    public static final PemUtils INSTANCE = new PemUtils();

    /**
     * One BouncyCastle provider instance is passed explicitly to each converter rather than looked
     * up by name. This lets the extract methods work whether or not the provider is registered
     * with java.security.Security.
     */
    private final Provider defaultProvider = new BouncyCastleProvider();

    private PemUtils() {}

    /**
     * Use this method to transform a {@link PublicKey} into PEM format.
     * 
     * @param publicKey A public key to encode & write.
     * @return The PEM of the provided public key or empty-String if the provided public key is <code>null</code>.
     * @throws IOException If any failure occurs.
     */
    public String writeToPem(final PublicKey publicKey) throws IOException {
        // A null key gives the empty string, not an exception. The null encryptor writes the PEM
        // unencrypted.
        return publicKey == null ? "" : encodeInPem(publicKey, null);
    }

    /**
     * Use this method to transform an {@link X509Certificate} into PEM format.
     * 
     * @param cert An x509-certificate to encode & write.
     * @return The PEM of the provided x509-certificate or empty-String if the provided x509-certificate is <code>null</code>.
     * @throws IOException If any failure occurs.
     */
    public String writeToPem(final X509Certificate cert) throws IOException {
        return cert == null ? "" : encodeInPem(cert, null);
    }

    private String encodeInPem(final Object object, final PEMEncryptor encProv) throws IOException {
        final StringWriter output = new StringWriter();

        final JcaPEMWriter writer = new JcaPEMWriter(output);
        writer.writeObject(object, encProv);
        // Must come before toString. Closing flushes the writer's buffer into output, and without
        // it the result can be partial or empty.
        writer.close();
        output.close();

        return output.toString();
    }

    /**
     * Use this method to extract a Public-Key from a provided PEM.
     * 
     * @param pem The PEM which containing the Public-Key.
     * @return The Public-Key or null, if the provided PEM-String does not contain any Public-Key.
     * @throws IOException If any failure occurs.
     * @throws CertificateException If loading a X509Certficate from PEM failes.
     */
    public PublicKey extractPublicKeyFromPem(final String pem) throws IOException, CertificateException {
        // Null or blank input becomes an empty reader. readObject then returns null at once, and
        // the method returns null.
        PublicKey publicKey = null;

        final String trimmedPem = trimToEmpty(pem);
        final StringReader stringReader = new StringReader(trimmedPem);
        final PEMParser pemParser = new PEMParser(stringReader);

        try {
            Object object = pemParser.readObject();
            final JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider(defaultProvider);
            final JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);

            // Scans PEM blocks in order and stops at the first public key or certificate. Other
            // block types, such as private keys, are skipped. A certificate yields the key it
            // carries.
            while (object != null) {
                if (object instanceof SubjectPublicKeyInfo) {
                    publicKey = converter.getPublicKey((SubjectPublicKeyInfo) object);
                    break;
                } else if (object instanceof X509CertificateHolder) {
                    publicKey = convCert.getCertificate((X509CertificateHolder) object).getPublicKey();
                    break;
                }

                object = pemParser.readObject();
            }
        } finally {
            // Closes the parser and its reader even when parsing or conversion throws.
            pemParser.close();
        }

        return publicKey;
    }

    /**
     * Convenience method, to extract a Public-Key from a provided PEM, logs any (ignored) failure.
     * 
     * @param pem The PEM which containing the Public-Key.
     * @return The Public-Key or null, if the provided PEM-String does not contain any Public-Key or any failure occurred.
     */
    public PublicKey extractPublicKeyFromPemQuietly(final String pem) {
        // Any exception, including runtime ones, becomes a null result. Callers cannot tell a
        // failure apart from a PEM that holds no key.
        PublicKey publicKey;

        try {
            publicKey = extractPublicKeyFromPem(pem);
        } catch (final Exception e) {
            publicKey = null;
            LOGGER.info(e.getMessage(), e);
        }

        return publicKey;
    }

    /**
     * Use this method to extract a X509Certificate from a provided PEM.
     * 
     * @param pem The PEM which containing the X509Certificate.
     * @return The X509Certificate or null, if the provided PEM-String does not contain any X509Certificate.
     * @throws IOException If any failure occurs.
     */
    public X509Certificate extractCertificateFromPem(final String pem) throws IOException, CertificateException {
        X509Certificate cert = null;

        final String trimmedPem = trimToEmpty(pem);
        final StringReader stringReader = new StringReader(trimmedPem);
        final PEMParser pemParser = new PEMParser(stringReader);

        try {
            Object object = pemParser.readObject();
            final JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);

            // Only certificate blocks count. The first one wins, and later blocks are not read.
            while (object != null) {
                if (object instanceof X509CertificateHolder) {
                    cert = convCert.getCertificate((X509CertificateHolder) object);
                    break;
                }

                object = pemParser.readObject();
            }
        } finally {
            pemParser.close();
        }

        return cert;
    }

    /**
     * Convenience method, to extract a X509Certificate from a provided PEM, logs any (ignored) failure.
     * 
     * @param pem The PEM which containing the X509Certificate.
     * @return The X509Certificate or null, if the provided PEM-String does not contain any X509Certificate or any failure occurred.
     */
    public X509Certificate extractCertificateFromPemQuietly(final String pem) {
        X509Certificate cert;

        try {
            cert = extractCertificateFromPem(pem);
        } catch (final Exception e) {
            cert = null;
            LOGGER.info(e.getMessage(), e);
        }

        return cert;
    }

    private String trimToEmpty(final String str) {
        return str == null ? "" : str.trim();
    }

}
