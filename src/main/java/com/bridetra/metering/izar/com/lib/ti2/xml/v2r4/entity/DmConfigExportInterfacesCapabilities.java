/*
 * Describes export interface capabilities as a capacity and a set of network interface types. Both
 * are required and are written capacity first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigExportInterfacesCapabilities")
@Order(elements = { "capacity", "types" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigExportInterfacesCapabilities {

	// Required, so a document without capacity fails to read. The boxed Integer is null on an
	// object built in code until setCapacity is called, and unboxing it then throws.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	@Element(name = "types", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceTypes types;

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer value) {
		this.capacity = value;
	}

	public DmNetworkInterfaceTypes getTypes() {
		return types;
	}

	public void setTypes(DmNetworkInterfaceTypes value) {
		this.types = value;
	}

}
