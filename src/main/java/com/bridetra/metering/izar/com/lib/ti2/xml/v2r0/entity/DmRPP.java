package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type represents a Recorded/Cyclic/Waterstamp data of a device. The
 * RPP may contain data from one or more meters of a device.
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>version</td>
 * <td>String</td>
 * <td>Defines the version of the XML definition of the data</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>md[]</td>
 * <td>DmMeterData</td>
 * <td>Meter data for (columns or profiles) (3) data for the meters. May be empty (0) if no values where received</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmRPP")
@Order(attributes = { "version" }, elements = { "md" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmRPP {

	// The version must be non-null to write.
	@Attribute(name = "version", required = true)
	private String version;

	// An empty or null list writes no <md> elements, which is how an RPP with no received values
	// looks in the XML.
	@ElementList(entry = "md", inline = true, name = "md", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	/**
	 * Gets the md.
	 * 
	 * Meter data for (columns or profiles) (3) data for the
	 * meters. May be empty (0) if no values where received
	 * 
	 */
	public List<DmMeterData> getMd() {
		// The getter never returns null; the first call installs an empty list.
		if (this.md == null) {
			this.md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}

	/**
	 * Sets the md.
	 * 
	 * Meter data for (columns or profiles) (3) data for the
	 * meters. May be empty (0) if no values where received
	 * 
	 */
	public void setMd(List<DmMeterData> value) {
		// Stores the caller's list by reference; null makes the next getter call create an empty
		// one.
		this.md = value;
	}

	/**
	 * Gets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Sets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @param value
	 *            the version to set
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
