/*
 * Describes one certificate received from a peer: the certificate, the peer's id, plus the usage
 * flags and key type kept by the base class. The class also writes that description as a single
 * '|'-separated settings line and reads it back. The peer's certificate list (G5PeerCerts) joins
 * these lines with '#', and its lookups match on peer id, key type and the two usage flags.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.cert.X509Certificate;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Certificate registered from another peer
 */
public class G5PeerCertDesc extends AbstractG5KeyDesc {
	
	private X509Certificate certificate;
	private String peerUid;
	
	public G5PeerCertDesc() {
	}
	
	public G5PeerCertDesc(final X509Certificate certificate, final String peerUid) {
		this.certificate = certificate;
		this.peerUid = peerUid;
	}
	
	/**
	 * Equality needs the base class fields and both the certificate and peer id to match, null
	 * matching only null.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof G5PeerCertDesc)) {
			return false;
		} else {
			final G5PeerCertDesc other = (G5PeerCertDesc)o;
			if (!other.canEqual(this)) {
				return false;
			} else if (!super.equals(o)) {
				return false;
			} else {
				final Object this$certificate = getCertificate();
				final Object other$certificate = other.getCertificate();
				if (this$certificate == null ? other$certificate != null
						: !this$certificate.equals(other$certificate)) {
					return false;
				} else {
					final Object this$peerUid = getPeerUid();
					final Object other$peerUid = other.getPeerUid();
					return this$peerUid == null ? other$peerUid == null : this$peerUid.equals(other$peerUid);
				}
			}
		}
	}

	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof G5PeerCertDesc;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		final Object $certificate = getCertificate();
		result = result * 59 + ($certificate == null ? 43 : $certificate.hashCode());
		final Object $peerUid = getPeerUid();
		result = result * 59 + ($peerUid == null ? 43 : $peerUid.hashCode());
		return result;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(final X509Certificate certificate) {
		this.certificate = certificate;
	}

	public String getPeerUid() {
		return peerUid;
	}

	public void setPeerUid(final String peerUid) {
		this.peerUid = peerUid;
	}

	/**
	 * Writes peerUid|certificate PEM|sign|cipher|key type, e.g. "meter1|-----BEGIN
	 * CERTIFICATE----->...|y|n|RSA_4096". Each CR and LF in the PEM becomes '>' so the certificate
	 * stays on one line and contains no '|' or '#'.
	 */
	public String toSettingsString() throws IOException {
		final StringBuilder res = new StringBuilder();
		res.append(StringUtils.trimToEmpty(peerUid)).append('|');
		res.append(StringUtils.replaceChars(PemUtils.INSTANCE.writeToPem(certificate), "\n\r", ">")).append('|');
		res.append(isUsageSign()? 'y' : 'n').append('|');
		res.append(isUsageCipher()? 'y' : 'n').append('|');
		final EnumKeyType kt = getKeyType();
		// A missing key type is written as RSA_2048, so it reads back as that type rather than as
		// null.
		res.append(kt==null? EnumKeyType.RSA_2048 : kt.name());
		return res.toString();
	}
	
	public void fromSettingsString(final String strKeySettings) throws IOException {
		// splitPreserveAllTokens keeps empty fields, so "|pem|y|n|RSA_2048" still gives five
		// fields with an empty peer id.
		final String[] attrs = StringUtils.splitPreserveAllTokens(strKeySettings, '|');
		if (attrs.length <= 3) {
			throw new IOException(new InvalidKeyException("Cannot read the key specification"));
		}
		setPeerUid(StringUtils.stripToEmpty(attrs[0]));
		// Turns the '>' markers back into line breaks before the PEM is parsed.
		final String pub = StringUtils.replaceChars(attrs[1], '>', '\n');
		certificate = PemUtils.INSTANCE.extractCertificateFromPemQuietly(pub);
		// BooleanUtils.toBoolean reads the written 'y' as true and 'n' as false.
		setUsageSign(BooleanUtils.toBoolean(attrs[2]));
		setUsageCipher(BooleanUtils.toBoolean(attrs[3]));
		// EnumKeyType.valueOf throws IllegalArgumentException for a name that is not a constant.
		setKeyType(EnumKeyType.valueOf(attrs[4]));
	}
	
	/**
	 * Same result as parsing a settings line, but from fields already split; the peer id is stored
	 * as given, without stripping or null-to-empty conversion.
	 */
	public void fromSettingsString(final String peerUid, final String pubPem, final boolean usageSign, final boolean usageCipher, final String keyType) throws IOException {
		this.peerUid = peerUid;
		certificate = PemUtils.INSTANCE.extractCertificateFromPemQuietly(pubPem);
		setUsageSign(usageSign);
		setUsageCipher(usageCipher);
		setKeyType(EnumKeyType.valueOf(keyType));
	}
	
}
