/*
 * Binds an issuer-and-serial pair, which names a certificate by its issuer name and its serial
 * number.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"X509IssuerName", "X509SerialNumber"})
@Root(name = "X509IssuerSerialType")
public class X509IssuerSerialType {

    // Both children are required, so reading fails when either is missing, and both must be set
    // before writing.
    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;
    // Boxed Integer: the framework parses the element text as a decimal int, so the value must lie
    // between -2147483648 and 2147483647, and null stands for unset.
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    /**
     * 
     * @return
     *     The x509IssuerName
     */
    public String getX509IssuerName() {
        return x509IssuerName;
    }

    /**
     * 
     * @param x509IssuerName
     *     The X509IssuerName
     */
    public void setX509IssuerName(String x509IssuerName) {
        this.x509IssuerName = x509IssuerName;
    }

    /**
     * 
     * @return
     *     The x509SerialNumber
     */
    public Integer getX509SerialNumber() {
        return x509SerialNumber;
    }

    /**
     * 
     * @param x509SerialNumber
     *     The X509SerialNumber
     */
    public void setX509SerialNumber(Integer x509SerialNumber) {
        this.x509SerialNumber = x509SerialNumber;
    }

}
