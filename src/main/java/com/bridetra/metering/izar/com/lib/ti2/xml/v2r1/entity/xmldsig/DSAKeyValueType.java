/*
 * Maps a DSA key value element to seven text children, written in the fixed order P, Q, G, Y, J,
 * Seed, PgenCounter that the @Order list sets. Each child is held as the raw string read, and
 * nothing checks that the values are well formed or belong together. The getters and setters only
 * read and store the fields. So an object built in code is writable only once P, Q and Y are set.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every field repeats this namespace reference, so each child element is qualified in the same
 * namespace as its parent element.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {},
        elements = {
                "P",
                "Q",
                "G",
                "Y",
                "J",
                "Seed",
                "PgenCounter"
        }
)
@Root(name = "DSAKeyValueType")
public class DSAKeyValueType {

    // Required, so reading fails if the element is absent and writing fails while the field is
    // null.
    @Element(name = "P", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String p;
    // Q and Y follow the same required rule as P. G, which sits between them in the written order,
    // is optional.
    @Element(name = "Q", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String q;
    // G, J, Seed and PgenCounter are the optional children. A null value leaves that element out, and a missing
    // one stays null on read.
    @Element(name = "G", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String g;
    // Y is required even though it follows the optional G. The smallest element that both reads
    // and writes therefore holds only P, Q and Y.
    @Element(name = "Y", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String y;
    @Element(name = "J", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String j;
    // Seed and PgenCounter are independent fields here, and nothing requires one when the other is
    // set.
    @Element(name = "Seed", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String seed;
    @Element(name = "PgenCounter", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgenCounter;

    // Returns the stored text unchanged, or null if it was never set on an object built in code.
    public String getP() {
        return p;
    }

    /**
     * Sets the value of the p property.
     *
     * @param value allowed object is {@link String }
     */
    public void setP(String value) {
        this.p = value;
    }

    public String getQ() {
        return q;
    }

    /**
     * Sets the value of the q property.
     *
     * @param value allowed object is {@link String }
     */
    public void setQ(String value) {
        this.q = value;
    }

    public String getG() {
        return g;
    }

    /**
     * Sets the value of the g property.
     *
     * @param value allowed object is {@link String }
     */
    public void setG(String value) {
        this.g = value;
    }

    public String getY() {
        return y;
    }

    /**
     * Sets the value of the y property.
     *
     * @param value allowed object is {@link String }
     */
    public void setY(String value) {
        this.y = value;
    }

    public String getJ() {
        return j;
    }

    /**
     * Sets the value of the j property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJ(String value) {
        this.j = value;
    }

    public String getSeed() {
        return seed;
    }

    /**
     * Sets the value of the seed property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSeed(String value) {
        this.seed = value;
    }

    // Returns null when the PgenCounter element was absent on read or was never set.
    public String getPgenCounter() {
        return pgenCounter;
    }

    /**
     * Sets the value of the pgenCounter property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPgenCounter(String value) {
        this.pgenCounter = value;
    }

}
