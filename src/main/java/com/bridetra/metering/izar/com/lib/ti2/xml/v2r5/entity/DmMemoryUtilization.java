package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="assigned" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="total" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="allocs" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="badAllocs" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="destroys" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMemoryUtilization")
@Order(attributes = {"name"}, elements = {"assigned", "total", "allocs", "badAllocs", "destroys"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMemoryUtilization {

    // All five counters are required: reading XML that lacks one of them fails, and writing an
    // instance with one still null fails the same way. Boxed types keep "not yet set" apart from a
    // real zero.
    @Element(name = "assigned", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer assigned;
    @Element(name = "total", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer total;
    // allocs, badAllocs and destroys are Long to match the schema's xs:long, while assigned and
    // total are Integer for xs:int. A value such as 2147483648 reads into these three but cannot
    // be read into assigned or total.
    @Element(name = "allocs", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long allocs;
    @Element(name = "badAllocs", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long badAllocs;
    @Element(name = "destroys", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long destroys;

    // name is the only attribute and, unlike the elements, carries no @Namespace of its own. It is
    // required on both read and write.
    @Attribute(name = "name", required = true)
    private String name;

    /**
     * Gets the value of the assigned property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAssigned() {
        // Null until set or read from XML. Unboxing it into an int before then throws
        // NullPointerException.
        return assigned;
    }

    /**
     * Sets the value of the assigned property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAssigned(Integer value) {
        this.assigned = value;
    }

    /**
     * Gets the value of the total property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setTotal(Integer value) {
        this.total = value;
    }

    /**
     * Gets the value of the allocs property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getAllocs() {
        return allocs;
    }

    /**
     * Sets the value of the allocs property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setAllocs(Long value) {
        this.allocs = value;
    }

    /**
     * Gets the value of the badAllocs property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getBadAllocs() {
        return badAllocs;
    }

    /**
     * Sets the value of the badAllocs property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setBadAllocs(Long value) {
        this.badAllocs = value;
    }

    /**
     * Gets the value of the destroys property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getDestroys() {
        return destroys;
    }

    /**
     * Sets the value of the destroys property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setDestroys(Long value) {
        this.destroys = value;
    }

    /**
     * Gets the value of the name property.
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
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

}
