/*
 * Holds a user's login (id, name and profile, which defaults to a simple user) and checks
 * credentials against it. setNewPassword stores a salted PBKDF2 hash together with its salt.
 * isPasswordCorrect recognises that format by its ':' separator and recomputes the hash with the
 * stored salt; otherwise it compares against an unsalted chained SHA-256 hex digest. Both hash
 * paths trim the password first. Lombok generates the accessors, equals and hashCode.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.login;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import lombok.Data;
import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class represents a user login
 * 
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class Login implements Serializable {

	private static final long serialVersionUID = 8726251218029553985L;

	private static final int HASH_ITERATIONS = 100000;

	private long id;

	private String user;

	private String password;

	private EnumUserProfile userProfile = EnumUserProfile.SIMPLE_USER;

	public void setNewPassword(final String pwdParam) throws NoSuchAlgorithmException {
		final byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		// Stored form is "base64(salt):base64(hash)". A fresh 16-byte salt is drawn on every call,
		// so setting the same password twice gives different stored values.
		this.password = Base64.getEncoder().encodeToString(salt) + ':' + this.generateSaltedHashPwd(pwdParam, salt);
	}

	public boolean isPasswordCorrect(final String pwdParam) throws NoSuchAlgorithmException {
		// A password stored before salting (hex, without ':') is still checked the old way.
		if (this.password == null || this.password.indexOf(':') < 0) {
			return StringUtils.equals(this.password, this.generateHashPwd(pwdParam));
		}
		// The standard Base64 alphabet has no ':', so the first colon always ends the salt part.
		final int sep = this.password.indexOf(':');
		return StringUtils.equals(this.password.substring(sep + 1), this.generateSaltedHashPwd(pwdParam,
				Base64.getDecoder().decode(this.password.substring(0, sep))));
	}

	public boolean isUserCorrect(final String userParam) {
		boolean isMatching = false;
		if (this.user != null) {
			isMatching = this.user.equals(userParam);
		}
		return isMatching;
	}

	/**
	 * The trimmed password's UTF-8 bytes go through SHA-256 seven times, each round hashing the
	 * previous 32-byte digest, and the result is hex-encoded.
	 */
	private String generateHashPwd(final String pwdParam) throws NoSuchAlgorithmException {
		final MessageDigest md = MessageDigest.getInstance("SHA-256");
		// Perform 7 chained hashes
		byte[] shaResult = StringUtils.trimToEmpty(pwdParam).getBytes(StandardCharsets.UTF_8);
		for (int idx = 0; idx < 7; idx++) {
			shaResult = md.digest(shaResult);
		}
		return HexString.getString(shaResult);
	}

	private String generateSaltedHashPwd(final String pwdParam, final byte[] salt) throws NoSuchAlgorithmException {
		// A 256-bit key gives 32 bytes, which Base64 encodes as 44 characters. Leading and
		// trailing whitespace in the password is ignored.
		final PBEKeySpec spec = new PBEKeySpec(StringUtils.trimToEmpty(pwdParam).toCharArray(), salt, HASH_ITERATIONS, 256);
		try {
			return Base64.getEncoder().encodeToString(
					SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
		} catch (InvalidKeySpecException e) {
			// Wrapped so callers handle a single checked exception type for both hash paths.
			throw new NoSuchAlgorithmException(e);
		}
	}

	@Override
	public String toString() {
		// Only the user name is returned; the password is left out.
		return this.user;
	}

}
