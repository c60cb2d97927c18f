package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmCommandPayload complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmCommandPayload"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="payload" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="metaData" type="{http://www.bridetra-metering.com/}DmTaggedValues" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="applyAPLCipher" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"applyAPLCipher"}, elements = {"payload","metaData"})
@Root(name = "DmCommandPayload")
public class DmCommandPayload {

    // Required element. If it is missing from the XML, deserialization fails, and a null payload
    // cannot be written back out.
    @Element(name = "payload", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String payload;


    // Optional single element. A null value leaves it out of the output.
    @Element(name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues metaData;
    
    // Boxed so that null can mean the attribute is absent. Readers must handle null as well as
    // true and false before unboxing.
    @Attribute(name = "applyAPLCipher", required = false)
    private Boolean applyAPLCipher;

    /** Gets the value of the payload property. */
    public String getPayload() {
        return payload;
    }

    /** Sets the value of the payload property. */
    public void setPayload(String value) {
        this.payload = value;
    }

    /** Gets the value of the metaData property. */
    public DmTaggedValues getMetaData() {
        return metaData;
    }

    /** Sets the value of the metaData property. */
    public void setMetaData(DmTaggedValues value) {
        this.metaData = value;
    }

    /** Gets the value of the applyAPLCipher property. */
    public Boolean getApplyAPLCipher() {
        return applyAPLCipher;
    }

    /** Sets the value of the applyAPLCipher property. */
    public void setApplyAPLCipher(Boolean value) {
        this.applyAPLCipher = value;
    }

}
