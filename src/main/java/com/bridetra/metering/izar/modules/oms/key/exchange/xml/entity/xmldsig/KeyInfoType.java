/*
 * Maps an XML Signature KeyInfo element to a bean for Simple XML. It holds a key name, management
 * data, a nested key value, a retrieval method, X509, PGP and SPKI structures, plus an optional Id
 * attribute. Simple fills each nested field by building its own annotated type, so a KeyValue
 * element becomes a KeyValueType holding a DSA or RSA key.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyInfoType")
public class KeyInfoType {

    /**
     * Every child is optional and held in a single field, so nothing here forces exactly one kind
     * of key information. Several may be present together, or all may be null, so callers must
     * check each one.
     */
    @Element(name = "KeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String keyName;
    /**
     * Even though KeyValue itself is optional, a required element missing inside it, such as an
     * RSA Modulus, still fails the whole read.
     */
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
    /**
     * The Id attribute has no namespace annotation, so it is read and written unqualified.
     */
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
