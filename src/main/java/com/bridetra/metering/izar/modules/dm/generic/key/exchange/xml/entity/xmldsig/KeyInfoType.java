package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for KeyInfoType complex type.
 */
@Order(elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" },
		attributes = { "Id" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyInfoType")
public class KeyInfoType {

	// Every child element is optional, so a KeyInfo may be read with none of them and each getter
	// may return null. Output follows the @Order list, not the order the setters were called in.
	@Element(name = "KeyName", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String keyName;
	// The nested key value is read through KeyValueType, whose own required fields still apply. An
	// incomplete DSAKeyValue or RSAKeyValue fails the whole read.
	@Element(name = "KeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyValueType keyValue;
	@Element(name = "RetrievalMethod", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RetrievalMethodType retrievalMethod;
	// Each child is a single field rather than a list, so only one of each kind can be held.
	@Element(name = "X509Data", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private X509DataType x509Data;
	// PGPData requires PGPKeyID inside it, and SPKIData likewise requires SPKISexp. An empty one
	// of either fails even though the field here is optional.
	@Element(name = "PGPData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private PGPDataType pgpData;
	@Element(name = "SPKIData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SPKIDataType spkiData;
	// Management data is kept as plain element text.
	@Element(name = "MgmtData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String mgmtData;
	// Id carries no namespace annotation of its own and is optional; a null id is left out of the
	// output.
	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * Gets the value of the keyName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * Sets the value of the keyName property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setKeyName(final String value) {
		this.keyName = value;
	}

	/**
	 * Gets the value of the keyValue property.
	 *
	 * @return possible object is {@link KeyValueType }
	 *
	 */
	public KeyValueType getKeyValue() {
		return keyValue;
	}

	/**
	 * Sets the value of the keyValue property.
	 *
	 * @param value
	 *        allowed object is {@link KeyValueType }
	 *
	 */
	public void setKeyValue(final KeyValueType value) {
		this.keyValue = value;
	}

	/**
	 * Gets the value of the retrievalMethod property.
	 *
	 * @return possible object is {@link RetrievalMethodType }
	 *
	 */
	public RetrievalMethodType getRetrievalMethod() {
		return retrievalMethod;
	}

	/**
	 * Sets the value of the retrievalMethod property.
	 *
	 * @param value
	 *        allowed object is {@link RetrievalMethodType }
	 *
	 */
	public void setRetrievalMethod(final RetrievalMethodType value) {
		this.retrievalMethod = value;
	}

	/**
	 * Gets the value of the x509Data property.
	 *
	 * @return possible object is {@link X509DataType }
	 *
	 */
	public X509DataType getX509Data() {
		return x509Data;
	}

	/**
	 * Sets the value of the x509Data property.
	 *
	 * @param value
	 *        allowed object is {@link X509DataType }
	 *
	 */
	public void setX509Data(final X509DataType value) {
		this.x509Data = value;
	}

	/**
	 * Gets the value of the pgpData property.
	 *
	 * @return possible object is {@link PGPDataType }
	 *
	 */
	public PGPDataType getPgpData() {
		return pgpData;
	}

	/**
	 * Sets the value of the pgpData property.
	 *
	 * @param value
	 *        allowed object is {@link PGPDataType }
	 *
	 */
	public void setPgpData(final PGPDataType value) {
		this.pgpData = value;
	}

	/**
	 * Gets the value of the spkiData property.
	 *
	 * @return possible object is {@link SPKIDataType }
	 *
	 */
	public SPKIDataType getSpkiData() {
		return spkiData;
	}

	/**
	 * Sets the value of the spkiData property.
	 *
	 * @param value
	 *        allowed object is {@link SPKIDataType }
	 *
	 */
	public void setSpkiData(final SPKIDataType value) {
		this.spkiData = value;
	}

	/**
	 * Gets the value of the mgmtData property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMgmtData() {
		return mgmtData;
	}

	/**
	 * Sets the value of the mgmtData property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setMgmtData(final String value) {
		this.mgmtData = value;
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
	 *        allowed object is {@link String }
	 *
	 */
	public void setId(final String value) {
		this.id = value;
	}

}
