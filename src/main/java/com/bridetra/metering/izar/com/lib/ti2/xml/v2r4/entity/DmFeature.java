package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmFeature complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFeature">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="deviceAction" type="{http://www.bridetra-metering.com/}DmDeviceActionId"/>
 *         &lt;element name="role" type="{http://www.bridetra-metering.com/}DmRole"/>
 *         &lt;element name="dataSet" type="{http://www.bridetra-metering.com/}DmDataSet" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(attributes = {}, elements = { "deviceAction", "role", "dataSet" })
@org.simpleframework.xml.Root(name = "DmFeature")
public class DmFeature {

	// deviceAction and role must be present when reading, while dataSet may be missing. They are
	// written as deviceAction, role, dataSet, following the Order annotation and the schema
	// sequence.
	@org.simpleframework.xml.Element(name = "deviceAction", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceActionId deviceAction;
	@org.simpleframework.xml.Element(name = "role", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRole role;
	// dataSet is optional: it stays null when the element is absent, and while it is null it is
	// left out on writing.
	@org.simpleframework.xml.Element(name = "dataSet", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDataSet dataSet;

	/**
	 * Ruft den Wert der deviceAction-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmDeviceActionId }
	 * 
	 */
	public DmDeviceActionId getDeviceAction() {
		return deviceAction;
	}

	/**
	 * Legt den Wert der deviceAction-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmDeviceActionId }
	 * 
	 */
	public void setDeviceAction(final DmDeviceActionId value) {
		this.deviceAction = value;
	}

	/**
	 * Ruft den Wert der role-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmRole }
	 * 
	 */
	public DmRole getRole() {
		return role;
	}

	/**
	 * Legt den Wert der role-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmRole }
	 * 
	 */
	public void setRole(final DmRole value) {
		this.role = value;
	}

	/**
	 * Ruft den Wert der dataSet-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmDataSet }
	 * 
	 */
	public DmDataSet getDataSet() {
		// This may return null, because dataSet is optional; callers must check before use.
		return dataSet;
	}

	/**
	 * Legt den Wert der dataSet-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmDataSet }
	 * 
	 */
	public void setDataSet(final DmDataSet value) {
		this.dataSet = value;
	}

}
