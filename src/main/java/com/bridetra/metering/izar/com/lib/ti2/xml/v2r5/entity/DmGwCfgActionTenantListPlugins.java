/*
 * Maps the DmGwCfgAction_Tenant_ListPlugins element: an optional name attribute followed, per
 * @Order, by inline metaData entries and then inline filter strings. Both lists are optional on
 * read and are built lazily by their getters. A document with neither list therefore leaves both
 * fields null until a getter is first called.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_Tenant_ListPlugins")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "filter" })
public class DmGwCfgActionTenantListPlugins {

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

    // Allocates and keeps an empty list on first call, so entries added to the returned list are
    // kept and serialized.
    public List<DmTaggedValue> getMetaData() {
    	if (this.metaData == null) {
			this.metaData = new ArrayList<>();
		}
		return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * liste de filtre pour la liste des plugins.
     * 
     */
    @ElementList(name = "filter", entry = "filter", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> filter;

    // Each String becomes the text of one filter element, written after every metaData entry; like
    // getMetaData, this allocates an empty list on first use so filters can be appended in place.
    public List<String> getFilter() {
    	if (this.filter == null) {
			this.filter = new ArrayList<>();
		}
		return this.filter;
    }

    // A null argument resets the field, and the next getFilter call creates a new empty list.
    public void setFilter(List<String> filter) {
        this.filter = filter;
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
