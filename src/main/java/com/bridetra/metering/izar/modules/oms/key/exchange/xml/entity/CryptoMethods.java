package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for CryptoMethods complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CryptoMethods">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;sequence>
 *           &lt;element name="CryptoMethod">
 *             &lt;simpleType>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                 &lt;enumeration value="OMS-SecProfile_A"/>
 *                 &lt;enumeration value="OMS-SecProfile_B"/>
 *                 &lt;enumeration value="OMS-SecProfile_C"/>
 *                 &lt;enumeration value="EN13757-4_ENC-subfield1"/>
 *               &lt;/restriction>
 *             &lt;/simpleType>
 *           &lt;/element>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="CustomCryptoMethod" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;/sequence>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "CryptoMethods")
public class CryptoMethods {

    /**
     * These are the four fixed values the schema enumeration allows for CryptoMethod. cryptoMethod
     * is a plain String, so nothing here checks it against them.
     */
    public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_A = "OMS-SecProfile_A";
    public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_B = "OMS-SecProfile_B";
    public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_C = "OMS-SecProfile_C";
    public static final String CRYPTO_METHOD_TYPE_EN_13757_4_ENC_SUBFIELD_1 = "EN13757-4_ENC-subfield1";
    /**
     * Schema choice: exactly one of CryptoMethod or CustomCryptoMethod should be present. Both are
     * optional here, and this class does not stop both being set or both being left null.
     */
    @Element(name = "CryptoMethod", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String cryptoMethod;
    @Element(name = "CustomCryptoMethod", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String customCryptoMethod;

    /**
     * Gets the value of the cryptoMethod property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCryptoMethod() {
        return cryptoMethod;
    }

    /**
     * Sets the value of the cryptoMethod property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCryptoMethod(String value) {
        // Stores any string; use one of the constants above to stay within the enumeration.
        this.cryptoMethod = value;
    }

    /**
     * Gets the value of the customCryptoMethod property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomCryptoMethod() {
        return customCryptoMethod;
    }

    /**
     * Sets the value of the customCryptoMethod property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomCryptoMethod(String value) {
        // Free-text alternative to setCryptoMethod for methods outside the enumeration.
        this.customCryptoMethod = value;
    }

}
