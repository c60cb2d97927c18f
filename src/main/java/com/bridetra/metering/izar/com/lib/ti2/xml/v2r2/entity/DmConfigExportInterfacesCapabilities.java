/*
 * Binds the capabilities element of export interfaces to XML through Simple XML annotations,
 * pairing a capacity with the supported interface types. Both children are required, so reading a
 * document that lacks either one fails, and they are written capacity first, then types.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"capacity", "types"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigExportInterfacesCapabilities")
public class DmConfigExportInterfacesCapabilities {

	// As a Java Byte, capacity only covers -128 to 127.
	@Element(required = true, name = "capacity")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte capacity;

	@Element(required = true, name = "types")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceTypes types;

	public Byte getCapacity() {
		return capacity;
	}

	public void setCapacity(Byte value) {
		this.capacity = value;
	}

	public DmNetworkInterfaceTypes getTypes() {
		return types;
	}

	public void setTypes(DmNetworkInterfaceTypes dmNetworkInterfaceTypes) {
		this.types = dmNetworkInterfaceTypes;
	}

}
