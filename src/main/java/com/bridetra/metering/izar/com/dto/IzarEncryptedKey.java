/*
 * Carries one device key still in encrypted form, built either from separate parts or directly
 * from an xmlenc EncryptedDataType. Everything except the security profile is fixed at
 * construction. The profile is attached afterwards through its setter, usually after mapping the
 * file's crypto method with SecurityProfile.fromCryptoMethod.
 */
package com.bridetra.metering.izar.com.dto;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoMethods;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedDataType;

/**
 * A device key as delivered in a key exchange file: still encrypted, with the algorithm, key size
 * and cipher value of its xmlenc data, and the key type it was determined to be.
 */
public class IzarEncryptedKey {

	/**
	 * The OMS security profile the key belongs to, by the crypto method of the key exchange file.
	 */
	public enum SecurityProfile {
		OMS_SEC_PROFILE_A(CryptoMethods.CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_A),
		OMS_SEC_PROFILE_B(CryptoMethods.CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_B),
		OMS_SEC_PROFILE_C(CryptoMethods.CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_C),
		EN_13757_4_ENC_SUBFIELD_1(CryptoMethods.CRYPTO_METHOD_TYPE_EN_13757_4_ENC_SUBFIELD_1);

		private final String cryptoMethod;

		SecurityProfile(final String cryptoMethod) {
			this.cryptoMethod = cryptoMethod;
		}

		public String getCryptoMethod() {
			return cryptoMethod;
		}

		/**
		 * @param cryptoMethod The crypto method of the key exchange file.
		 * @return The profile of this crypto method, or null for a custom or missing one.
		 */
		public static SecurityProfile fromCryptoMethod(final String cryptoMethod) {
			// Linear search over the four profiles, returning the first whose crypto method string
			// equals the argument exactly, so matching is case-sensitive. When no string matches,
			// null is returned.
			for (final SecurityProfile profile : values()) {
				if (profile.cryptoMethod.equals(cryptoMethod)) {
					return profile;
				}
			}
			return null;
		}
	}

	private final IzarKeyType keyType;

	private final String algorithm;

	private final Integer keySize;

	private final String cipherValue;

	/**
	 * Not final and not set by either constructor, so it is null until setSecurityProfile is
	 * called.
	 */
	private SecurityProfile securityProfile;

	/**
	 * @param keyType The key type.
	 * @param algorithm The encryption algorithm of the key.
	 * @param keySize The key size in bits.
	 * @param cipherValue The encrypted key, Base64 encoded.
	 */
	public IzarEncryptedKey(final IzarKeyType keyType, final String algorithm, final Integer keySize,
			final String cipherValue) {
		this.keyType = keyType;
		this.algorithm = algorithm;
		this.keySize = keySize;
		this.cipherValue = cipherValue;
	}

	/**
	 * Takes algorithm, key size and cipher value from the xmlenc data of the key. A missing key
	 * size stays null.
	 *
	 * @param keyType The key type.
	 * @param keyData The encrypted key data.
	 */
	public IzarEncryptedKey(final IzarKeyType keyType, final EncryptedDataType keyData) {
		// Each nested part is null-checked on its own. A key without EncryptionMethod gets a null
		// algorithm and a null key size, one with a method but no key size gets only a null size,
		// and one without CipherData gets a null cipher value. keyData itself is dereferenced
		// unchecked, so it must not be null.
		this(keyType,
				keyData.getEncryptionMethod() == null ? null : keyData.getEncryptionMethod().getAlgorithm(),
				keyData.getEncryptionMethod() == null || keyData.getEncryptionMethod().getKeySize() == null ? null
						: Integer.valueOf(keyData.getEncryptionMethod().getKeySize()),
				keyData.getCipherData() == null ? null : keyData.getCipherData().getCipherValue());
	}

	public IzarKeyType getKeyType() {
		return keyType;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public Integer getKeySize() {
		return keySize;
	}

	public String getCipherValue() {
		return cipherValue;
	}

	public SecurityProfile getSecurityProfile() {
		return securityProfile;
	}

	public void setSecurityProfile(final SecurityProfile securityProfile) {
		this.securityProfile = securityProfile;
	}
}
