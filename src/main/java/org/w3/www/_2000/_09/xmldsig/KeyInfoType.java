/*
 * Maps a key information element whose children are all optional. One instance can carry any mix
 * of a key name, a key value, a retrieval pointer, X.509, PGP or SPKI data and management text,
 * plus an optional Id attribute. Simple XML fills the fields directly while reading. On output it
 * writes only the non-null fields, in the sequence given by @Order. The getters and setters pass
 * the stored references through, so changes made to a returned child object show up in this
 * instance.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = {"KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData"})
@Root(name = "KeyInfoType")
public class KeyInfoType {

    // KeyName and MgmtData are plain text. The other children map to their own types.
    @Element(name = "KeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String keyName;
    // Holds a DSA key, an RSA key or both; see KeyValueType.
    @Element(name = "KeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyValueType keyValue;
    // Only describes where key data lives. Nothing in this class follows that reference.
    @Element(name = "RetrievalMethod", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RetrievalMethodType retrievalMethod;
    // Null when absent. When present, its content is read under the rules of X509DataType.
    @Element(name = "X509Data", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509DataType x509Data;
    // PGPData and SPKIData each have required children of their own. An empty PGPData or SPKIData
    // element therefore makes the whole document fail to read.
    @Element(name = "PGPData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private PGPDataType pgpData;
    // Written after PGPData and before MgmtData, as @Order sets.
    @Element(name = "SPKIData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SPKIDataType spkiData;
    // Last child on output. Like KeyName, it is kept as raw text with no parsing.
    @Element(name = "MgmtData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String mgmtData;
    // Optional. Null when absent and then omitted on output.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the keyName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * Sets the value of the keyName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKeyName(String value) {
        this.keyName = value;
    }

    /**
     * Gets the value of the keyValue property.
     *
     * @return
     *     possible object is
     *     {@link KeyValueType }
     *
     */
    public KeyValueType getKeyValue() {
        // Returns the KeyValueType instance held here, not a copy, so edits to it change this
        // object.
        return keyValue;
    }

    /**
     * Sets the value of the keyValue property.
     *
     * @param value
     *     allowed object is
     *     {@link KeyValueType }
     *
     */
    public void setKeyValue(KeyValueType value) {
        // Setting null drops the KeyValue element from the next write.
        this.keyValue = value;
    }

    /**
     * Gets the value of the retrievalMethod property.
     *
     * @return
     *     possible object is
     *     {@link RetrievalMethodType }
     *
     */
    public RetrievalMethodType getRetrievalMethod() {
        return retrievalMethod;
    }

    /**
     * Sets the value of the retrievalMethod property.
     *
     * @param value
     *     allowed object is
     *     {@link RetrievalMethodType }
     *
     */
    public void setRetrievalMethod(RetrievalMethodType value) {
        this.retrievalMethod = value;
    }

    /**
     * Gets the value of the x509Data property.
     *
     * @return
     *     possible object is
     *     {@link X509DataType }
     *
     */
    public X509DataType getX509Data() {
        return x509Data;
    }

    /**
     * Sets the value of the x509Data property.
     *
     * @param value
     *     allowed object is
     *     {@link X509DataType }
     *
     */
    public void setX509Data(X509DataType value) {
        this.x509Data = value;
    }

    /**
     * Gets the value of the pgpData property.
     *
     * @return
     *     possible object is
     *     {@link PGPDataType }
     *
     */
    public PGPDataType getPgpData() {
        // Null if absent. When read from XML, a present value always has a key ID, since that
        // child is required.
        return pgpData;
    }

    /**
     * Sets the value of the pgpData property.
     *
     * @param value
     *     allowed object is
     *     {@link PGPDataType }
     *
     */
    public void setPgpData(PGPDataType value) {
        // Accepts a PGPDataType without a key ID, but writing then fails because that child is
        // required.
        this.pgpData = value;
    }

    /**
     * Gets the value of the spkiData property.
     *
     * @return
     *     possible object is
     *     {@link SPKIDataType }
     *
     */
    public SPKIDataType getSpkiData() {
        return spkiData;
    }

    /**
     * Sets the value of the spkiData property.
     *
     * @param value
     *     allowed object is
     *     {@link SPKIDataType }
     *
     */
    public void setSpkiData(SPKIDataType value) {
        // Accepts an SPKIDataType without its SPKISexp, but writing then fails because that child
        // is required.
        this.spkiData = value;
    }

    /**
     * Gets the value of the mgmtData property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMgmtData() {
        return mgmtData;
    }

    /**
     * Sets the value of the mgmtData property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMgmtData(String value) {
        this.mgmtData = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        // Any text is accepted. Nothing here checks that Id values are unique across the document.
        this.id = value;
    }
}
