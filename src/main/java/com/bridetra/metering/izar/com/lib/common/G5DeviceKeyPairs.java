/*
 * Holds a device's G5 key descriptors and converts them to and from one settings string, where
 * entries are joined with '#'. Callers look up a key by type and usage through getKey.
 * listCipherSuiteCapability combines that lookup with the AES key lengths and digest algorithms
 * the running JVM supports to build the list of cipher suite codes the device can offer. The key
 * list is created once and handed out by getKeys, so every change goes through the same list.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * G5 keys of a device. Represents a part of settings expected for G5 tertiary network
 */
public class G5DeviceKeyPairs {

	protected static final String CIPHER_AES = "AES";
	protected static final int CIPHER_KEY_LEN_128 = 128;
	protected static final int CIPHER_KEY_LEN_256 = 256;
	
	private static final Logger LOG = LoggerFactory.getLogger(G5DeviceKeyPairs.class);
	
	private final List<G5DeviceKeyPairDesc> keys;
	
	public G5DeviceKeyPairs() {
		keys = new LinkedList<G5DeviceKeyPairDesc>();
	}
	
	/**
	 * Lets a subclass refuse equality with this class; equals asks the other object, so both sides
	 * must agree before their key lists are compared.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof G5DeviceKeyPairs;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof G5DeviceKeyPairs)) {
			return false;
		} else {
			final G5DeviceKeyPairs other = (G5DeviceKeyPairs)o;
			if (!other.canEqual(this)) {
				return false;
			} else {
				final Object this$keys = getKeys();
				final Object other$keys = other.getKeys();
				return this$keys == null ? other$keys == null : this$keys.equals(other$keys);
			}
		}
	}

	@Override
	public int hashCode() {
		int result = 1;
		final Object $keys = getKeys();
		// Uses the same 59 multiplier and 43 null marker as the other settings classes, so equal
		// key lists give equal hashes.
		result = result * 59 + ($keys == null ? 43 : $keys.hashCode());
		return result;
	}
	
	public List<G5DeviceKeyPairDesc> getKeys() {
		return keys;
	}

	/**
	 * Joins each entry's own settings string with '#' between them, so an empty list gives "" and
	 * one key gives its string with no separator.
	 */
	public String toSettingsString() throws IOException {
		StringBuilder res = new StringBuilder();
		final Iterator<G5DeviceKeyPairDesc> it = keys.iterator();
		if (it.hasNext()) {
			res.append(it.next().toSettingsString());
			while (it.hasNext()) {
				res.append('#').append(it.next().toSettingsString());
			}
		}
		return res.toString();
	}
	
	public void fromSettingsString(final String strKeys) throws IOException {
		// Clears before parsing, so if one entry throws, the list keeps only the entries read
		// before it.
		keys.clear();
		// StringUtils.split drops empty tokens and returns null for null input, so "a##b" yields
		// two entries and null leaves the list empty.
		final String[] strKeysArr = StringUtils.split(strKeys, '#');
		if (ArrayUtils.isNotEmpty(strKeysArr)) {
			for (int i = 0; i < strKeysArr.length; i++) {
				final String strKey = strKeysArr[i];
				if (StringUtils.isNotEmpty(strKey)) {
					final G5DeviceKeyPairDesc k = new G5DeviceKeyPairDesc();
					k.fromSettingsString(strKey);
					keys.add(k);
				}
			}
		}
	}
	
	/**
	 * Returns the first key in list order whose type matches and whose two usage flags equal the
	 * requested ones exactly, or null if none matches; a cipher-only request does not match a key
	 * flagged for both uses.
	 */
	public G5DeviceKeyPairDesc getKey(final EnumKeyType keyType, final EnumKeyUsage usage) {
		final boolean reqCiph, reqSign;
		switch (usage) {
		case CIPHER:
			reqCiph = true;
			reqSign = false;
			break;
		case SIGN:
			reqCiph = false;
			reqSign = true;
			break;
		// Any usage other than CIPHER or SIGN, such as CIPHER_SIGN, requires a key flagged for
		// both; a null usage makes the switch throw NullPointerException.
		default:
			reqCiph = true;
			reqSign = true;
			break;
		}
		G5DeviceKeyPairDesc res = null;
		for (G5DeviceKeyPairDesc k : keys) {
			if (k.getKeyType() == keyType && k.isUsageCipher() == reqCiph && k.isUsageSign() == reqSign) {
				res = k;
				break;
			}
		}
		return res;
	}
	
	/**
	 * MessageDigest.getInstance either returns an instance or throws, so the result is true
	 * whenever some provider implements the named digest.
	 */
	private boolean isDigestSupported(final String hashFuncName) {
		boolean res;
		try {
			final MessageDigest digest = MessageDigest.getInstance(hashFuncName);
			res = digest != null;
		} catch (NoSuchAlgorithmException ex) {
			LOG.info("Hash function {} is not supported", hashFuncName);
			LOG.trace("hash function error", ex);
			res = false;
		}
		return res;
	}
	
	/**
	 * Get the list of Cipher suits authorized in the application
     *
	 * @return the Cipher suit codes
	 */
	public List<Byte> listCipherSuiteCapability() {
		int aesmax;
		boolean aes128, aes256;
		try {
			// With unlimited policy this returns Integer.MAX_VALUE, so both flags become true; a
			// value of 128 enables only the 128-bit branch.
			aesmax = Cipher.getMaxAllowedKeyLength(CIPHER_AES);
			aes128 = aesmax >= CIPHER_KEY_LEN_128;
			aes256 = aesmax >= CIPHER_KEY_LEN_256;
		} catch (NoSuchAlgorithmException ex) {
			LOG.debug(ex.getMessage(), ex);
			aes128 = false;
			aes256 = false;
		}
		boolean sha1 = isDigestSupported("SHA-1");
		boolean sha256 = isDigestSupported("SHA-256");
		boolean sha384 = isDigestSupported("SHA-384");
		boolean sha512 = isDigestSupported("SHA-512");
		
		final List<Byte> lst = new LinkedList<Byte>();
		
		boolean kRSA2048CS = getKey(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN)!=null;
		// Each code is added only when its AES length, digest and key combination are all present.
		// For example, with unlimited AES, every digest available and only a dual-use RSA_2048
		// key, the result is [1, 2].
		if (aes128) {
			if (kRSA2048CS && sha1) lst.add(Byte.valueOf((byte) 1));
			if (aes256) {
				boolean kRSA2048C = getKey(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER)!=null;
				boolean kRSA2048S = getKey(EnumKeyType.RSA_2048, EnumKeyUsage.SIGN)!=null;
				boolean kRSA4096C = getKey(EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER)!=null;
				boolean kRSA4096S = getKey(EnumKeyType.RSA_4096, EnumKeyUsage.SIGN)!=null;
				boolean kE384S = getKey(EnumKeyType.ECDSA_384, EnumKeyUsage.SIGN)!=null;
				if (kRSA2048CS && sha256) lst.add(Byte.valueOf((byte) 2));
				if (kRSA2048C && kRSA2048S && sha256) lst.add(Byte.valueOf((byte) 16));
				if (kRSA4096C && kRSA4096S && sha256) lst.add(Byte.valueOf((byte) 32));
				if (kRSA4096C && kRSA4096S && sha384) lst.add(Byte.valueOf((byte) 17));
				// Both codes 33 and 34 are added together under the same condition, in that order.
				if (kRSA4096C && kE384S && sha512) {
					lst.add(Byte.valueOf((byte) 33));
					lst.add(Byte.valueOf((byte) 34));
				}
			}
		}
		
		return lst;
	}
	
}
