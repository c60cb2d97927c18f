package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Two required child elements and no attributes, so reading fails if userUid or encryptedPassword
 * is missing.
 */
@Root(name = "DmPasswordBackup")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"userUid", "encryptedPassword"}, attributes = {})
public class DmPasswordBackup {

	@Element(name = "userUid", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String userUid;
	// Held as the text that was read. This class does no encryption or decryption.
	@Element(name = "encryptedPassword", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String encryptedPassword;

	/**
	 * possible object is {@link String }
	 */
	public String getUserUid() {
		return userUid;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setUserUid(String value) {
		this.userUid = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getEncryptedPassword() {
		return encryptedPassword;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setEncryptedPassword(String value) {
		this.encryptedPassword = value;
	}

}
