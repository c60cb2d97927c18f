package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * X509IssuerSerialType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509IssuerSerialType")
@Order(elements = {"X509IssuerName", "X509SerialNumber"}, attributes = {})
public class X509IssuerSerialType {

    // Both parts are required: reading fails if the issuer name or the serial number is missing.
    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;
    // Held as Integer, so the serial must be a decimal number within the int range, from
    // -2147483648 to 2147483647. Other text fails when read.
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    /**
     * Gets the value of the x509IssuerName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getX509IssuerName() {
        return x509IssuerName;
    }

    /**
     * Sets the value of the x509IssuerName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setX509IssuerName(String value) {
        this.x509IssuerName = value;
    }

    /**
     * Gets the value of the x509SerialNumber property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getX509SerialNumber() {
        // Boxed type, so this is null on an object built in code until the setter is called.
        return x509SerialNumber;
    }

    /**
     * Sets the value of the x509SerialNumber property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setX509SerialNumber(Integer value) {
        this.x509SerialNumber = value;
    }

}
