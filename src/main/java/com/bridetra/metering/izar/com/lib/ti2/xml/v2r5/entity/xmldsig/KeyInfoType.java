/*
 * Binds the key information element a signature may carry, letting a reader locate the key by
 * name, inline key value, retrieval reference, X.509, PGP or SPKI data, or management data. Every
 * child is optional, so an instance may hold any mix of them or none. The Order annotation fixes
 * the written child sequence after the optional Id attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "KeyInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Id" }, elements = { "KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData" })
public class KeyInfoType {

    // Id has no Namespace annotation, unlike the child elements, so it is written unqualified.
    @Attribute(name = "Id", required = false)
    private String id;

    @Element(name = "KeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String keyName;

    // When nested here the child is written as KeyValue, not under the KeyValueType root name of
    // its own class.
    @Element(name = "KeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyValueType keyValue;

    @Element(name = "RetrievalMethod", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RetrievalMethodType retrievalMethod;

    // Like every child of this element, X509Data is mapped to a single field, not a list.
    @Element(name = "X509Data", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509DataType x509Data;

    @Element(name = "PGPData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private PGPDataType pgpData;

	@Element(name = "SPKIData", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SPKIDataType spkiData;

    // MgmtData is kept as raw text, with no decoding.
    @Element(name = "MgmtData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String mgmtData;

	
	public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String newValue) {
        this.keyName = newValue;
    }

    public KeyValueType getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(KeyValueType newValue) {
        this.keyValue = newValue;
    }

    public RetrievalMethodType getRetrievalMethod() {
        return retrievalMethod;
    }

    public void setRetrievalMethod(RetrievalMethodType newValue) {
        this.retrievalMethod = newValue;
    }

    public X509DataType getX509Data() {
        return x509Data;
    }

    public void setX509Data(X509DataType newValue) {
        this.x509Data = newValue;
	}

	public PGPDataType getPgpData() {
		return this.pgpData;
	}

	public void setPgpData(PGPDataType newValue) {
        this.pgpData = newValue;
    }

    public SPKIDataType getSpkiData() {
        return this.spkiData;
    }

    public void setSpkiData(SPKIDataType newValue) {
        this.spkiData = newValue;
    }

	public String getMgmtData() {
        return this.mgmtData;
    }

    public void setMgmtData(String newValue) {
        this.mgmtData = newValue;
	}
	
    // Id is read and written as an attribute, even though its accessors sit after the element
    // accessors.
    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        this.id = newValue;
    }

}
