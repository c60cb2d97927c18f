/*
 * Binds a DSA key value element of the XML Signature namespace for Simple XML, holding each key
 * part as untouched text, so nothing here parses or checks the numbers. The Order annotation fixes
 * the written sequence P, Q, G, Y, J, Seed, PgenCounter, and every child is qualified with the
 * same namespace as the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {  }, elements = { "P", "Q", "G", "Y", "J", "Seed", "PgenCounter" })
public class DSAKeyValueType {

    // P, Q and Y are the required children; a document missing any of them fails to read.
    @Element(name = "P", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String p;
    
    @Element(name = "Q", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String q;
    
    // G is optional like J, so a null G is simply left out of the written element.
    @Element(name = "G", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String g;
    
    @Element(name = "Y", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String y;
    
    // J is optional; its getter returns null when the element was absent from the input.
    @Element(name = "J", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String j;
    
    // Seed and PgenCounter are optional, so a key value may omit them when reading or writing.
    @Element(name = "Seed", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String seed;
    
    @Element(name = "PgenCounter", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgenCounter;

    // Accessors only pass the reference through; no value is trimmed, decoded or validated.
    public String getP() {
        return p;
    }

    public void setP(String newValue) {
        this.p = newValue;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String newValue) {
        this.q = newValue;
    }

    public String getG() {
        return g;
    }

    public void setG(String newValue) {
        this.g = newValue;
    }

    public String getY() {
        return y;
    }

    public void setY(String newValue) {
        this.y = newValue;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String newValue) {
        this.j = newValue;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String newValue) {
        this.seed = newValue;
    }

    public String getPgenCounter() {
        return pgenCounter;
    }

    public void setPgenCounter(String newValue) {
        this.pgenCounter = newValue;
    }

}
