/*
 * Maps DmDeviceStatus: a required DmDeviceStatusCode plus an optional free-text message and name,
 * preceded by any number of DmTaggedValue metaData entries. Elements are written in the order
 * metaData, code, message, and name is an attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceStatus")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "code", "message" }, attributes = { "name" })
public class DmDeviceStatus {
	// Inline and optional: when no metaData is present the field stays null until getMetaData
	// creates an empty list.
	@ElementList(entry = "metaData", inline = true, required = false)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
    // The only required member; a status without a code element fails to deserialize.
    @Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmDeviceStatusCode code;
    // Plain String element, null when the message element is missing.
    @Element(required = false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private String message;
    @Attribute(required = false)
    private String name;
	
    // Returns the live list, creating it on first call.
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }
    
    public DmDeviceStatusCode getCode() {
        return code;
    }
    public void setCode(DmDeviceStatusCode code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    
}
