/*
 * Maps an XML-Encryption EncryptedKey element. It carries the same children as EncryptedDataType
 * and adds a ReferenceList, a CarriedKeyName and a Recipient attribute. Simple XML fills and
 * writes every field from the annotations. The Order annotation fixes the child sequence:
 * EncryptionMethod, KeyInfo, CipherData, EncryptionProperties, ReferenceList, CarriedKeyName. Only
 * CipherData is required. Apart from the mapping, the class has no logic: each accessor just reads
 * or replaces one field.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "EncryptionMethod", "KeyInfo", "CipherData", "EncryptionProperties", "ReferenceList",
		"CarriedKeyName" }, attributes = { "MimeType", "Recipient", "Encoding", "Id", "Type" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "EncryptedKeyType")
public class EncryptedKeyType {
	@Element(name = "EncryptionMethod", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionMethodType encryptionMethod;

	// As in EncryptedDataType, KeyInfo is declared in the XML-Signature namespace while the other
	// children use the XML-Encryption namespace.
	@Element(name = "KeyInfo", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;

	// Required, so reading fails when the element is missing and writing fails while this is null.
	@Element(name = "CipherData", required = true)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private CipherDataType cipherData;

	@Element(name = "EncryptionProperties", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionPropertiesType encryptionProperties;
	// Holds the DataReference and KeyReference entries. It stays null when the ReferenceList
	// element is absent.
	@Element(name = "ReferenceList", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private ReferenceList referenceList;
	// Kept as plain text. The class does not link it to any other field.
	@Element(name = "CarriedKeyName", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String carriedKeyName;
	@Attribute(name = "MimeType", required = false)
	private String mimeType;
	// Recipient is optional plain text, stored unchecked like the other attributes.
	@Attribute(name = "Recipient", required = false)
	private String recipient;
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

	public ReferenceList getReferenceList() {
		return referenceList;
	}

	public void setReferenceList(ReferenceList value) {
		this.referenceList = value;
	}

	public String getCarriedKeyName() {
		return carriedKeyName;
	}

	public void setCarriedKeyName(String value) {
		this.carriedKeyName = value;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String value) {
		this.mimeType = value;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String value) {
		this.recipient = value;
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
