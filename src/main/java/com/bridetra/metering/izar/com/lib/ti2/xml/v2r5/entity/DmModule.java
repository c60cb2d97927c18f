package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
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
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rssiAvg" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="ts" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="totalRecCnt" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrMin" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="rssiMax" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrMax" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="uploadRecCnt" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="rssiMin" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrAvg" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmModule")
@Order(attributes = {"type", "rssiAvg", "ts", "totalRecCnt", "snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmModule {

    // type and ts are the only required attributes. Reading fails if either is missing, and
    // writing fails while either is null. The eight others are optional and omitted while null.
    // The class has no elements, so @Order lists attributes only.
    @Attribute(name = "type", required = true)
    private String type;
    // rssiAvg and snrAvg are Double (xs:double), while rssiMin, rssiMax, snrMin and snrMax are
    // Integer. A text value like -87.5 reads into an average but cannot be read into a min or max
    // attribute.
    @Attribute(name = "rssiAvg", required = false)
    private Double rssiAvg;
    // ts is kept as a plain String, so no date or time format is checked on read or write.
    @Attribute(name = "ts", required = true)
    private String ts;
    // totalRecCnt and uploadRecCnt are Integer counts, limited to 2147483647. Nothing in this
    // class relates one to the other.
    @Attribute(name = "totalRecCnt", required = false)
    private Integer totalRecCnt;
    @Attribute(name = "snrMin", required = false)
    private Integer snrMin;
    @Attribute(name = "rssiMax", required = false)
    private Integer rssiMax;
    @Attribute(name = "snrMax", required = false)
    private Integer snrMax;
    @Attribute(name = "uploadRecCnt", required = false)
    private Integer uploadRecCnt;
    @Attribute(name = "rssiMin", required = false)
    private Integer rssiMin;
    @Attribute(name = "snrAvg", required = false)
    private Double snrAvg;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the rssiAvg property.
     *
     * @return
     *     possible object is
     *     {@link Double }
     *
     */
    public Double getRssiAvg() {
        // Null when the attribute was absent. Unboxing into a double then throws
        // NullPointerException.
        return rssiAvg;
    }

    /**
     * Sets the value of the rssiAvg property.
     *
     * @param value
     *     allowed object is
     *     {@link Double }
     *
     */
    public void setRssiAvg(Double value) {
        this.rssiAvg = value;
    }

    /**
     * Gets the value of the ts property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTs() {
        return ts;
    }

    /**
     * Sets the value of the ts property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTs(String value) {
        this.ts = value;
    }

    /**
     * Gets the value of the totalRecCnt property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getTotalRecCnt() {
        // Null when the attribute was absent. Unboxing into an int then throws
        // NullPointerException; the same holds for every Integer getter here.
        return totalRecCnt;
    }

    /**
     * Sets the value of the totalRecCnt property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setTotalRecCnt(Integer value) {
        this.totalRecCnt = value;
    }

    /**
     * Gets the value of the snrMin property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getSnrMin() {
        return snrMin;
    }

    /**
     * Sets the value of the snrMin property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setSnrMin(Integer value) {
        this.snrMin = value;
    }

    /**
     * Gets the value of the rssiMax property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRssiMax() {
        return rssiMax;
    }

    /**
     * Sets the value of the rssiMax property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRssiMax(Integer value) {
        this.rssiMax = value;
    }

    /**
     * Gets the value of the snrMax property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getSnrMax() {
        return snrMax;
    }

    /**
     * Sets the value of the snrMax property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setSnrMax(Integer value) {
        this.snrMax = value;
    }

    /**
     * Gets the value of the uploadRecCnt property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getUploadRecCnt() {
        return uploadRecCnt;
    }

    /**
     * Sets the value of the uploadRecCnt property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setUploadRecCnt(Integer value) {
        this.uploadRecCnt = value;
    }

    /**
     * Gets the value of the rssiMin property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRssiMin() {
        return rssiMin;
    }

    /**
     * Sets the value of the rssiMin property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRssiMin(Integer value) {
        this.rssiMin = value;
    }

    /**
     * Gets the value of the snrAvg property.
     *
     * @return
     *     possible object is
     *     {@link Double }
     *
     */
    public Double getSnrAvg() {
        return snrAvg;
    }

    /**
     * Sets the value of the snrAvg property.
     *
     * @param value
     *     allowed object is
     *     {@link Double }
     *
     */
    public void setSnrAvg(Double value) {
        this.snrAvg = value;
    }

}
