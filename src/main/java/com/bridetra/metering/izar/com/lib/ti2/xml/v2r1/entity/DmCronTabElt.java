package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;xs:complexType name="dmCronTabElt">
 *     &lt;xs:sequence>
 *         &lt;xs:element name="name" type="xs:string"/>
 *         &lt;xs:element name="programationFlags" type="xs:string"/>
 *         &lt;xs:element name="commandLine" type="xs:string"/>
 *     &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmCronTabElt")
@Order(attributes = {}, elements = { "name", "programationFlags", "commandLine" })
public class DmCronTabElt {

    // All three elements are required and are written in the order name, programationFlags,
    // commandLine. If one is missing, the read fails; if one is null, the write fails.
    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    @Element(name = "programationFlags", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String programationFlags;
    @Element(name = "commandLine", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String commandLine;

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // Stores the value as given. A null is accepted here but makes the object unwritable; the
        // same holds for the other two setters.
        this.name = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProgramationFlags() {
        return programationFlags;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProgramationFlags(String value) {
        this.programationFlags = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommandLine() {
        return commandLine;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommandLine(String value) {
        this.commandLine = value;
    }

}
