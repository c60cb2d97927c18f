package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="KeyInfoType" mixed="true">
 *   <sequence maxOccurs="unbounded">
 *     <element ref="ds:KeyName"/>
 *     <element ref="ds:KeyValue"/>
 *     <element ref="ds:RetrievalMethod"/>
 *     <element ref="ds:X509Data"/>
 *     <element ref="ds:PGPData"/>
 *     <element ref="ds:SPKIData"/>
 *     <element ref="ds:MgmtData"/>
 *     <any processContents="lax" namespace="##other"/>
 *     <!-- (1,1) elements from (0,unbounded) namespaces -->
 *   </sequence>
 *   <attribute name="Id" type="ID"/>
 * </complexType>
 *
 *
 */


@Root(name = "KeyInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Id"}, elements = {"KeyName", "KeyValue", "RetrievalMethod", "X509Data", "PGPData", "SPKIData", "MgmtData"})
public class KeyInfoType {

    // Every child is optional and maps to at most one occurrence. A KeyInfo with no children reads
    // as an object whose fields are all null. On write, present children follow the @Order list:
    // KeyName, KeyValue, RetrievalMethod, X509Data, PGPData, SPKIData, MgmtData.
    @Element(name = "KeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String keyName;

    // The nested KeyValue element is bound as its own type, with its own required rules applied
    // during reading.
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

    // MgmtData is held as element text, like KeyName.
    @Element(name = "MgmtData", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String mgmtData;

    //TODO add amy Type s.a. CryptoBinary and in the association any

    @Attribute(name = "Id", required = false)
    private String id;


    /**
     * Gets the value of the keyName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * Sets the value of the keyName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeyName(String value) {
        this.keyName = value;
    }

    /**
     * Gets the value of the keyValue property.
     *
     * @return possible object is
     * {@link KeyValueType }
     */
    public KeyValueType getKeyValue() {
        return keyValue;
    }

    /**
     * Sets the value of the keyValue property.
     *
     * @param value allowed object is
     *              {@link KeyValueType }
     */
    public void setKeyValue(KeyValueType value) {
        this.keyValue = value;
    }

    /**
     * Gets the value of the retrievalMethod property.
     *
     * @return possible object is
     * {@link RetrievalMethodType }
     */
    public RetrievalMethodType getRetrievalMethod() {
        return retrievalMethod;
    }

    /**
     * Sets the value of the retrievalMethod property.
     *
     * @param value allowed object is
     *              {@link RetrievalMethodType }
     */
    public void setRetrievalMethod(RetrievalMethodType value) {
        this.retrievalMethod = value;
    }

    /**
     * Gets the value of the x509Data property.
     *
     * @return possible object is
     * {@link X509DataType }
     */
    public X509DataType getX509Data() {
        return x509Data;
    }

    /**
     * Sets the value of the x509Data property.
     *
     * @param value allowed object is
     *              {@link X509DataType }
     */
    public void setX509Data(X509DataType value) {
        this.x509Data = value;
    }

    /**
     * Gets the value of the pgpData property.
     *
     * @return possible object is
     * {@link PGPDataType }
     */
    public PGPDataType getPgpData() {
        return pgpData;
    }

    /**
     * Sets the value of the pgpData property.
     *
     * @param value allowed object is
     *              {@link PGPDataType }
     */
    public void setPgpData(PGPDataType value) {
        this.pgpData = value;
    }

    /**
     * Gets the value of the spkiData property.
     *
     * @return possible object is
     * {@link SPKIDataType }
     */
    public SPKIDataType getSpkiData() {
        return spkiData;
    }

    /**
     * Sets the value of the spkiData property.
     *
     * @param value allowed object is
     *              {@link SPKIDataType }
     */
    public void setSpkiData(SPKIDataType value) {
        this.spkiData = value;
    }

    /**
     * Gets the value of the mgmtData property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMgmtData() {
        return mgmtData;
    }

    /**
     * Sets the value of the mgmtData property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMgmtData(String value) {
        this.mgmtData = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        // Nothing in this class checks that the Id value is unique within the document, although
        // the schema declares it as type ID.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
