package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are required, so reading fails unless the issuer name and the serial number are
 * both present.
 */
@Root(name = "X509IssuerSerialType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"X509IssuerName", "X509SerialNumber"}, attributes = {})
public class X509IssuerSerialType {

    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;

    // Read as a Java Integer, so the text must be a decimal number from -2147483648 to 2147483647;
    // a serial such as 3000000000 cannot be parsed into this field.
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    /**
     * Gets the value of the x509IssuerName property.
     *
     * @return possible object is {@link String }
     */
    public String getX509IssuerName() {
        return x509IssuerName;
    }

    /**
     * Sets the value of the x509IssuerName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509IssuerName(String value) {
        this.x509IssuerName = value;
    }

    /**
     * Gets the value of the x509SerialNumber property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getX509SerialNumber() {
        return x509SerialNumber;
    }

    /**
     * Sets the value of the x509SerialNumber property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setX509SerialNumber(Integer value) {
        this.x509SerialNumber = value;
    }

}
