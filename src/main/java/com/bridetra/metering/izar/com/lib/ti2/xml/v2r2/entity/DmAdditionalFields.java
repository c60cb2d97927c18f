package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAdditionalFields")
@Order(
    elements = {
        "fields"
    },
    attributes = {
        
    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAdditionalFields {
	// Inline list: each entry is written directly under the parent as a fields element, with no
	// wrapping element. Optional, so a missing list reads as null.
	@ElementList(
	        entry = "fields",
	        inline = true,
	        name = "fields",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private List<DmAdditionalField> fields;

	    /**
	     * Gets the value of the fields property.
	     * 
	     * <p>
	     * This accessor method returns a reference to the live list,
	     * not a snapshot. Therefore any modification you make to the
	     * returned list will be present inside this object.
	     * 
	     * <p>
	     * For example, to add a new item, do as follows:
	     * <pre>
	     *    getFields().add(newItem);
	     * </pre>
	     * 
	     * 
	     * <p>
	     * Objects of the following type(s) are allowed in the list
	     * {@link DmAdditionalField }
	     * 
	     * 
	     */
	    public List<DmAdditionalField> getFields() {
	        // The list is created on first access so callers can add items without a null check.
	        // An absent list therefore looks the same as an empty one.
	        if (fields == null) {
	            fields = new ArrayList<DmAdditionalField>();
	        }
	        return this.fields;
	    }
	    
	    // Replaces the list by reference. Null is allowed, and the next getFields call then starts
	    // a new empty list. A list obtained earlier stays detached from this object.
	    public void setFields(List<DmAdditionalField> fields) {
	    	this.fields = fields;
	    }
	}
