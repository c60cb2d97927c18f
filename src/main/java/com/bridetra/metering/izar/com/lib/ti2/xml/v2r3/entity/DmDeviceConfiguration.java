package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All five children are optional and are written in the listed order. Each one missing from the
 * input stays null. The order list has to name the same elements as the annotations below.
 */
@Root(name = "DmDeviceConfiguration")
@Order(elements = { "description", "users", "log", "dataConcentratorConfig", "dataManagementConfig" }, attributes = {  })
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmDeviceConfiguration {

	// A plain text element. The XML writer escapes markup characters in the string, and a null
	// value is left out of the output.
	@Element(name = "description", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String description;
	// The nested sections are separate objects. Each is null when its element is absent, so
	// callers must check before descending into them.
	@Element(name = "users", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmConfigUsers users;
	@Element(name = "log", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmConfigLog log;
	@Element(name = "dataConcentratorConfig", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmConfigDataConcentrator dataConcentratorConfig;
	@Element(name = "dataManagementConfig", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmConfigDataManagement dataManagementConfig;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the users property.
	 * 
	 * @return possible object is {@link DmConfigUsers }
	 * 
	 */
	public DmConfigUsers getUsers() {
		return this.users;
	}

	/**
	 * Sets the value of the users property.
	 * 
	 * @param value allowed object is {@link DmConfigUsers }
	 * 
	 */
	public void setUsers(DmConfigUsers value) {
		this.users = value;
	}

	/**
	 * Gets the value of the log property.
	 * 
	 * @return possible object is {@link DmConfigLog }
	 * 
	 */
	public DmConfigLog getLog() {
		return this.log;
	}

	/**
	 * Sets the value of the log property.
	 * 
	 * @param value allowed object is {@link DmConfigLog }
	 * 
	 */
	public void setLog(DmConfigLog value) {
		this.log = value;
	}

	/**
	 * Gets the value of the dataConcentratorConfig property.
	 * 
	 * @return possible object is {@link DmConfigDataConcentrator }
	 * 
	 */
	public DmConfigDataConcentrator getDataConcentratorConfig() {
		return this.dataConcentratorConfig;
	}

	/**
	 * Sets the value of the dataConcentratorConfig property.
	 * 
	 * @param value allowed object is {@link DmConfigDataConcentrator }
	 * 
	 */
	public void setDataConcentratorConfig(DmConfigDataConcentrator value) {
		this.dataConcentratorConfig = value;
	}

	/**
	 * Gets the value of the dataManagementConfig property.
	 * 
	 * @return possible object is {@link DmConfigDataManagement }
	 * 
	 */
	public DmConfigDataManagement getDataManagementConfig() {
		return this.dataManagementConfig;
	}

	/**
	 * Sets the value of the dataManagementConfig property.
	 * 
	 * @param value allowed object is {@link DmConfigDataManagement }
	 * 
	 */
	public void setDataManagementConfig(DmConfigDataManagement value) {
		this.dataManagementConfig = value;
	}

}
