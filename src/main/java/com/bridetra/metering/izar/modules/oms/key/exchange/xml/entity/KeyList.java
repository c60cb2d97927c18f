package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedDataType;

import org.simpleframework.xml.Attribute;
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
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyData"/>
 *       &lt;/sequence>
 *       &lt;attribute name="KeyVersion" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "KeyList")
public class KeyList {

    /**
     * Required: every Key entry must carry its KeyData as an xmlenc EncryptedDataType, and reading
     * fails without it.
     */
    @Element(name = "KeyData", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private EncryptedDataType keyData;
    /**
     * Optional attribute; null means no KeyVersion, not version zero. It is read as an Integer, so
     * values are limited to the int range although the schema type is unsignedInt.
     */
    @Attribute(name = "KeyVersion", required = false)
    private Integer keyVersion;

    /**
     * Gets the value of the keyData property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedDataType}
     */
    public EncryptedDataType getKeyData() {
        return keyData;
    }

    /**
     * Sets the value of the keyData property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedDataType}
     */
    public void setKeyData(EncryptedDataType value) {
        this.keyData = value;
    }

    /**
     * Gets the value of the keyVersion property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getKeyVersion() {
        return keyVersion;
    }

    /**
     * Sets the value of the keyVersion property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setKeyVersion(Integer value) {
        this.keyVersion = value;
    }

}
