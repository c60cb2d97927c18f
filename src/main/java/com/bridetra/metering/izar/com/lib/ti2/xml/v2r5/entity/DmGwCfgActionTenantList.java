/*
 * Maps the DmGwCfgAction_Tenant_List XML element for the Simple XML framework: an optional name
 * attribute and any number of metaData entries, all in the class's declared namespace. The list is
 * inline, so each DmTaggedValue appears directly as a metaData child with no wrapping element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_Tenant_List")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData"}, attributes = {"name"})
public class DmGwCfgActionTenantList {

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * définition du groupe "MetaData".
	 * 
	 */
	@ElementList(name = "metaData", entry = "metaData", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    
    // Creates and stores an empty list when none was set or read, so it never returns null;
    // callers can add to the returned live list and the entries are written out.
    public List<DmTaggedValue> getMetaData() {
    	if (this.metaData == null) {
			this.metaData = new ArrayList<>();
		}
		return this.metaData;
    }

    
    // Passing null clears the list; the next getMetaData call replaces it with a fresh empty list.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

	// ####################################
	// ATTRIBUTES
	// ####################################
    @Attribute(name = "name", required=false)
    private String name;
	 
    
    public String getName() {
        return name;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
}
