package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceConfiguration")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = {"users", "network", "izarNetConnection", "log", "dataManagement", "cronTab", "update"}, attributes = {})
public class DmDeviceConfiguration {

	// Every section is optional. A document may carry any subset of them, and missing ones stay
	// null, so callers must check each getter before use.
	@Element(name = "users", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigUsers users;
	@Element(name = "network", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigNetwork network;
	@Element(name = "izarNetConnection", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigIzarNetConnection izarNetConnection;
	// The XML name log is fixed in the annotation. Renaming the field does not change the element
	// name in the document.
	@Element(name = "log", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigLog log;
	// The XML name dataManagement differs from the type name DmConfigDataMng. Only the annotation
	// name appears in the document.
	@Element(name = "dataManagement", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigDataMng dataManagement;
	@Element(name = "cronTab", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigCronTab cronTab;
	// Last in the @Order list, so update is written after cronTab.
	@Element(name = "update", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmConfigUpdate update;

	/**
	 * Gets the value of the users property.
	 *
	 * @return possible object is {@link DmConfigUsers }
	 *
	 */
	public DmConfigUsers getUsers() {
		return users;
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
	 * Gets the value of the network property.
	 *
	 * @return possible object is {@link DmConfigNetwork }
	 *
	 */
	public DmConfigNetwork getNetwork() {
		return network;
	}

	/**
	 * Sets the value of the network property.
	 *
	 * @param value allowed object is {@link DmConfigNetwork }
	 *
	 */
	public void setNetwork(DmConfigNetwork value) {
		this.network = value;
	}

	/**
	 * Gets the value of the izarNetConnection property.
	 *
	 * @return possible object is {@link DmConfigIzarNetConnection }
	 *
	 */
	public DmConfigIzarNetConnection getIzarNetConnection() {
		return izarNetConnection;
	}

	/**
	 * Sets the value of the izarNetConnection property.
	 *
	 * @param value allowed object is {@link DmConfigIzarNetConnection }
	 *
	 */
	public void setIzarNetConnection(DmConfigIzarNetConnection value) {
		this.izarNetConnection = value;
	}

	/**
	 * Gets the value of the log property.
	 *
	 * @return possible object is {@link DmConfigLog }
	 *
	 */
	public DmConfigLog getLog() {
		return log;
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
	 * Gets the value of the dataManagement property.
	 *
	 * @return possible object is {@link DmConfigDataMng }
	 *
	 */
	public DmConfigDataMng getDataManagement() {
		return dataManagement;
	}

	/**
	 * Sets the value of the dataManagement property.
	 *
	 * @param value allowed object is {@link DmConfigDataMng }
	 *
	 */
	public void setDataManagement(DmConfigDataMng value) {
		this.dataManagement = value;
	}

	/**
	 * Gets the value of the cronTab property.
	 *
	 * @return possible object is {@link DmConfigCronTab }
	 *
	 */
	public DmConfigCronTab getCronTab() {
		return cronTab;
	}

	/**
	 * Sets the value of the cronTab property.
	 *
	 * @param value allowed object is {@link DmConfigCronTab }
	 *
	 */
	public void setCronTab(DmConfigCronTab value) {
		this.cronTab = value;
	}

	/**
	 * Gets the value of the update property.
	 *
	 * @return possible object is {@link DmConfigUpdate }
	 *
	 */
	public DmConfigUpdate getUpdate() {
		return update;
	}

	/**
	 * Sets the value of the update property.
	 *
	 * @param value allowed object is {@link DmConfigUpdate }
	 *
	 */
	public void setUpdate(DmConfigUpdate value) {
		this.update = value;
	}

}
