/*
 * Binds a signature method element made of a mandatory Algorithm attribute that names the method
 * and an optional HMACOutputLength child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"}, elements = {"HMACOutputLength"})
@Root(name = "SignatureMethodType")
public class SignatureMethodType {

    // Required, so a document without Algorithm fails to read, and the value has to be set before
    // the object can be written.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;
    // Kept as a String, so the element text is stored as given with no numeric parsing or range
    // check; null leaves the element out on write.
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String hmacOutputLength;

    /**
     * 
     * @return
     *     The hmacOutputLength
     */
    public String getHmacOutputLength() {
        return hmacOutputLength;
    }

    /**
     * 
     * @param hmacOutputLength
     *     The HMACOutputLength
     */
    public void setHmacOutputLength(String hmacOutputLength) {
        this.hmacOutputLength = hmacOutputLength;
    }

    /**
     * 
     * @return
     *     The algorithm
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * 
     * @param algorithm
     *     The Algorithm
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

}
