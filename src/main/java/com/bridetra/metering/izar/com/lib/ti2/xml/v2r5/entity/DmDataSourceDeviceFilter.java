/*
 * Wraps zero or more DmReceptionFilter entries, each serialized as a sibling filter element inside
 * this element. DmDataSource uses it as its deviceFilter child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataSourceDeviceFilter")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "filter"
    }
)
public class DmDataSourceDeviceFilter {

	@ElementList(name = "filter", entry="filter", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmReceptionFilter> filter;

    // Lazily creates and keeps the list, so filters can be added directly; it never returns null.
    public List<DmReceptionFilter> getFilter() {
        if (filter == null) {
            filter = new ArrayList<DmReceptionFilter>();
        }
        return this.filter;
    }

    public void setFilter(List<DmReceptionFilter> filter) {
		this.filter = filter;
	}
}
