package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for KeyUsage complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="KeyUsage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;sequence>
 *           &lt;element name="KeyApplication">
 *             &lt;simpleType>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                 &lt;enumeration value="WMBus Cipher Application"/>
 *                 &lt;enumeration value="Maintenance Key"/>
 *                 &lt;enumeration value="Metrology Key"/>
 *                 &lt;enumeration value="IP Transport"/>
 *               &lt;/restriction>
 *             &lt;/simpleType>
 *           &lt;/element>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="CustomKeyApplication" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;/sequence>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "KeyUsage")
public class KeyUsage {

    /**
     * Schema choice: exactly one of KeyApplication or CustomKeyApplication should be set. Both are
     * optional here, and nothing in this class enforces that only one is present.
     */
    @Element(name = "KeyApplication", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private KeyApplicationType keyApplication;
    @Element(name = "CustomKeyApplication", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String customKeyApplication;

    /**
     * Gets the value of the keyApplication property.
     *
     * @return possible object is
     * {@link KeyApplicationType }
     */
    public KeyApplicationType getKeyApplication() {
        return keyApplication;
    }

    /**
     * Sets the value of the keyApplication property.
     *
     * @param value allowed object is
     *              {@link KeyApplicationType }
     */
    public void setKeyApplication(KeyApplicationType value) {
        // Use this for the fixed application values listed in the schema above.
        this.keyApplication = value;
    }

    /**
     * Gets the value of the customKeyApplication property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomKeyApplication() {
        return customKeyApplication;
    }

    /**
     * Sets the value of the customKeyApplication property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomKeyApplication(String value) {
        // Free text for applications outside the fixed list.
        this.customKeyApplication = value;
    }

}
