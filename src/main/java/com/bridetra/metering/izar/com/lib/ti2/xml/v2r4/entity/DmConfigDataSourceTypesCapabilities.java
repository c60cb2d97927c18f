package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wraps the list of supported data source types, each a DmConfigDataSourceTypeCapabilities, as the
 * types element of DmConfigDataSourcesCapabilities. getType creates the list lazily, so callers
 * can append at once.
 */
@Root(name = "DmConfigDataSourceTypesCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"type"} 
)
public class DmConfigDataSourceTypesCapabilities {

	// An inline list, so each type entry sits directly under this element with no extra wrapper.
	@ElementList(entry = "type", inline = true, name = "type", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmConfigDataSourceTypeCapabilities> type = null;

	public List<DmConfigDataSourceTypeCapabilities> getType() {
		if (type == null) {
			type = new ArrayList<DmConfigDataSourceTypeCapabilities>();
		}
		return this.type;
	}

	public void setType(List<DmConfigDataSourceTypeCapabilities> type) {
		this.type = type;
	}

}
