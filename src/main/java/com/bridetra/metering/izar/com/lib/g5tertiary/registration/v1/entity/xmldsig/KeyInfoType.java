/*
 * Maps the XML-DSig KeyInfo element, a container with one optional slot for each way of naming or
 * carrying a key: a key name, a KeyValue, a RetrievalMethod, X509Data, PGPData, SPKIData or
 * management data. Every element and the Id attribute are optional, so an empty instance reads and
 * writes without error, and any slot left null is omitted. Any combination of slots may be set at
 * once, and set children are written in the Order annotation's sequence.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" }, attributes = {
		"Id" })
@Root(name = "KeyInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class KeyInfoType {

	// KeyName and MgmtData are plain text, while the other slots nest their own typed elements.
	@Element(name = "KeyName", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String keyName;

	@Element(name = "KeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyValueType keyValue;

	@Element(name = "RetrievalMethod", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RetrievalMethodType retrievalMethod;

	@Element(name = "X509Data", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private X509DataType x509Data;

	@Element(name = "PGPData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private PGPDataType pgpData;

	@Element(name = "SPKIData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SPKIDataType spkiData;

	@Element(name = "MgmtData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String mgmtData;

	// Id has no Namespace annotation of its own, so it is written as an unqualified attribute on
	// the KeyInfo element.
	@Attribute(name = "Id", required = false)
	private String id;

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String value) {
		this.keyName = value;
	}

	public KeyValueType getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(KeyValueType value) {
		this.keyValue = value;
	}

	public RetrievalMethodType getRetrievalMethod() {
		return retrievalMethod;
	}

	public void setRetrievalMethod(RetrievalMethodType value) {
		this.retrievalMethod = value;
	}

	public X509DataType getX509Data() {
		return x509Data;
	}

	public void setX509Data(X509DataType value) {
		this.x509Data = value;
	}

	public PGPDataType getPgpData() {
		return pgpData;
	}

	public void setPgpData(PGPDataType value) {
		this.pgpData = value;
	}

	public SPKIDataType getSpkiData() {
		return spkiData;
	}

	public void setSpkiData(SPKIDataType value) {
		this.spkiData = value;
	}

	public String getMgmtData() {
		return mgmtData;
	}

	public void setMgmtData(String value) {
		this.mgmtData = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}
}
