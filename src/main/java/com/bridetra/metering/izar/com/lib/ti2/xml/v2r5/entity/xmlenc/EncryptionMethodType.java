package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Algorithm is the only required member. KeySize and OAEPparams are optional and are written in
 * that order.
 */
@Root(name = "EncryptionMethodType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"KeySize", "OAEPparams"}, attributes = "Algorithm")
public class EncryptionMethodType {

    // Reading fails if Algorithm is missing.
    @Attribute(required = true, name = "Algorithm")
    private String algorithm;

    // Kept as a String, so a non-numeric KeySize is read without error; convert and check it
    // before use.
    @Element(required = false, name = "KeySize")
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private String keySize;

    // Maps the OAEPparams element through getOaePparams and setOaePparams. It is stored as text
    // without decoding.
    @Element(required = false, name = "OAEPparams")
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private String oaePparams;

    /**
     * Gets the value of keySize property.
     *
     * @return possible object is {@link String }
     */
    public String getKeySize() {
        return keySize;
    }

    /**
     * Sets the value of keySize property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKeySize(String value) {
        this.keySize = value;
    }

    /**
     * Gets the value of OAEPparams property.
     *
     * @return possible object is {@link String }
     */
    public String getOaePparams() {
        return oaePparams;
    }

    /**
     * Sets the value of OAEPParams property.
     *
     * @param value allowed object is {@link String }
     */
    public void setOaePparams(String value) {
        this.oaePparams = value;
    }

    /**
     * Gets the value of algorithm property.
     *
     * @return possible object is {@link String }
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of algorithm property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
