/*
 * Maps the XML Signature X509IssuerSerialType element, the pair of issuer name and serial number
 * that names a certificate within an X509DataType. The Simple XML framework reads and writes the
 * two fields in the order @Order gives. Both are required, and the accessors only store and return
 * the values without checking them.
 */
package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für X509IssuerSerialType complex type.
 * 
 *
 */
@Order(attributes = { }, elements = {
        "X509IssuerName", "X509SerialNumber"
})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509IssuerSerialType")
public class X509IssuerSerialType {
    // Issuer name and serial number are both required, so an X509IssuerSerial that lacks either
    // child fails to deserialize.
    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;
    // The serial number is read as an Integer. The element text must therefore be a whole number
    // in Integer range.
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    /**
     * Ruft den Wert der x509IssuerName-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getX509IssuerName() {
        return x509IssuerName;
    }

    /**
     * Legt den Wert der x509IssuerName-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setX509IssuerName(String value) {
        // The issuer name is stored as given. Because the element is required, leaving it null
        // makes writing the enclosing X509IssuerSerial fail.
        this.x509IssuerName = value;
    }

    /**
     * Ruft den Wert der x509SerialNumber-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link Integer }
     *
     */
    public Integer getX509SerialNumber() {
        return x509SerialNumber;
    }

    /**
     * Legt den Wert der x509SerialNumber-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link Integer }
     *
     */
    public void setX509SerialNumber(Integer value) {
        // A null serial number leaves the required X509SerialNumber element without a value, so
        // the object cannot be written until a number is set.
        this.x509SerialNumber = value;
    }
}
