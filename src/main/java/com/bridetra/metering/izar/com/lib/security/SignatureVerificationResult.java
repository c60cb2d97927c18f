package com.bridetra.metering.izar.com.lib.security;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;

import java.security.PublicKey;

import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Container for the result of a signature verification.
 * 
 */
public final class SignatureVerificationResult {
	/** Invalid signature  */
	public static final SignatureVerificationResult INVALID = new SignatureVerificationResult();
	/** Detailed information about the signature (digest+sign) */
	private final SignatureInfo signatureInfo;
	/** Public key (Pair of key-description and public key) of the actual signer */
	private final Pair<String, PublicKey> signer;
	/** Public key (Pair of key-description and public key) of the expected signer */
	private final Pair<String, PublicKey> expectedSigner;
	/** Keytype used for verification */
	private final EnumKeyType keyType;

	public SignatureInfo getSignatureInfo() {
		return signatureInfo;
	}

	public Pair<String, PublicKey> getSigner() {
		return signer;
	}

	public Pair<String, PublicKey> getExpectedSigner() {
		return expectedSigner;
	}

	public EnumKeyType getKeyType() {
		return keyType;
	}

	/**
	 * INVALID is built with every field null, so isValid() on it always returns false.
	 */
	private SignatureVerificationResult() {
		this(null, null, null, null);
	}

	/** Valid signature, containing details.
	 * @param signatureInfo see {@link #getSignatureInfo()} 
	 * @param keyType see {@link #getKeyType()}
	 * @param expectedSigner see {@link #getExpectedSigner()}
	 * @param signer see {@link #getSigner()} 
	 */
	public SignatureVerificationResult(SignatureInfo signatureInfo, EnumKeyType keyType,
			Pair<String, PublicKey> expectedSigner, Pair<String, PublicKey> signer) {
		// Any field may be null; isValid() is the single place that decides whether the fields add
		// up to a successful verification.
		super();
		this.signatureInfo = signatureInfo;
		this.signer = signer;
		this.expectedSigner = expectedSigner;
		this.keyType = keyType;
	}

	/** @return true if the verification was successful, otherwise false */
	public boolean isValid() {
		// A result is valid when signer, signatureInfo and keyType are set. expectedSigner may be
		// null, e.g. when the signer was found through a key finder without an awaited pair.
		return signer != null && signatureInfo != null && keyType != null;
	}

	/** Detailed information about the signature (digest+sign) */
	public static final class SignatureInfo {
		/** Algorithm used for digest */
		private final String digestMethod;
		/** Algorithm used for signature */
		private final String signatureMethod;

		public String getDigestMethod() {
			return digestMethod;
		}

		public String getSignatureMethod() {
			return signatureMethod;
		}

		/** @param digestMethod see {@link #getDigestMethod()}
		 @param signatureMethod see {@link #getSignatureMethod()}
		 */
		public SignatureInfo(String digestMethod, String signatureMethod) {
			super();
			this.digestMethod = digestMethod;
			this.signatureMethod = signatureMethod;
		}
	}
}
