/*
 * Part of the device stand-ins (MdcStandIn), which stand in for devices that cannot be had: the
 * TLS identity such a device presents, made at run time: a fresh RSA key and a self-signed certificate whose
 * subject and issuer are CN=<the device's id>, naming 127.0.0.1 (where it serves), valid for a day either side of now.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import izar.bouncycastle.asn1.x500.X500Name;
import izar.bouncycastle.asn1.x509.Extension;
import izar.bouncycastle.asn1.x509.GeneralName;
import izar.bouncycastle.asn1.x509.GeneralNames;
import izar.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import izar.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import izar.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SelfSignedTls {

    private static final char[] PASS = "standin".toCharArray();

    private final X509Certificate certificate;
    private final SSLContext serverContext;

    public SelfSignedTls(final String deviceId) throws GeneralSecurityException {
        try {
            final KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            final KeyPair pair = gen.generateKeyPair();
            final X500Name name = new X500Name("CN=" + deviceId);
            final long now = System.currentTimeMillis();
            this.certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 86400000L), name, pair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            final KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            store.setKeyEntry("device", pair.getPrivate(), PASS, new X509Certificate[] { this.certificate });
            final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASS);
            this.serverContext = SSLContext.getInstance("TLS");
            this.serverContext.init(kmf.getKeyManagers(), null, null);
        } catch (final GeneralSecurityException e) {
            throw e;
        } catch (final Exception e) {
            throw new GeneralSecurityException(e);
        }
    }

    public X509Certificate getCertificate() {
        return this.certificate;
    }

    /** The context the device serves with. */
    public SSLContext getServerContext() {
        return this.serverContext;
    }
}
