/*
 * Holds the X.509 key data of an XML Signature as a Simple XML bean. Each child element is
 * optional and kept as plain text, except the issuer-and-serial pair, which is a nested
 * X509IssuerSerialType. The Order annotation fixes the sequence in which the children that are
 * present get written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = { "X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL" })
@Root(name = "X509DataType")
public class X509DataType {
    // The nested type requires both issuer name and serial number, but that rule only applies when
    // this element is present.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    // Like the other string children, null here means the element was absent on reading or is left
    // out on writing.
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    // Stored as the element's raw text; no decoding of the certificate content happens in this
    // class.
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    public X509DataType() {
    }

    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    public void setX509IssuerSerial(final X509IssuerSerialType value) {
        x509IssuerSerial = value;
    }

    public String getX509SKI() {
        return x509SKI;
    }

    public void setX509SKI(final String value) {
        x509SKI = value;
    }

    public String getX509SubjectName() {
        return x509SubjectName;
    }

    public void setX509SubjectName(final String value) {
        x509SubjectName = value;
    }

    public String getX509Certificate() {
        return x509Certificate;
    }

    public void setX509Certificate(final String value) {
        x509Certificate = value;
    }

    public String getX509CRL() {
        return x509CRL;
    }

    public void setX509CRL(final String value) {
        x509CRL = value;
    }
}
