package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "EncryptedKeyType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"EncryptionMethod", "KeyInfo", "CipherData", "EncryptionProperties",  "ReferenceList",
        "CarriedKeyName"}, attributes = {"MimeType", "Recipient", "Encoding", "Id", "Type"})
public class EncryptedKeyType {

    @Element(name = "EncryptionMethod", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private EncryptionMethodType encryptionMethod;

    // Unlike its siblings, KeyInfo is bound to the XML Signature namespace and typed with the
    // xmldsig KeyInfoType. Changing this namespace would stop it matching KeyInfo elements in that
    // namespace.
    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;

    // Required: reading fails when CipherData is absent, and it must be set before writing.
    @Element(name = "CipherData", required = true)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private CipherDataType cipherData;

    // A single properties block; its own list needs at least one EncryptionProperty.
    @Element(name = "EncryptionProperties", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private EncryptionPropertiesType encryptionProperties;

    // ReferenceList holds any number of DataReference and KeyReference elements.
    @Element(name = "ReferenceList", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private ReferenceList referenceList;

    // The carried key name is plain-text child content, unlike the attributes below.
    @Element(name = "CarriedKeyName", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private String carriedKeyName;

    // The five attributes are optional plain strings; none of them is checked or parsed in this
    // class.
    @Attribute(name = "MimeType", required = false)
    private String mimeType;

    @Attribute(name = "Recipient", required = false)
    private String recipient;

    @Attribute(name = "Encoding", required = false)
    private String encoding;

    // Id is stored as given; nothing here keeps it unique within the document.
    @Attribute(name = "Id", required = false)
    private String id;

    // Type is kept as text; no lookup or validation of the value happens here.
    @Attribute(name = "Type", required = false)
    private String type;

    /**
     * Gets the value of the encryptionMethod property.
     *
     * @return possible object is {@link EncryptionMethodType }
     */
    public EncryptionMethodType getEncryptionMethod() {
        return encryptionMethod;
    }

    /**
     * Sets the value of the encryptionMethod property.
     *
     * @param value allowed object is {@link EncryptionMethodType }
     */
    public void setEncryptionMethod(EncryptionMethodType value) {
        this.encryptionMethod = value;
    }

    /**
     * Gets the value of the keyInfo property.
     *
     * @return possible object is {@link KeyInfoType }
     */
    public KeyInfoType getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the value of the keyInfo property.
     *
     * @param value allowed object is {@link KeyInfoType }
     */
    public void setKeyInfo(KeyInfoType value) {
        this.keyInfo = value;
    }

    /**
     * Gets the value of the cipherData property.
     *
     * @return possible object is {@link CipherDataType }
     */
    public CipherDataType getCipherData() {
        // On an instance built in code, this returns null until setCipherData is called, even
        // though the element is required.
        return cipherData;
    }

    /**
     * Sets the value of the cipherData property.
     *
     * @param value allowed object is {@link CipherDataType }
     */
    public void setCipherData(CipherDataType value) {
        this.cipherData = value;
    }

    /**
     * Gets the value of the encryptionProperties property.
     *
     * @return possible object is {@link EncryptionPropertiesType }
     */
    public EncryptionPropertiesType getEncryptionProperties() {
        return encryptionProperties;
    }

    /**
     * Sets the value of the encryptionProperties property.
     *
     * @param value allowed object is {@link EncryptionPropertiesType }
     */
    public void setEncryptionProperties(EncryptionPropertiesType value) {
        this.encryptionProperties = value;
    }

    /**
     * Gets the value of the referenceList property.
     *
     * @return possible object is {@link ReferenceList }
     */
    public ReferenceList getReferenceList() {
        return referenceList;
    }

    /**
     * Sets the value of the referenceList property.
     *
     * @param value allowed object is {@link ReferenceList }
     */
    public void setReferenceList(ReferenceList value) {
        this.referenceList = value;
    }

    /**
     * Gets the value of the carriedKeyName property.
     *
     * @return possible object is {@link String }
     */
    public String getCarriedKeyName() {
        return carriedKeyName;
    }

    /**
     * Sets the value of the carriedKeyName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCarriedKeyName(String value) {
        this.carriedKeyName = value;
    }

    /**
     * Gets the value of the mimeType property.
     *
     * @return possible object is {@link String }
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMimeType(String value) {
        this.mimeType = value;
    }

    /**
     * Gets the value of the recipient property.
     *
     * @return possible object is {@link String }
     */
    public String getRecipient() {
        return recipient;
    }

    /**
     * Sets the value of the recipient property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRecipient(String value) {
        this.recipient = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is {@link String }
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEncoding(String value) {
        this.encoding = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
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

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

}
