/*
 * Maps the event sources capabilities element with Simple XML, reading and writing capacity, types
 * and description in that order, all in the same namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigEventSourcesCapabilities")
@Order(elements = { "capacity", "types", "description" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigEventSourcesCapabilities {

	// Required, so Simple rejects input that lacks capacity. The Integer is still null on an
	// object built in code, and unboxing that null throws.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	@Element(name = "types", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigEventSourceTypesCapabilities types;

	// Optional, so this stays null when the element is absent. getDescription then returns null,
	// not false.
	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean description;

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer value) {
		this.capacity = value;
	}

	public DmConfigEventSourceTypesCapabilities getTypes() {
		return types;
	}

	public void setTypes(DmConfigEventSourceTypesCapabilities value) {
		this.types = value;
	}

	public Boolean getDescription() {
		return description;
	}

	public void setDescription(Boolean value) {
		this.description = value;
	}

}
