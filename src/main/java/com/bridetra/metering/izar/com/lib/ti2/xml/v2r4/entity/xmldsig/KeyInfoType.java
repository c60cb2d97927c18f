/*
 * Binds a KeyInfo element, where every child and the Id attribute are optional, so any subset of
 * them may be present after a read. Structured children map to KeyValueType, RetrievalMethodType,
 * X509DataType, PGPDataType and SPKIDataType, which Simple fills recursively from their own
 * annotations. KeyName and MgmtData stay as plain text strings. The @Order list fixes the sequence
 * in which the seven children and the Id attribute are written, whatever order the fields are
 * declared in.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:KeyInfoType"
 */
@Root(name = "KeyInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" }, attributes = { "Id" })
public class KeyInfoType {

	// Each child is bound as a single @Element field, so it holds at most one value rather than a
	// list.
	@Element(name = "KeyName", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String keyName;

	// When no KeyValue child is present the field stays null, so callers have to null-check each
	// getter before drilling into the nested type.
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

	// Id has no @Namespace of its own, unlike every child element above, which each name the
	// xmldsig namespace explicitly.
	@Attribute(name = "Id", required = false)
	private String id;

	// Accessors only read and write the fields; a null result means the child was absent on read
	// or was never set.
	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(final String keyName) {
		this.keyName = keyName;
	}

	public KeyValueType getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(final KeyValueType keyValue) {
		this.keyValue = keyValue;
	}

	public RetrievalMethodType getRetrievalMethod() {
		return retrievalMethod;
	}

	public void setRetrievalMethod(final RetrievalMethodType retrievalMethod) {
		this.retrievalMethod = retrievalMethod;
	}

	public X509DataType getX509Data() {
		return x509Data;
	}

	public void setX509Data(final X509DataType x509Data) {
		this.x509Data = x509Data;
	}

	public PGPDataType getPgpData() {
		return pgpData;
	}

	public void setPgpData(final PGPDataType pgpData) {
		this.pgpData = pgpData;
	}

	public SPKIDataType getSpkiData() {
		return spkiData;
	}

	public void setSpkiData(final SPKIDataType spkiData) {
		this.spkiData = spkiData;
	}

	public String getMgmtData() {
		return mgmtData;
	}

	public void setMgmtData(final String mgmtData) {
		this.mgmtData = mgmtData;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}
}
