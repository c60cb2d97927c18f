package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every child is optional, so an empty KeyInfo reads without error. Nothing here enforces that
 * one, or only one, child is present.
 */
@Root(name = "KeyInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Id" }, elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" })
public class KeyInfoType {

    // Id is the only attribute and has no namespace annotation, so it stays unqualified while the
    // child elements are in the xmldsig namespace.
    @Attribute(name = "Id", required = false)
    private String id;

    // KeyName and MgmtData are plain text, and the other children map to their own types. Output
    // follows the @Order list, not field order.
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

	
	public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String newValue) {
        String keyName = newValue;
        this.keyName = keyName;
    }

    public KeyValueType getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(KeyValueType newValue) {
        KeyValueType keyValue = newValue;
        this.keyValue = keyValue;
    }

    public RetrievalMethodType getRetrievalMethod() {
        return retrievalMethod;
    }

    public void setRetrievalMethod(RetrievalMethodType newValue) {
        RetrievalMethodType retrievalMethod = newValue;
        this.retrievalMethod = retrievalMethod;
    }

    public X509DataType getX509Data() {
        return x509Data;
    }

    public void setX509Data(X509DataType newValue) {
        X509DataType x509Data = newValue;
        this.x509Data = x509Data;
	}

	public PGPDataType getPgpData() {
		return this.pgpData;
	}

	public void setPgpData(PGPDataType newValue) {
        PGPDataType pgpData = newValue;
        this.pgpData = pgpData;
    }

    public SPKIDataType getSpkiData() {
        return this.spkiData;
    }

    public void setSpkiData(SPKIDataType newValue) {
        SPKIDataType spkiData = newValue;
        this.spkiData = spkiData;
    }

	public String getMgmtData() {
        return this.mgmtData;
    }

    public void setMgmtData(String newValue) {
        String mgmtData = newValue;
        this.mgmtData = mgmtData;
	}
	
    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        String id = newValue;
        this.id = id;
    }

}
