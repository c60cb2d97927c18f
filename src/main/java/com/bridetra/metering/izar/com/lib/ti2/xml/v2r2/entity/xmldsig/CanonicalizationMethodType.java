package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="CanonicalizationMethodType" mixed="true">
 *   <sequence minOccurs="0">
 *     <any maxOccurs="unbounded" namespace="##other" processContents="lax"/>
 *   </sequence>
 *   <attribute name="Algorithm" type="anyURI" use="required"/>
 * </complexType>
 *
 *
 */

@Root(name = "CanonicalizationMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"},elements = {})
public class CanonicalizationMethodType {

    // Algorithm is required. Reading fails when it is missing, and writing fails while it is null.
    // The URI is held as a plain string and never parsed or checked here.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;


    /**
     * Gets the value of the algorithm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
