/*
 * Maps an XML-Encryption EncryptedData element: an optional encryption method, optional key info,
 * required cipher data and optional encryption properties, plus four optional attributes. The
 * Simple XML annotations do all the reading and writing, and the class only stores the resulting
 * objects. Children are written in the order EncryptionMethod, KeyInfo, CipherData,
 * EncryptionProperties.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "EncryptionMethod", "KeyInfo", "CipherData", "EncryptionProperties" }, attributes = { "MimeType",
		"Encoding", "Id", "Type" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "EncryptedDataType")
public class EncryptedDataType {
	@Element(name = "EncryptionMethod", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionMethodType encryptionMethod;
	// KeyInfo uses the XML-Signature namespace rather than the XML-Encryption one used by the
	// other children, so its element is matched under that namespace.
	@Element(name = "KeyInfo", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;
	// The only required child. A document without CipherData fails to read, and writing fails
	// while this field is null.
	@Element(name = "CipherData", required = true)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private CipherDataType cipherData;
	@Element(name = "EncryptionProperties", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionPropertiesType encryptionProperties;
	// These attributes are all optional and kept as plain strings, with no check on their values.
	@Attribute(name = "MimeType", required = false)
	private String mimeType;
	@Attribute(name = "Encoding", required = false)
	private String encoding;
	@Attribute(name = "Id", required = false)
	private String id;
	@Attribute(name = "Type", required = false)
	private String type;

	public EncryptionMethodType getEncryptionMethod() {
		return encryptionMethod;
	}

	public void setEncryptionMethod(EncryptionMethodType value) {
		this.encryptionMethod = value;
	}

	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	public void setKeyInfo(KeyInfoType value) {
		this.keyInfo = value;
	}

	public CipherDataType getCipherData() {
		return cipherData;
	}

	public void setCipherData(CipherDataType value) {
		this.cipherData = value;
	}

	public EncryptionPropertiesType getEncryptionProperties() {
		return encryptionProperties;
	}

	public void setEncryptionProperties(EncryptionPropertiesType value) {
		this.encryptionProperties = value;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String value) {
		this.mimeType = value;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String value) {
		this.encoding = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}
}
