package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for KeyInfoType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyInfoType")
@Order(elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" }, attributes = { "Id" })
public class KeyInfoType {

	/** The key name. */
	@Element(required = false, name = "KeyName")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String keyName;
	
	/** The key value. */
	@Element(required = false, name = "KeyValue")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyValueType keyValue;
	
	/** The retrieval method. */
	@Element(required = false, name = "RetrievalMethod")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RetrievalMethodType retrievalMethod;
	
	/** The x509 data. */
	@Element(required = false, name = "X509Data")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private X509DataType x509Data;
	
	/** The pgp data. */
	@Element(required = false, name = "PGPData")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private PGPDataType pgpData;
	
	/** The spki data. */
	@Element(required = false, name = "SPKIData")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SPKIDataType spkiData;
	
	/** The mgmt data. */
	@Element(required = false, name = "MgmtData")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String mgmtData;
	
	/** The id. */
	@Attribute(required = false, name = "Id")
	private String id;

	/**
	 * Gets the key name.
	 *
	 * @return the key name
	 */
	public String getKeyName() {
		// Every element and the Id attribute are optional, so any mix of these getters may return
		// null, and all of them may be null at once.
		return keyName;
	}

	/**
	 * Sets the key name.
	 *
	 * @param value the new key name
	 */
	public void setKeyName(final String value) {
		this.keyName = value;
	}

	/**
	 * Gets the key value.
	 *
	 * @return the key value
	 */
	public KeyValueType getKeyValue() {
		// The key value is nested as a KeyValueType holding either DSA or RSA data.
		return keyValue;
	}

	/**
	 * Sets the key value.
	 *
	 * @param value the new key value
	 */
	public void setKeyValue(final KeyValueType value) {
		this.keyValue = value;
	}

	/**
	 * Gets the retrieval method.
	 *
	 * @return the retrieval method
	 */
	public RetrievalMethodType getRetrievalMethod() {
		return retrievalMethod;
	}

	/**
	 * Sets the retrieval method.
	 *
	 * @param value the new retrieval method
	 */
	public void setRetrievalMethod(final RetrievalMethodType value) {
		this.retrievalMethod = value;
	}

	/**
	 * Gets the x509 data.
	 *
	 * @return the x509 data
	 */
	public X509DataType getX509Data() {
		// The elements are written in the fixed @Order sequence: KeyName, KeyValue,
		// RetrievalMethod, X509Data, PGPData, SPKIData, MgmtData.
		return x509Data;
	}

	/**
	 * Sets the x509 data.
	 *
	 * @param value the new x509 data
	 */
	public void setX509Data(final X509DataType value) {
		this.x509Data = value;
	}

	/**
	 * Gets the pgp data.
	 *
	 * @return the pgp data
	 */
	public PGPDataType getPgpData() {
		return pgpData;
	}

	/**
	 * Sets the pgp data.
	 *
	 * @param value the new pgp data
	 */
	public void setPgpData(final PGPDataType value) {
		this.pgpData = value;
	}

	/**
	 * Gets the spki data.
	 *
	 * @return the spki data
	 */
	public SPKIDataType getSpkiData() {
		return spkiData;
	}

	/**
	 * Sets the spki data.
	 *
	 * @param value the new spki data
	 */
	public void setSpkiData(final SPKIDataType value) {
		this.spkiData = value;
	}

	/**
	 * Gets the mgmt data.
	 *
	 * @return the mgmt data
	 */
	public String getMgmtData() {
		// The MgmtData element is held as a plain string.
		return mgmtData;
	}

	/**
	 * Sets the mgmt data.
	 *
	 * @param value the new mgmt data
	 */
	public void setMgmtData(final String value) {
		this.mgmtData = value;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		// Id is an attribute, not an element, so it has no namespace annotation of its own.
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param value the new id
	 */
	public void setId(final String value) {
		this.id = value;
	}
}
