/*
 * Copies certificates from registry data into the device's own key pairs and into a list of peer
 * certificates. One method matches client certificates to device keys by key type and usage and
 * sets a parsed certificate on each matching key. The other rebuilds the peer certificate list
 * from three input lists and tags each entry with a fixed peer id that depends on its list. Both
 * parse PEM text through PemUtils, so a bad PEM throws partway through and keeps the changes made
 * before it.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.common.G5PeerCertDesc;
import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class G5DeviceKeyPairDescUtils {

	/**
	 * Shared stateless instance; the private constructor means no other instance can be made.
	 */
	public static final G5DeviceKeyPairDescUtils INSTANCE = new G5DeviceKeyPairDescUtils();

	private G5DeviceKeyPairDescUtils() {
	}

	/**
	 * Handles six fixed pairs: RSA 2048 cipher+sign, cipher and sign; RSA 4096 cipher and sign;
	 * ECDSA 384 sign. For each pair it looks up the device key and the matching PEM in
	 * clientMbCerts. The certificate is set only when both exist, so a missing key or PEM leaves
	 * that key as it was and does not clear an earlier certificate. Entries in clientMbCerts with
	 * any other type and usage are never read.
	 */
	public void setAllClientCertificates(final G5DeviceKeyPairs deviceKeyPairs, final List<DmPublicKeyOrCert> clientMbCerts) throws CertificateException, IOException {
		final G5DeviceKeyPairDesc keyCiperhSignRsa2048 = deviceKeyPairs.getKey(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
		final String certPemCipherSignRsa2048 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.RSA_2048, DmEnumKeyUsage.CIPHER_SIGN, clientMbCerts);
		// A null or empty PEM from extract skips this key, the same as a missing key does.
		if (keyCiperhSignRsa2048 != null && StringUtils.isNotEmpty(certPemCipherSignRsa2048)) {
			keyCiperhSignRsa2048.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemCipherSignRsa2048));
		}

		final G5DeviceKeyPairDesc keyCipherRsa2048 = deviceKeyPairs.getKey(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER);
		final String certPemCipherRsa2048 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.RSA_2048, DmEnumKeyUsage.CIPHER, clientMbCerts);
		if (keyCipherRsa2048 != null && StringUtils.isNotEmpty(certPemCipherRsa2048)) {
			keyCipherRsa2048.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemCipherRsa2048));
		}

		final G5DeviceKeyPairDesc keysignRsa2048 = deviceKeyPairs.getKey(EnumKeyType.RSA_2048, EnumKeyUsage.SIGN);
		final String certPemSignRsa2048 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.RSA_2048, DmEnumKeyUsage.SIGN, clientMbCerts);
		if (keysignRsa2048 != null && StringUtils.isNotEmpty(certPemSignRsa2048)) {
			keysignRsa2048.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemSignRsa2048));
		}

		// At 4096 bits only separate cipher and sign keys are handled; this size has no
		// cipher+sign pair.
		final G5DeviceKeyPairDesc keyCipherRsa4096 = deviceKeyPairs.getKey(EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
		final String certPemCipherRsa4096 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.RSA_4096, DmEnumKeyUsage.CIPHER, clientMbCerts);
		if (keyCipherRsa4096 != null && StringUtils.isNotEmpty(certPemCipherRsa4096)) {
			keyCipherRsa4096.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemCipherRsa4096));
		}

		final G5DeviceKeyPairDesc keySignRsa4096 = deviceKeyPairs.getKey(EnumKeyType.RSA_4096, EnumKeyUsage.SIGN);
		final String certPemSignRsa4096 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.RSA_4096, DmEnumKeyUsage.SIGN, clientMbCerts);
		if (keySignRsa4096 != null && StringUtils.isNotEmpty(certPemSignRsa4096)) {
			keySignRsa4096.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemSignRsa4096));
		}

		final G5DeviceKeyPairDesc keySignEcdsa384 = deviceKeyPairs.getKey(EnumKeyType.ECDSA_384, EnumKeyUsage.SIGN);
		final String certPemSignEcdsa384 = G5CertUtils.INSTANCE.extract(DmEnumKeyType.ECDSA_384, DmEnumKeyUsage.SIGN, clientMbCerts);
		if (keySignEcdsa384 != null && StringUtils.isNotEmpty(certPemSignEcdsa384)) {
			keySignEcdsa384.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(certPemSignEcdsa384));
		}
	}

	/**
	 * Replaces the contents of target.getCerts(). The list is cleared first, then one entry is
	 * appended per input certificate in the order meter data, monitoring, CA. A certificate
	 * present in two lists therefore appears twice. None of the three lists may be null, because
	 * each one is iterated directly.
	 */
	public void setAllHeadEndCertificates(final G5PeerCerts target, final List<DmPublicKeyOrCert> headendMeterdataCerts, final List<DmPublicKeyOrCert> headendMonitoringCerts,
			final List<DmPublicKeyOrCert> caCerts) throws CertificateException, IOException {
		target.getCerts().clear();

		for (final DmPublicKeyOrCert cert : headendMeterdataCerts) {
			final G5PeerCertDesc desc = new G5PeerCertDesc();
			// Each meter-data head-end certificate gets this fixed peer id, whatever the
			// certificate itself holds.
			desc.setPeerUid("H00000IZARMDM");
			desc.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(cert.getPem()));

			final DmEnumKeyType keyType = cert.getKeyType();
			// Maps the key type by constant name, so each DmEnumKeyType name must also exist in
			// EnumKeyType. Otherwise valueOf throws IllegalArgumentException, and a null key type
			// throws NullPointerException.
			desc.setKeyType(EnumKeyType.valueOf(keyType.name()));

			// CIPHER_SIGN sets both flags. A usage outside the three checked values sets neither
			// flag, so the descriptor keeps its initial values.
			if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER_SIGN) {
				desc.setUsageCipher(true);
				desc.setUsageSign(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER) {
				desc.setUsageCipher(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.SIGN) {
				desc.setUsageSign(true);
			}

			target.getCerts().add(desc);
		}

		// Same mapping as the meter-data loop, but tagged with the monitoring peer id.
		for (final DmPublicKeyOrCert cert : headendMonitoringCerts) {
			final G5PeerCertDesc desc = new G5PeerCertDesc();
			desc.setPeerUid("H00000IZARMOM");
			desc.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(cert.getPem()));

			final DmEnumKeyType keyType = cert.getKeyType();
			desc.setKeyType(EnumKeyType.valueOf(keyType.name()));

			if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER_SIGN) {
				desc.setUsageCipher(true);
				desc.setUsageSign(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER) {
				desc.setUsageCipher(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.SIGN) {
				desc.setUsageSign(true);
			}

			target.getCerts().add(desc);
		}

		// CA certificates are tagged with the registry peer id.
		for (final DmPublicKeyOrCert cert : caCerts) {
			final G5PeerCertDesc desc = new G5PeerCertDesc();
			desc.setPeerUid("registry");
			desc.setCertificate(PemUtils.INSTANCE.extractCertificateFromPem(cert.getPem()));

			final DmEnumKeyType keyType = cert.getKeyType();
			desc.setKeyType(EnumKeyType.valueOf(keyType.name()));

			if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER_SIGN) {
				desc.setUsageCipher(true);
				desc.setUsageSign(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.CIPHER) {
				desc.setUsageCipher(true);
			} else if (cert.getKeyUsage() == DmEnumKeyUsage.SIGN) {
				desc.setUsageSign(true);
			}

			target.getCerts().add(desc);
		}
	}

}
