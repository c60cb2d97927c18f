package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * List of encryption password.
 * 
 * <p>Java class for DmKey complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmKey">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="type" use="required" type="{http://www.bridetra-metering.com/}DmKeytype" />
 *       <attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmKey")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { }, attributes = { "type", "code" })
public class DmKey {

    // Both attributes are required. type is read through the DmKeytype enum, so a value that names
    // no constant of that enum fails the read. A null type fails the write.
    @Attribute(name = "type", required = true)
    private DmKeytype type;
    // The code is held as plain text and written unqualified as an attribute. This class neither
    // encodes nor checks it.
    @Attribute(name = "code", required = true)
    private String code;

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link DmKeytype }
     * 
     */
    public DmKeytype getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link DmKeytype }
     * 
     */
    public void setType(DmKeytype value) {
        this.type = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCode(String value) {
        this.code = value;
    }

}
