/*
 * Holds a user account whose password is kept only as a hexadecimal SHA-256 hash, chained seven
 * times over the trimmed UTF-8 text. setNewPassword stores that hash and isPasswordCorrect
 * recomputes it for the comparison, so both depend on generateHashPwd giving the same output.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.login;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

	private long id;

	private String user;

	/**
	 * Holds the hash; the Lombok setter stores its argument unchanged, so plain text must go
	 * through setNewPassword.
	 */
	private String password;

	private EnumUserProfile userProfile = EnumUserProfile.SIMPLE_USER;

	public void setNewPassword(final String pwdParam) throws NoSuchAlgorithmException {
		this.password = this.generateHashPwd(pwdParam);
	}

	public boolean isPasswordCorrect(final String pwdParam) throws NoSuchAlgorithmException {
		// Both paths trim before hashing, so " pwd " matches a password set as "pwd".
		return StringUtils.equals(this.password, this.generateHashPwd(pwdParam));
	}

	public boolean isUserCorrect(final String userParam) {
		boolean isMatching = false;
		if (this.user != null) {
			// The comparison is exact and case-sensitive, and it yields false while no user is
			// stored.
			isMatching = this.user.equals(userParam);
		}
		return isMatching;
	}

	private String generateHashPwd(final String pwdParam) throws NoSuchAlgorithmException {
		final MessageDigest md = MessageDigest.getInstance("SHA-256");
		// Perform 7 chained hashes
		byte[] shaResult = StringUtils.trimToEmpty(pwdParam).getBytes(StandardCharsets.UTF_8);
		for (int idx = 0; idx < 7; idx++) {
			// Each round hashes the previous 32-byte digest; a null input is hashed as empty text.
			shaResult = md.digest(shaResult);
		}
		return HexString.getString(shaResult);
	}

	@Override
	public String toString() {
		return this.user;
	}

}
