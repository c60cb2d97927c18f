/*
 * Maps a request element with two required children written in the fixed order
 * encryptionSessionKey, then encryptionMethod. Simple XML fills the private fields directly and
 * nests the own elements of the xmlenc types inside them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptedKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptionMethodType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Asks for the key list. The session key and method say how the returned list is encrypted.
 */
@Root(name = "DmActionNsmGetKeyList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "encryptionSessionKey", "encryptionMethod" })
public class DmActionNsmGetKeyList {

	// Reading fails if this element is absent, as it also does for encryptionMethod.
	@Element(name = "encryptionSessionKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptedKeyType encryptionSessionKey;

	@Element(name = "encryptionMethod", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptionMethodType encryptionMethod;

	public EncryptedKeyType getEncryptionSessionKey() {
		return encryptionSessionKey;
	}

	// Stores the reference as given, with no null check or copy.
	public void setEncryptionSessionKey(final EncryptedKeyType value) {
		this.encryptionSessionKey = value;
	}

	public EncryptionMethodType getEncryptionMethod() {
		return encryptionMethod;
	}

	// Also unchecked; both setters should be called before writing, since both elements are
	// required.
	public void setEncryptionMethod(final EncryptionMethodType value) {
		this.encryptionMethod = value;
	}

}
