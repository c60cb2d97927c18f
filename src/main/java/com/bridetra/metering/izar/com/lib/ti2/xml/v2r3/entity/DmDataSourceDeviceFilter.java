package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Simple XML reads and writes this as DmDataSourceDeviceFilter in the bridetra-metering namespace.
 * When a document has no filter elements, the field stays null.
 */
@Root(name = "DmDataSourceDeviceFilter")
@Order(elements = { "filter"}, attributes = {  })
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmDataSourceDeviceFilter {

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmReceptionFilter }
     * 
     * 
     */
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(name = "filter", inline = true, required=false, entry = "filter")
    private List<DmReceptionFilter> filter;

	// Never returns null. A missing list, including one cleared with setFilter(null), is replaced
	// here by an empty list, and later calls return that same list.
	public List<DmReceptionFilter> getFilter() {
		if (filter == null) {
            filter = new ArrayList<DmReceptionFilter>();
        }
        return this.filter;
	}
	
	public void setFilter(List<DmReceptionFilter> value){
		this.filter = value;
	}
}
