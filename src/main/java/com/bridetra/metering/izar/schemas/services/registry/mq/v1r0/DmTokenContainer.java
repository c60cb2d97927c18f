package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmMessageHash;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

/**
 * 
 *             BridetraMetering token container for mq
 *          
 */
@Root(name = "DmTokenContainer", strict = true)
@Order(elements = {
    "senderId",
    "senderPubKey",
    "dateUTC",
    "messagehash",
    "Signature"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmTokenContainer {

    // dateUTC and Signature are the only optional elements; each is skipped on write when null.
    // dateUTC is a plain string with no format check here.
    @Element(name = "dateUTC", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String dateUTC;
    // Required: writing with messagehash null fails, and input without it cannot be read.
    @Element(name = "messagehash", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmMessageHash messagehash;
    @Element(name = "senderId", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String senderId;
    // Required sender key or certificate. Like senderId, it must be set before writing.
    @Element(name = "senderPubKey", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPublicKeyOrCert senderPubKey;
    // Signature belongs to the XML Signature namespace, not the class namespace, and its element
    // name is capitalized. The @Order entry "Signature" matches this element name, not the field
    // name.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;

    /**
     * Gets the value of the senderId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * Sets the value of the senderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenderId(String value) {
        this.senderId = value;
    }

    /**
     * Gets the value of the senderPubKey property.
     * 
     * @return
     *     possible object is
     *     {@link DmPublicKeyOrCert }
     *     
     */
    public DmPublicKeyOrCert getSenderPubKey() {
        return senderPubKey;
    }

    /**
     * Sets the value of the senderPubKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPublicKeyOrCert }
     *     
     */
    public void setSenderPubKey(DmPublicKeyOrCert value) {
        this.senderPubKey = value;
    }

    /**
     * Gets the value of the dateUTC property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateUTC() {
        return dateUTC;
    }

    /**
     * Sets the value of the dateUTC property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateUTC(String value) {
        this.dateUTC = value;
    }

    /**
     * Gets the value of the messagehash property.
     * 
     * @return
     *     possible object is
     *     {@link DmMessageHash }
     *     
     */
    public DmMessageHash getMessagehash() {
        return messagehash;
    }

    /**
     * Sets the value of the messagehash property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmMessageHash }
     *     
     */
    public void setMessagehash(DmMessageHash value) {
        this.messagehash = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        // Stored as given; nothing here computes or checks a signature. Setting null removes the
        // Signature element from the output.
        this.signature = value;
    }

}
