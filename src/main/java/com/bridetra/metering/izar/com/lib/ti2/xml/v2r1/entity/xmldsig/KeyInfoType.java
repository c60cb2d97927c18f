/*
 * Maps a key info element whose seven optional children and optional Id attribute describe a key
 * in different ways. KeyName and MgmtData are plain text, and the others are nested mapped types.
 * Reading fills only the fields whose elements appear, and writing emits the non-null ones in the
 * @Order sequence. No field is required here, so an empty element reads and writes, and nothing
 * stops several children from being set together. Required rules sit in the nested types. For
 * example, a PGPDataType with a null PGPKeyID makes writing this whole element fail.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The class namespace applies to the element itself. The Id attribute carries no namespace of its
 * own, so it is read and written unqualified.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {
                "Id"
        },
        elements = {
                "KeyName",
                "KeyValue",
                "RetrievalMethod",
                "X509Data",
                "PGPData",
                "SPKIData",
                "MgmtData"
        }
)
@Root(name = "KeyInfoType")
public class KeyInfoType {

    // KeyName and MgmtData map to plain text. The other children map to nested types.
    @Element(name = "KeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String keyName;
    // Filled from a KeyValue element when present and null otherwise. A null value writes no
    // KeyValue element.
    @Element(name = "KeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyValueType keyValue;
    // When present, even empty, it reads into a non-null RetrievalMethodType. A null field here
    // means the element was absent.
    @Element(name = "RetrievalMethod", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RetrievalMethodType retrievalMethod;
    @Element(name = "X509Data", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509DataType x509Data;
    // A PGPData child without PGPKeyID makes reading this whole KeyInfo fail, because PGPDataType
    // requires it.
    @Element(name = "PGPData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private PGPDataType pgpData;
    // In the same way, an SPKIData child without SPKISexp fails the whole read.
    @Element(name = "SPKIData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SPKIDataType spkiData;
    @Element(name = "MgmtData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String mgmtData;
    // Optional. A null Id is simply not written.
    @Attribute(name = "Id", required = false)
    private String id;

    public String getKeyName() {
        return keyName;
    }

    /**
     * Sets the value of the keyName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKeyName(String value) {
        this.keyName = value;
    }

    // Returns the nested object itself, so changes made to it show in the next write of this
    // KeyInfo.
    public KeyValueType getKeyValue() {
        return keyValue;
    }

    /**
     * Sets the value of the keyValue property.
     *
     * @param value allowed object is {@link KeyValueType }
     */
    public void setKeyValue(KeyValueType value) {
        this.keyValue = value;
    }

    public RetrievalMethodType getRetrievalMethod() {
        return retrievalMethod;
    }

    /**
     * Sets the value of the retrievalMethod property.
     *
     * @param value allowed object is {@link RetrievalMethodType }
     */
    public void setRetrievalMethod(RetrievalMethodType value) {
        this.retrievalMethod = value;
    }

    public X509DataType getX509Data() {
        return x509Data;
    }

    /**
     * Sets the value of the x509Data property.
     *
     * @param value allowed object is {@link X509DataType }
     */
    public void setX509Data(X509DataType value) {
        this.x509Data = value;
    }

    public PGPDataType getPgpData() {
        return pgpData;
    }

    /**
     * Sets the value of the pgpData property.
     *
     * @param value allowed object is {@link PGPDataType }
     */
    public void setPgpData(PGPDataType value) {
        this.pgpData = value;
    }

    public SPKIDataType getSpkiData() {
        return spkiData;
    }

    /**
     * Sets the value of the spkiData property.
     *
     * @param value allowed object is {@link SPKIDataType }
     */
    public void setSpkiData(SPKIDataType value) {
        this.spkiData = value;
    }

    public String getMgmtData() {
        return mgmtData;
    }

    /**
     * Sets the value of the mgmtData property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMgmtData(String value) {
        this.mgmtData = value;
    }

    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
