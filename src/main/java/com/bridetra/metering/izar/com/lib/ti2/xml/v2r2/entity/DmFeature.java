package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Mapping of a device action to role and data set.
 *       
 * 
 */
@Order(elements = { "deviceAction", "role", "dataSet" })
@Root(name = "DmFeature")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFeature {

	// deviceAction and role are required, so reading fails if either is missing and writing fails
	// while either is null.
	@Element(name = "deviceAction", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceActionId deviceAction;

	@Element(name = "role", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRole role;

	// Optional; may be null, and then no dataSet element is written. Elements are written as
	// deviceAction, role, dataSet.
	@Element(name = "dataSet", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDataSet dataSet;

	/**
	 * Gets the value of the deviceAction property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmDeviceActionId }
	 *     
	 */
	public DmDeviceActionId getDeviceAction() {
		return deviceAction;
	}

	/**
	 * Sets the value of the deviceAction property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmDeviceActionId }
	 *     
	 */
	public void setDeviceAction(DmDeviceActionId value) {
		this.deviceAction = value;
	}

	/**
	 * Gets the value of the role property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmRole }
	 *     
	 */
	public DmRole getRole() {
		return role;
	}

	/**
	 * Sets the value of the role property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmRole }
	 *     
	 */
	public void setRole(DmRole value) {
		this.role = value;
	}

	/**
	 * Gets the value of the dataSet property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmDataSet }
	 *     
	 */
	public DmDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * Sets the value of the dataSet property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmDataSet }
	 *     
	 */
	public void setDataSet(DmDataSet value) {
		this.dataSet = value;
	}

}
