package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyType"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyID" minOccurs="0"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyUsage" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "KeyDefinitions")
public class KeyDefinitions {

    /**
     * KeyType is the only required member; reading fails without it.
     */
    @Element(name = "KeyType", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private KeyTypes keyType;
    /**
     * Optional and held as an Integer, so null means the KeyID element was absent, not zero. The
     * range is that of int.
     */
    @Element(name = "KeyID", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private Integer keyID;
    /**
     * Optional; when present, it carries either KeyApplication or CustomKeyApplication.
     */
    @Element(name = "KeyUsage", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private KeyUsage keyUsage;

    /**
     * Gets the value of the keyType property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyTypes}
     */
    public KeyTypes getKeyType() {
        return keyType;
    }

    /**
     * Sets the value of the keyType property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyTypes}
     */
    public void setKeyType(KeyTypes value) {
        this.keyType = value;
    }

    /**
     * Gets the value of the keyID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getKeyID() {
        return keyID;
    }

    /**
     * Sets the value of the keyID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setKeyID(Integer value) {
        // Null leaves KeyID out of the written output.
        this.keyID = value;
    }

    /**
     * Gets the value of the keyUsage property.
     *
     * @return possible object is
     * {@link KeyUsage }
     */
    public KeyUsage getKeyUsage() {
        return keyUsage;
    }

    /**
     * Sets the value of the keyUsage property.
     *
     * @param value allowed object is
     *              {@link KeyUsage }
     */
    public void setKeyUsage(KeyUsage value) {
        this.keyUsage = value;
    }

}
