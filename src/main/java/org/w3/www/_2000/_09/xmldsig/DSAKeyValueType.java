/*
 * Holds the parts of a DSA public key as seven text fields that Simple XML binds to child
 * elements. Reading fills the fields straight from the element text. The getters and setters exist
 * for program code and take no part in parsing. The @Order list fixes the output sequence, and the
 * required flags decide which missing children make a read fail.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Output order is P, Q, G, Y, J, Seed, PgenCounter, whatever the field order below. Each name here
 * must match an element name used on a field.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"P", "Q", "G", "Y", "J", "Seed", "PgenCounter"})
@Root(name = "DSAKeyValueType")
public class DSAKeyValueType {

    // G, J, Seed and PgenCounter are the optional parts. Absent ones read as null and are left out when written.
    @Element(name = "G", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String g;
    // J is declared second among the fields but written between Y and Seed, because output follows
    // @Order.
    @Element(name = "J", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String j;
    // P, Q and Y are required, so a document missing any of them fails to read.
    @Element(name = "P", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String p;
    // Every value is kept as the raw element text. No decoding or number parsing happens in this
    // class.
    @Element(name = "PgenCounter", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgenCounter;
    // Q follows P on output. Leaving Q null makes writing fail, just as a missing Q makes reading
    // fail.
    @Element(name = "Q", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String q;
    // Seed and PgenCounter are separate optional fields. Nothing here checks that both are set
    // together or that both are absent together.
    @Element(name = "Seed", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String seed;
    // Y is written fourth, after G, whether or not G is present.
    @Element(name = "Y", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String y;

    /**
     * Gets the value of the p property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getP() {
        return p;
    }

    /**
     * Sets the value of the p property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setP(String value) {
        // Stores the text as given, with no trimming and no format check. A null here makes the
        // next write fail because P is required.
        this.p = value;
    }

    /**
     * Gets the value of the q property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQ() {
        return q;
    }

    /**
     * Sets the value of the q property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQ(String value) {
        this.q = value;
    }

    /**
     * Gets the value of the g property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getG() {
        return g;
    }

    /**
     * Sets the value of the g property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setG(String value) {
        this.g = value;
    }

    /**
     * Gets the value of the y property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getY() {
        // Returns the stored text unchanged. It is never null after a successful read, since Y is
        // required, but it can be null on an instance built in code.
        return y;
    }

    /**
     * Sets the value of the y property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setY(String value) {
        this.y = value;
    }

    /**
     * Gets the value of the j property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJ() {
        return j;
    }

    /**
     * Sets the value of the j property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJ(String value) {
        this.j = value;
    }

    /**
     * Gets the value of the seed property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSeed() {
        return seed;
    }

    /**
     * Sets the value of the seed property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSeed(String value) {
        this.seed = value;
    }

    /**
     * Gets the value of the pgenCounter property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPgenCounter() {
        return pgenCounter;
    }

    /**
     * Sets the value of the pgenCounter property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPgenCounter(String value) {
        // Like the other setters, this accepts null. For this optional field, null means the
        // element is left out when written.
        this.pgenCounter = value;
    }
}
