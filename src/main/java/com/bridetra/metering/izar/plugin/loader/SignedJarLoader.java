/*
 * Passes a jar file through unchanged, but only after checking that every non-directory entry
 * outside META-INF is signed by one expected certificate. The certificate is read once, in the
 * constructor, from the key store at the given path under a fixed alias. Each load opens the jar
 * and reads every entry so the JDK verifies digests. It then compares the first certificate of
 * each signer chain with the expected one. Verification failures surface as
 * IllegalArgumentException and I/O errors as UncheckedIOException.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SignedJarLoader implements Loader<File, File> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SignedJarLoader.class);
    private final Path pathToKeyStore;
    private final char[] secret;
    private final Certificate certificate;

    /**
     * Key store read errors are thrown as SecurityException from here, so a bad path or secret
     * fails at construction rather than at load.
     */
    public SignedJarLoader(final Path pathToKeyStore, final String secret) {
        this.pathToKeyStore = pathToKeyStore;
        this.secret = secret.toCharArray();
        certificate = reloadCert();
    }

    private Certificate reloadCert() {
        try (final InputStream is = Files.newInputStream(pathToKeyStore, StandardOpenOption.READ)) {
            final KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(is, secret);
            // getCertificate returns null when the alias is absent, and verifyJar then rejects
            // every jar.
            return ks.getCertificate("izarnet");
        } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException e) {
            LOGGER.error("Error while loading certs.", e);
            throw new SecurityException("Error while loading certs.", e);
        }
    }

    @Override
    public File load(final File source) {
        try (final JarFile jarFile = new JarFile(source)) {
            verifyJar(jarFile, certificate);
            return source;
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        } catch (final SecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void verifyJar(final JarFile jarFile, final Certificate targetCert) throws IOException {
        if (targetCert == null) {
            throw new SecurityException("Provider certificate is invalid");
        }

        // A jar without a manifest cannot carry signatures, so it is rejected.
        final Manifest man = jarFile.getManifest();
        if (man == null) {
            throw new SecurityException("The provider is not signed");
        }
        final byte[] buffer = new byte[8192];
        final Enumeration<JarEntry> entries = jarFile.entries();
        // to record entries for verification
        final List<JarEntry> entriesVec = new ArrayList<>();
        // Ensure all entries are verified
        while (entries.hasMoreElements()) {
            final JarEntry je = entries.nextElement();
            // Skip directories.
            if (je.isDirectory()) {
                continue;
            }
            entriesVec.add(je);
            // Read in the entire input stream to verify
            final InputStream is = jarFile.getInputStream(je);
            //noinspection StatementWithEmptyBody
            while (is.read(buffer, 0, buffer.length) != -1) {
                // We just read. This will throw a SecurityException
                // if a signature/digest check fails.
            }
            is.close();
        }
        for (final JarEntry je : entriesVec) {
            final Certificate[] certs = je.getCertificates();
            // Unsigned entries are tolerated only under META-INF, where the manifest and signature
            // files live.
            if (certs == null || certs.length == 0) {
                if (!je.getName().startsWith("META-INF")) {
                    throw new SecurityException("The provider has unsigned class files.");
                }
            } else {
                // signer is valid, check if it is the one we expect
                // (ie, the cert we're presented with)
                int startIndex = 0;
                boolean signedAsExpected = false;
                X509Certificate[] certChain;
                // An entry may have several signers. getAChain splits the flat certificate array
                // into chains, and only each chain's first certificate is compared with the
                // expected one.
                while ((certChain = getAChain(certs, startIndex)) != null) {
                    if (certChain[0].equals(targetCert)) {
                        // ok, signed as expected
                        signedAsExpected = true;
                        break;
                    }
                    // Skips past the chain just checked. Once startIndex passes the end of the
                    // array, getAChain returns null and the loop stops.
                    startIndex += certChain.length;
                }
                if (!signedAsExpected) {
                    throw new SecurityException("The provider is not signed by a trusted signer");
                }
            }
        }
    }

    /**
     * Returns the run of certificates from startIndex in which each next certificate's subject
     * equals the previous one's issuer, or null when startIndex is past the end. Example: for
     * [leaf, its issuer, unrelated], startIndex 0 gives the first two, startIndex 2 gives the last
     * one, and startIndex 3 gives null.
     */
    private static X509Certificate[] getAChain(final Certificate[] certs, final int startIndex) {
        final X509Certificate[] ret;
        if (startIndex > certs.length - 1) {
            ret = null;
        } else {
            int i = startIndex;
            // iterate until we either run out of certificates
            // or we encounter a certificate that is not the issuer
            // of the previous one
            while (i < certs.length - 1
                    && ((X509Certificate) certs[i + 1])
                    .getSubjectDN().equals(((X509Certificate) certs[i])
                            .getIssuerDN())) {
                i++;
            }
            // now certs[startIndex..i] is a cert chain
            final int certChainSize = (i - startIndex) + 1;
            ret = new X509Certificate[certChainSize];
            for (int j = 0; j < certChainSize; j++) {
                ret[j] = (X509Certificate) certs[startIndex + j];
            }
        }
        return ret;
    }
}
