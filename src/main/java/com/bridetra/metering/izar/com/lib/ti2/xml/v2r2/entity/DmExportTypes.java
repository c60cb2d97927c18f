package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Known export types
 *       
 * 
 */
@Order(elements = { "type" })
@Root(name = "DmExportTypes")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExportTypes {

	// Inline list of type elements. It is optional, so absent input leaves it null until getType
	// creates an empty live list.
	@ElementList(entry = "type", inline = true, name = "type", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmExportType> type;

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 */
	public List<DmExportType> getType() {
		if (type == null) {
			type = new ArrayList<DmExportType>();
		}
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * <p>
	 */
	public void setType(List<DmExportType> value) {
		this.type = value;
	}

}
