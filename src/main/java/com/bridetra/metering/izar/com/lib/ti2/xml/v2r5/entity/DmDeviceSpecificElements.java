/*
 * Maps DmDeviceSpecificElements, a container of key/value deviceElement entries with optional to
 * and from attributes. Each DeviceElement carries its key and optional noTiming flag as attributes
 * and its value as the element text, so one entry is a single element with attributes and a text
 * body. The outer list is inline, so entries sit directly under the container, and callers fill it
 * through the live list returned by getDeviceElement.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * This expanse can be used to copy DeviceType specific information to the internal system.
 */

@Root(name = "DmDeviceSpecificElements")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"deviceElement" }, attributes = { "to", "from" })
public class DmDeviceSpecificElements {
	/** @see DeviceElement */
	@ElementList(entry = "deviceElement", inline = true, required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DeviceElement> deviceElement;
    // Optional attributes, null when absent from the input; @Order writes to before from.
    @Attribute(required = false)
    private String to;
    @Attribute(required = false)
    private String from;

    // Lazily creates the list and returns the live instance; additions made to it are what gets
    // serialized.
    public List<DeviceElement> getDeviceElement() {
            if (deviceElement == null) {
                deviceElement = new ArrayList<DeviceElement>();
            }
            return this.deviceElement;
    }
    public void setDeviceElement(List<DeviceElement> deviceElement) {
        this.deviceElement = deviceElement;
    }
    
    public String getTo() {
        return to;
    }
    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
	
    // Nested mapping for each entry; with no child elements declared, the text value and the two
    // attributes make up its whole content.
    @Root(name = "deviceElement")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = {}, attributes = { "key", "noTiming" })
	public static class DeviceElement {
		/** A string describing distinct data. */
		@Attribute(required = true)
	    private String key;
	    /** Defines that the current key-value pair does not modify the Timing Source while calculating time stamps. This
	     * attribute is used for L2.
	     */
	    @Attribute(required = false)
	    private Boolean noTiming;
		
	    /** A device specific value */
	    @Text(required = false)
		private String value;

		// Element text, which may be null because the text is optional.
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}

        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        // Boxed Boolean: null means the attribute was absent, which is distinct from false, so
        // callers that unbox it must handle null.
        public Boolean getNoTiming() {
            return noTiming;
        }
        public void setNoTiming(Boolean noTiming) {
            this.noTiming = noTiming;
        }
	}
}
