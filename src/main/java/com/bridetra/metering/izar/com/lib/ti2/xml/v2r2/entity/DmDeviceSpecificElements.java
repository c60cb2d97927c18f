package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "DmDeviceSpecificElements")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "deviceElement" }, attributes = { "to", "from" })
public class DmDeviceSpecificElements {

    // Inline, so entries appear directly as deviceElement children with no wrapping element.
    // Because it is required, a document with no deviceElement child fails the read.
    @ElementList(entry = "deviceElement", inline = true, name = "deviceElement", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DeviceElement> deviceElement;

    @Attribute(name = "to", required = false)
    private String to;

    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the deviceElement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDeviceElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmDeviceSpecificElements.DeviceElement }
     * 
     * 
     */
    public List<DeviceElement> getDeviceElement() {
	// Creates the list lazily so callers can add entries without a null check. A fresh instance,
	// or one whose list was set to null, gets a new empty list here.
	if (deviceElement == null) {
	    deviceElement = new ArrayList<DeviceElement>();
	}
	return this.deviceElement;
    }

    // Stores the given list itself, so later changes to it show up here. Null is accepted, and the
    // next getDeviceElement call replaces it with an empty list.
    public void setDeviceElement(List<DeviceElement> deviceElement) {
	this.deviceElement = deviceElement;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTo() {
	return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTo(String value) {
	this.to = value;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFrom() {
	return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFrom(String value) {
	this.from = value;
    }

    // Content is the element text plus attributes. A class with text content cannot also have
    // child elements, hence the empty element order.
    @Root(name = "deviceElement")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {}, attributes = { "key", "noTiming" })
    public static class DeviceElement {

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
	    return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
	    this.value = value;
	}

	@Text(required = true)
	private String value;

	@Attribute(name = "key", required = true)
	private String key;

	// Optional flag that is null when the attribute is absent, so callers must not unbox it
	// directly.
	@Attribute(name = "noTiming", required = false)
	private Boolean noTiming;

	public String getKey() {
	    return key;
	}

	public void setKey(String key) {
	    this.key = key;
	}

	public Boolean getNoTiming() {
	    return noTiming;
	}

	public void setNoTiming(Boolean noTiming) {
	    this.noTiming = noTiming;
	}

    }
}
