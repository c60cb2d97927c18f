/*
 * Binds the issuer name and serial number that identify a certificate inside X509Data, both as
 * required xmldsig child elements written in the order the Order annotation gives.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = { "X509IssuerName", "X509SerialNumber" })
@Root(name = "X509IssuerSerialType")
public class X509IssuerSerialType {
    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;
    // Typed as Integer, so the element text must parse as a 32-bit integer; a serial number above
    // that range or with non-digit text cannot be read.
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    public X509IssuerSerialType() {
    }

    public String getX509IssuerName() {
        return x509IssuerName;
    }

    public void setX509IssuerName(final String value) {
        x509IssuerName = value;
    }

    public Integer getX509SerialNumber() {
        return x509SerialNumber;
    }

    public void setX509SerialNumber(final Integer value) {
        x509SerialNumber = value;
    }
}
