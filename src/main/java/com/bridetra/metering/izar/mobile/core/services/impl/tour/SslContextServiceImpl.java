/*
 * Builds TLSv1.2 SSL contexts whose trust managers pin a device's public key the first time it is
 * seen. The type passed to getSslContext picks the RDC or the MDC trust manager. Each one takes
 * the device id from the issuer CN, looks up a stored key under that id, and asks the user through
 * a pop-up to accept and store an unknown key; a key that differs from the stored one is rejected.
 * After that it verifies the signature, compares the id with the configured one and checks the
 * validity dates. Only the MDC path keeps singleton flags that remember date confirmations.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.mobile.core.bean.config.RdcCertificate;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.lang.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Provides custom SSL contexts for communication with the RDC and MDC.
 */
public final class SslContextServiceImpl implements ISslContextService {

    /** Instance of this class. **/
    public static final SslContextServiceImpl INSTANCE = new SslContextServiceImpl();

    private static final Logger LOG = LoggerFactory.getLogger(SslContextServiceImpl.class);

    /**
     * Set once the user accepts an expired MDC certificate. It lives on the singleton, so it
     * covers every later MDC handshake, and nothing in this class sets it back to false.
     */
    private boolean alreadyConfirmedOutdatedCertificateMdc = false;

    /**
     * Same role as the expired flag, but for MDC certificates whose validity has not started yet.
     */
    private boolean alreadyConfirmedNotValidYetCertificateMdc = false;

    /**
     * Hidden constructor.
     */
    private SslContextServiceImpl() {
    }

    /**
     * RDCP gets the RDC trust manager, which reports failures to the task controller; MDC gets the
     * MDC trust manager, which takes no controller. Any other type leaves the result null, so
     * callers must handle a null context.
     */
    @Override
    public SSLContext getSslContext(EnumSslContextType type, String uid, ITaskController controller)
        throws GeneralSecurityException {
        SSLContext sslContext = null;

        switch (type) {
            case RDCP:
                sslContext = createSslContext(uid, controller);
                break;
            case MDC:
                sslContext = createSslContext(uid);
                break;
            default:
                break;
        }
        return sslContext;
    }

