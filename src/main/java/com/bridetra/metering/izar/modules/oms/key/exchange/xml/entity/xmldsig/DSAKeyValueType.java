/*
 * Binds the DSA public key parameters of an XML Signature key value to seven String fields for
 * Simple XML. Each value is kept as the element text exactly as read, with no decoding into
 * numbers, so any conversion into a usable key happens in callers. The accessors only copy
 * references, and no call order is needed.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "DSAKeyValueType")
public class DSAKeyValueType {

    /**
     * A required element written while its field is still null makes serialization fail, so p, q
     * and y must be set before writing.
     */
    @Element(name = "P", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String p;
    @Element(name = "Q", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String q;
    /**
     * G, J, Seed and PgenCounter are optional and stay null when absent. P, Q and Y are required,
     * so a key lacking any of them fails to deserialize.
     */
    @Element(name = "G", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String g;
    @Element(name = "Y", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String y;
    /**
     * J, Seed and PgenCounter are read independently, and nothing here checks that Seed and
     * PgenCounter appear together.
     */
    @Element(name = "J", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String j;
    @Element(name = "Seed", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String seed;
    @Element(name = "PgenCounter", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgenCounter;

    public String getP() {
        return p;
    }

    public void setP(String value) {
        this.p = value;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String value) {
        this.q = value;
    }

    public String getG() {
        return g;
    }

    public void setG(String value) {
        this.g = value;
    }

    public String getY() {
        return y;
    }

    public void setY(String value) {
        this.y = value;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String value) {
        this.j = value;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String value) {
        this.seed = value;
    }

    public String getPgenCounter() {
        return pgenCounter;
    }

    public void setPgenCounter(String value) {
        this.pgenCounter = value;
    }

}
