/*
 * Maps a container that holds a required, inline list of DmManValue entries and has no attributes,
 * for use with Simple.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmMan")
@Order(attributes={}, elements = {"values"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmMan {

    // Each entry appears as a values child directly under the root, and required=true makes Simple
    // reject a read in which no values element is present.
    @ElementList(entry="values", type=DmManValue.class, name="values", inline=true, required=true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmManValue> values;

    // Creates and stores an empty list when the field is null, so callers can add DmManValue
    // entries to the returned live list.
    public List<DmManValue> getValues() {
    	if (values == null)
    		values= new ArrayList<DmManValue>();
    	return values;
    }

    public void setValues(List<DmManValue> value) {
    	this.values = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
