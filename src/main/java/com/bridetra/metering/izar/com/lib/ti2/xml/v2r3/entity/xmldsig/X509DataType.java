/*
 * Binds the X.509 key data block of a signature, which can carry an issuer-and-serial pair, a
 * subject key identifier, a subject name, a certificate and a revocation list. Each part is
 * optional and held in a single field, so this class holds at most one of each. Null fields are
 * left out on write, and absent elements read back as null. Text values are kept as unparsed
 * strings, so any decoding of the certificate or CRL text is left to the caller.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL"})
@Root(name = "X509DataType")
public class X509DataType {

    // The only structured child; it nests an X509IssuerSerialType, which has its own required
    // members.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    // Holds the element text as given; no decoding or validation happens here.
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    /**
     * 
     * @return
     *     The x509IssuerSerial
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    /**
     * 
     * @param x509IssuerSerial
     *     The X509IssuerSerial
     */
    public void setX509IssuerSerial(X509IssuerSerialType x509IssuerSerial) {
        this.x509IssuerSerial = x509IssuerSerial;
    }

    /**
     * 
     * @return
     *     The x509SKI
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * 
     * @param x509SKI
     *     The X509SKI
     */
    public void setX509SKI(String x509SKI) {
        this.x509SKI = x509SKI;
    }

    /**
     * 
     * @return
     *     The x509SubjectName
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * 
     * @param x509SubjectName
     *     The X509SubjectName
     */
    public void setX509SubjectName(String x509SubjectName) {
        this.x509SubjectName = x509SubjectName;
    }

    /**
     * 
     * @return
     *     The x509Certificate
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * 
     * @param x509Certificate
     *     The X509Certificate
     */
    public void setX509Certificate(String x509Certificate) {
        this.x509Certificate = x509Certificate;
    }

    /**
     * 
     * @return
     *     The x509CRL
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * 
     * @param x509CRL
     *     The X509CRL
     */
    public void setX509CRL(String x509CRL) {
        this.x509CRL = x509CRL;
    }

}
