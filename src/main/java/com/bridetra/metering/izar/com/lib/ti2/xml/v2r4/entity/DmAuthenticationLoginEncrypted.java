/*
 * Maps a login of a user name plus an already encrypted password text. Both children are required
 * and are written in the order user, encryptedPassword.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A login whose password is sent encrypted. In DmAuthentication the element name,
 * loginEncrypted or login, is what tells the two apart.
 */
@Root(name = "DmAuthenticationLoginEncrypted")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"user", "encryptedPassword"})
public class DmAuthenticationLoginEncrypted {

	// Required like encryptedPassword: a missing user element fails the read, and a null user
	// fails the write.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="user", required = true)
	private String user;

	// Held as a String; no encryption or decryption happens in this class.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="encryptedPassword", required = true)
	private String encryptedPassword;

	/**
	 *
	 * @return user
	 */
	public String getUser() {
		return user;
	}

	/**
	 *
	 * @param user
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 *
	 * @return encryptedPassword
	 */
	public String getEncryptedPassword() {
		return encryptedPassword;
	}

	/**
	 *
	 * @param encryptedPassword
	 */
	public void setEncryptedPassword(String encryptedPassword) {
		// Stores the text as given. Whatever produced the ciphertext is outside this class.
		this.encryptedPassword = encryptedPassword;
	}

}