    /**
     * A new context and trust manager are built on each call. The only MDC state shared between
     * connections is therefore the two confirmation flags on the singleton.
     */
    private SSLContext createSslContext(String mdcDeviceId) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, new TrustManager[] { new X509TrustManagerMdc(mdcDeviceId) }, new SecureRandom());
        return sslContext;
    }

    /**
     * Passes the controller into the trust manager so a failed handshake can leave a translated
     * error message on the running task before the CertificateException ends it.
     */
    public SSLContext createSslContext(String uid, ITaskController controller) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, new TrustManager[] { new X509TrustManagerRdc(uid, controller) }, new SecureRandom());
        return sslContext;
    }

    /**
     * Expects a chain of at least two certificates. It treats chain[0] as the device certificate
     * and chain[1] as the root whose public key is pinned per device id.
     */
    private class X509TrustManagerRdc implements X509TrustManager {
        private final String deviceUid;

        private final ITaskController controller;

        public X509TrustManagerRdc(String deviceUid, ITaskController controller) {
            super();
            this.deviceUid = deviceUid;
            this.controller = controller;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Every client chain is rejected; this trust manager only checks servers.
            throw new CertificateException();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With fewer than two entries there is no root key to pin, so the handshake is refused
            // before any lookup or pop-up.
            if (chain.length < 2) {
                throw new CertificateException();
            }
            IDeviceConfigurationPopUpService popUpService =
                ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService();
            X509Certificate specificCertificate = chain[0];
            X509Certificate rootCertificate = chain[1];
            try {
                // The device id is everything after the first "CN=" in the issuer name: "CN=ABC"
                // splits into "" and "ABC", giving "ABC", and "CN=ABC, O=X" gives "ABC, O=X". A
                // name without "CN=" makes the index throw ArrayIndexOutOfBoundsException, which
                // the catch below does not list.
                @SuppressWarnings("quality")
                String macAddress = specificCertificate.getIssuerDN().getName().split("CN=")[1];
                // The root's public key is obtained by writing the certificate to PEM and reading
                // the key back; this is the key that is stored and compared.
                String rootCaCertificatePem = PemUtils.INSTANCE.writeToPem(rootCertificate);
                PublicKey currentPublicKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(rootCaCertificatePem);
                // Null means no record exists for this id, which sends the flow into the first-use
                // confirmation.
                PublicKey dataBasePublicKey = getPublicKeyFromDataBase(macAddress);

                // an unknown certificate is only saved after the user has checked its fingerprint
                if (dataBasePublicKey == null) {
                    LOG.info("No saved public key for device uid {} found", macAddress);
                    String question =
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumLangData.TEXT_SECURITY_WARNING_UNTRUSTED_CERTIFICATE,
                            FingerPrintUtils.INSTANCE.getFingerPrint(currentPublicKey),
                            FingerPrintUtils.INSTANCE.getFingerPrintSha1(specificCertificate), macAddress);
                    // The pop-up text shows both fingerprints and the id. On true, the key is
                    // stored under the CN-derived id, so the next handshake takes the comparison
                    // branch; on false, the handshake is aborted.
                    boolean response = popUpService.showUserConfirmationPopUp(question);
                    if (response) {
                        RdcCertificate certificate = new RdcCertificate();
                        certificate.setMacAddress(macAddress);
                        certificate.setPublicKey(currentPublicKey);
                        ServicesImpl.INSTANCE.getRdcCertificateService().createCertificate(certificate);
                    } else {
                        throw new CertificateException("Certificate was not accepted.");
                    }

                } else if (!currentPublicKey.equals(dataBasePublicKey)) {
                    // The controller error is set before throwing so the task can report a changed
                    // key rather than only a failed handshake.
                    LOG.error("The saved public key does not matcht to the current public key of the certificate.");
                    controller.setErrorMessage(EnumLangData.TEXT_SSL_CONNECTION_FAILED);
                    throw new CertificateException(
                        "The saved public key does not matcht to the current public key of the certificate.");
                }

                // verify the certificate signature with the rootCA public key
                specificCertificate.verify(currentPublicKey);

                // A null or empty configured uid skips this check, so any device id passes.
                // Otherwise a configured "X" against a CN id of "Y" fails the handshake.
                if (StringUtils.isNotEmpty(deviceUid) && !macAddress.equals(deviceUid)) {
                    controller.setErrorMessage(EnumLangData.TEXT_SSL_CONNECTION_FAILED);
                    LOG.error("The device uid from the certificate and device uid from the settings does not match.");
                    throw new CertificateException("Device uids does not match");
                }
                // Date problems do not fail the handshake on their own. Because the RDC path
                // remembers no earlier answer, the user is asked on every handshake, and a refusal
                // rethrows the original date exception.
                try {
                    specificCertificate.checkValidity();
                } catch (CertificateExpiredException e) {
                    LOG.warn("Certificate is expired, ask to continue.");
                    boolean response = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/common/common",
                        EnumLangData.TEXT_SECURITY_WARNING_CERTIFICATE_OUT_DATED));
                    if (!response) {
                        throw e;
                    }
                } catch (CertificateNotYetValidException e) {
                    LOG.warn("Certificate is not yet valid, ask to continue.");
                    boolean response = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/common/common",
                        EnumLangData.TEXT_SECURITY_WARNING_CERTIFICATE_NOT_VALID_YET));
                    if (!response) {
                        throw e;
                    }
                }
            } catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException
                | SignatureException e) {
                // Checked PEM and crypto errors are wrapped in CertificateException, the only
                // checked type checkServerTrusted may throw, after the controller error is set.
                // CertificateExceptions thrown inside the try are not caught here and pass through
                // unchanged.
                LOG.error(e.getMessage());
                controller.setErrorMessage(EnumLangData.TEXT_SSL_CONNECTION_FAILED);
                throw new CertificateException(e);
            }

        }

    }

    /**
     * Returns the saved public key of a device with the given mac address from the db.
     * 
     * @param macAddress
     *            the mac address to find the public key
     * @return null if the corresponding public key does not exist in the db
     */
    public PublicKey getPublicKeyFromDataBase(String macAddress) {
        // Both trust managers read and write records through the same certificate service keyed by
        // the CN-derived id, so an RDC and an MDC device with the same id would share one stored
        // key.
        RdcCertificate certificate = ServicesImpl.INSTANCE.getRdcCertificateService().getByMacAddress(macAddress);
        return (certificate == null) ? null : certificate.getPublicKey();
    }

    /**
     * Accepts a chain of one certificate and pins the public key of chain[0] itself. Failures are
     * only logged and thrown, since it has no task controller.
     */
    private class X509TrustManagerMdc implements X509TrustManager {

        private final String mdcDeviceId;

        public X509TrustManagerMdc(String mdcDeviceId) {
            super();
            this.mdcDeviceId = mdcDeviceId;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Every client chain is rejected, as in the RDC trust manager.
            throw new CertificateException();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Only an empty chain is refused here, since this path needs just the device
            // certificate.
            if (chain.length < 1) {
                throw new CertificateException();
            }
            IDeviceConfigurationPopUpService popUpService =
                ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService();
            X509Certificate specificCertificate = chain[0];
            try {
                String macAddress = specificCertificate.getIssuerDN().getName().split("CN=")[1];
                // Unlike the RDC path, the stored key comes from the device certificate itself, so
                // the verify call below checks that the certificate is signed by its own key.
                String rootCaCertificatePem = PemUtils.INSTANCE.writeToPem(specificCertificate);
                PublicKey currentPublicKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(rootCaCertificatePem);
                PublicKey dataBasePublicKey = getPublicKeyFromDataBase(macAddress);

                if (dataBasePublicKey == null) {
                    LOG.info("No saved public key for device uid {} found", macAddress);
                    String question =
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumLangData.TEXT_SECURITY_WARNING_UNTRUSTED_CERTIFICATE,
                            FingerPrintUtils.INSTANCE.getFingerPrint(currentPublicKey),
                            FingerPrintUtils.INSTANCE.getFingerPrintSha1(specificCertificate), macAddress);
                    boolean response = popUpService.showUserConfirmationPopUp(question);
                    if (response) {
                        RdcCertificate certificate = new RdcCertificate();
                        certificate.setMacAddress(macAddress);
                        certificate.setPublicKey(currentPublicKey);
                        ServicesImpl.INSTANCE.getRdcCertificateService().createCertificate(certificate);
                    } else {
                        throw new CertificateException("Certificate was not accepted.");
                    }

                } else if (!currentPublicKey.equals(dataBasePublicKey)) {
                    // A mismatch ends the handshake with no pop-up; the user is asked only when no
                    // key has been stored yet.
                    LOG.error("The saved public key does not matcht to the current public key of the certificate.");
                    throw new CertificateException(
                        "The saved public key does not matcht to the current public key of the certificate.");
                }

                specificCertificate.verify(currentPublicKey);

                // Same rule as the RDC path: an empty configured id accepts any CN-derived id.
                if (StringUtils.isNotEmpty(mdcDeviceId) && !macAddress.equals(mdcDeviceId)) {
                    LOG.error("The device uid from the certificate and device uid from the settings does not match.");
                    throw new CertificateException("Device uids does not match");
                }

                try {
                    specificCertificate.checkValidity();
                } catch (CertificateExpiredException e) {
                    // Once a user has accepted an expired MDC certificate, every later expired MDC
                    // certificate passes silently for the life of the singleton, whatever device
                    // it comes from.
                    if (!alreadyConfirmedOutdatedCertificateMdc) {
                        LOG.warn("Certificate is expired, ask to continue.");
                        boolean response =
                            popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common",
                                EnumLangData.TEXT_SECURITY_WARNING_CERTIFICATE_OUT_DATED));
                        if (!response) {
                            throw e;
                        }
                        // The flag is set only after a positive answer, so a refusal leaves it
                        // false and the user is asked again on the next handshake.
                        alreadyConfirmedOutdatedCertificateMdc = true;
                    }
                } catch (CertificateNotYetValidException e) {
                    if (!alreadyConfirmedNotValidYetCertificateMdc) {
                        LOG.warn("Certificate is not yet valid, ask to continue.");
                        boolean response =
                            popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common",
                                EnumLangData.TEXT_SECURITY_WARNING_CERTIFICATE_NOT_VALID_YET));
                        if (!response) {
                            throw e;
                        }
                        // Mirrors the expired case: only an accepted prompt stops later
                        // not-yet-valid MDC certificates from being asked about.
                        alreadyConfirmedNotValidYetCertificateMdc = true;
                    }
                }
            } catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException
                | SignatureException e) {
                // Checked PEM and crypto errors are wrapped so the handshake fails with a
                // CertificateException. Unlike the RDC path, no task error message is set.
                LOG.error(e.getMessage());
                throw new CertificateException(e);
            }

        }

    }

}
