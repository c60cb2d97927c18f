package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}info" minOccurs="0"/&gt;
 *         &lt;element ref="{}tdp"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"version",
}, elements = {
	"info", "tdp",
})
@Root(name = "hyTertiary")
public class HyTertiary 
{

    // Optional. When the info element is absent on read the field stays null, and a null value is
    // left out on write.
    @Element(name = "info", required = false)
    private Info info;
    // Required. Reading fails without a tdp child, and writing fails while this is null. The pdp
    // package maps the same hyTertiary root with a pdp child instead.
    @Element(name = "tdp", required = true)
    private Tdp tdp;
    // Optional attribute kept as raw text. It is null when absent and omitted on write when null.
    @Attribute(name = "version", required = false)
    private String version;

    /**
     * Gets the value of the info property.
     * 
     * possible object is
     * {@link Info }
     *     
     */
    public Info getInfo() {
        // May return null, since info is optional.
        return info;
    }

    /**
     * Sets the value of the info property.
     * 
     * allowed object is
     * {@link Info }
     *     
     */
    public void setInfo(Info value) {
	this.info = value;
    }

    /**
     * Gets the value of the tdp property.
     * 
     * possible object is
     * {@link Tdp }
     *     
     */
    public Tdp getTdp() {
        return tdp;
    }

    /**
     * Sets the value of the tdp property.
     * 
     * allowed object is
     * {@link Tdp }
     *     
     */
    public void setTdp(Tdp value) {
	this.tdp = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setVersion(String value) {
	this.version = value;
    }

}
