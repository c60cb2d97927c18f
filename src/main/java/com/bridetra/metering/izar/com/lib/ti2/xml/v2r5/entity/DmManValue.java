/*
 * Maps one value entry: a required value child element of type DmTaggedValue, an optional
 * extensions block, a required unit attribute and an optional historicalTime attribute. DmMan
 * holds a list of these entries.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmManValue")
@Order(attributes={"historicalTime", "unit"}, elements = {"extensions", "value"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmManValue {

    @Element(name="extensions", required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;

    // Required child: reading fails without it, and writing fails while it is null.
    @Element(name="value", required=true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmTaggedValue value;

    // historicalTime is optional raw text; nothing in this class parses it.
    @Attribute(name="historicalTime", required=false)
    private java.lang.String historicalTime;

    // unit is required and kept as plain text; nothing here checks it against the value.
    @Attribute(name="unit", required=true)
    private java.lang.String unit;

    public DmTaggedValues getExtensions() {
    	return extensions;
    }

    public void setExtensions(DmTaggedValues value) {
    	this.extensions = value;
    }

    public DmTaggedValue getValue() {
    	return value;
    }

    // The parameter name matches the field, so the this qualifier is what assigns the field;
    // without it the assignment would only set the parameter.
    public void setValue(DmTaggedValue value) {
    	this.value = value;
    }

    public java.lang.String getHistoricalTime() {
    	return historicalTime;
    }

    public void setHistoricalTime(java.lang.String value) {
    	this.historicalTime = value;
    }

    public java.lang.String getUnit() {
    	return unit;
    }

    public void setUnit(java.lang.String value) {
    	this.unit = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
