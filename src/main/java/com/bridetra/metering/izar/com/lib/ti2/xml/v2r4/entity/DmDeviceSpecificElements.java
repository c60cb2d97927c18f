/*
 * Binds a DmDeviceSpecificElements element holding a required, inline run of deviceElement
 * children and two optional attributes, to and from. Each child, modelled by the nested
 * DeviceElement class, pairs a required key attribute with optional text content and an optional
 * noTiming flag. getDeviceElement creates the list on demand so entries can be added directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "DmDeviceSpecificElements")
@Order(elements = "deviceElement", attributes = {"to", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceSpecificElements {

    // Inline, so each DeviceElement is written as a repeated deviceElement child with no wrapping
    // element; the list is marked required.
    @ElementList(entry = "deviceElement", inline = true, required = true, name = "deviceElement")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DeviceElement> deviceElement;
    @Attribute(name = "to", required = false)
    private String to;
    @Attribute(name = "from", required = false)
    private String from;

    // Stores a new empty list when the field is null and returns the live list, so additions
    // through it change this object.
    public List<DeviceElement> getDeviceElement() {
        if (deviceElement == null) {
            deviceElement = new ArrayList<DeviceElement>();
        }
        return this.deviceElement;
    }

    public void setDeviceElement(List<DeviceElement> value) {
        this.deviceElement = value;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String value) {
        this.from = value;
    }


    // One key/value entry: the key sits in an attribute and the value is the element's text
    // content.
    @Root(name = "deviceElement")
    @Order(attributes = {"key", "noTiming"})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class DeviceElement {

        // Boxed Boolean, so an absent noTiming attribute stays null and is distinct from an
        // explicit false.
        @Attribute(name = "noTiming", required = false)
        private Boolean noTiming;
        // Required, so a deviceElement without a key attribute cannot be read.
        @Attribute(name = "key", required = true)
        private String key;
        // Maps the element's character content; since it is optional, an element carrying only
        // attributes is accepted.
        @Text(required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String value) {
            this.key = value;
        }

        public Boolean getNoTiming() {
            return noTiming;
        }

        public void setNoTiming(Boolean value) {
            this.noTiming = value;
        }
    }
}
