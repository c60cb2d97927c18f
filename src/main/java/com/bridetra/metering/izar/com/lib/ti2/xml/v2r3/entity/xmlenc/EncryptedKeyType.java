package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for EncryptedKeyType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="EncryptedKeyType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/04/xmlenc#}EncryptedType">
 *       &lt;sequence>
 *         &lt;element name="CarriedKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Recipient" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * <p>
 * <br>
 *
 */
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(
		attributes = { "MimeType", "Recipient", "Encoding", "Id", "Type" },
		elements = { "EncryptionMethod", "KeyInfo", "CipherData", "EncryptionProperties", "ReferenceList", "CarriedKeyName" })
@Root(name = "EncryptedKeyType")
public class EncryptedKeyType {

	// This class does not extend another. Every attribute and element of the EncryptedType base is
	// declared here alongside the ones added by this type. @Order fixes the written order: the
	// attributes MimeType, Recipient, Encoding, Id and Type, then the elements from
	// EncryptionMethod through CarriedKeyName, which comes last. Reordering the names in @Order
	// changes the written document.
	@Attribute(
			name = "MimeType",
			required = false)
	private String mimeType;

	// Recipient is the only attribute this type adds itself. Like the others, it is optional and
	// left out when null.
	@Attribute(
			name = "Recipient",
			required = false)
	private String recipient;

	@Attribute(
			name = "Encoding",
			required = false)
	private String encoding;

	// Id is kept as a plain string, and uniqueness across the document is not checked here.
	@Attribute(
			name = "Id",
			required = false)
	private String id;

	@Attribute(
			name = "Type",
			required = false)
	private String type;

	@Element(
			name = "EncryptionMethod",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionMethodType encryptionMethod;

	// KeyInfo is the one element in the xmldsig namespace, while all its siblings use the xmlenc
	// namespace. Changing this reference would stop KeyInfo elements in that namespace from
	// matching this field on read.
	@Element(
			name = "KeyInfo",
			required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;

	// CipherData is the only required element. Reading fails when it is missing, and writing fails
	// while this field is null, so set it before serializing.
	@Element(
			name = "CipherData",
			required = true)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private CipherDataType cipherData;

	@Element(
			name = "EncryptionProperties",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private EncryptionPropertiesType encryptionProperties;

	// ReferenceList is optional and holds any number of DataReference and KeyReference elements.
	// See that class.
	@Element(
			name = "ReferenceList",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private ReferenceList referenceList;

	// CarriedKeyName is a plain string element in the xmlenc namespace. Per the class @Order, it
	// is written after ReferenceList.
	@Element(
			name = "CarriedKeyName",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String carriedKeyName;

	/**
	 * Gets the value of the encryptionMethod property.
	 *
	 * @return possible object is {@link EncryptionMethodType }
	 *
	 */
	public EncryptionMethodType getEncryptionMethod() {
		return encryptionMethod;
	}

	/**
	 * Sets the value of the encryptionMethod property.
	 *
	 * @param value
	 *            allowed object is {@link EncryptionMethodType }
	 *
	 */
	public void setEncryptionMethod(EncryptionMethodType value) {
		this.encryptionMethod = value;
	}

	/**
	 * Gets the value of the keyInfo property.
	 *
	 * @return possible object is {@link KeyInfoType }
	 *
	 */
	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	/**
	 * Sets the value of the keyInfo property.
	 *
	 * @param value
	 *            allowed object is {@link KeyInfoType }
	 *
	 */
	public void setKeyInfo(KeyInfoType value) {
		this.keyInfo = value;
	}

	/**
	 * Gets the value of the cipherData property.
	 *
	 * @return possible object is {@link CipherDataType }
	 *
	 */
	public CipherDataType getCipherData() {
		return cipherData;
	}

	/**
	 * Sets the value of the cipherData property.
	 *
	 * @param value
	 *            allowed object is {@link CipherDataType }
	 *
	 */
	public void setCipherData(CipherDataType value) {
		this.cipherData = value;
	}

	/**
	 * Gets the value of the encryptionProperties property.
	 *
	 * @return possible object is {@link EncryptionPropertiesType }
	 *
	 */
	public EncryptionPropertiesType getEncryptionProperties() {
		return encryptionProperties;
	}

	/**
	 * Sets the value of the encryptionProperties property.
	 *
	 * @param value
	 *            allowed object is {@link EncryptionPropertiesType }
	 *
	 */
	public void setEncryptionProperties(EncryptionPropertiesType value) {
		this.encryptionProperties = value;
	}

	/**
	 * Gets the value of the referenceList property.
	 *
	 * @return possible object is {@link ReferenceList }
	 *
	 */
	public ReferenceList getReferenceList() {
		return referenceList;
	}

	/**
	 * Sets the value of the referenceList property.
	 *
	 * @param value
	 *            allowed object is {@link ReferenceList }
	 *
	 */
	public void setReferenceList(ReferenceList value) {
		this.referenceList = value;
	}

	/**
	 * Gets the value of the carriedKeyName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCarriedKeyName() {
		return carriedKeyName;
	}

	/**
	 * Sets the value of the carriedKeyName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCarriedKeyName(String value) {
		this.carriedKeyName = value;
	}

	/**
	 * Gets the value of the mimeType property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Sets the value of the mimeType property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setMimeType(String value) {
		this.mimeType = value;
	}

	/**
	 * Gets the value of the recipient property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getRecipient() {
		return recipient;
	}

	/**
	 * Sets the value of the recipient property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setRecipient(String value) {
		this.recipient = value;
	}

	/**
	 * Gets the value of the encoding property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the value of the encoding property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setEncoding(String value) {
		this.encoding = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setType(String value) {
		this.type = value;
	}

}
