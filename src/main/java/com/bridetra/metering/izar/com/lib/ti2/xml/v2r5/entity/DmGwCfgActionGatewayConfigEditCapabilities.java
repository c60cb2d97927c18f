package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * EditCapabilities description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_EditCapabilities complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_EditCapabilities">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="allow" type="DmGwCfgAction_Gateway_Config_EditCapabilities_Allow" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="capacity" type="DmGwCfgAction_Gateway_Config_EditCapabilities_Capacity" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="choice" type="DmGwCfgAction_Gateway_Config_EditCapabilities_Choice" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "name" }, elements = { "metaData", "allow", "capacity", "choice" })
@Root(name = "DmGwCfgAction_Gateway_Config_EditCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigEditCapabilities {

	// Each list here is inline, so its entries appear as repeated sibling elements directly under
	// this element, with no wrapper around them. Because of required = false, a missing element
	// leaves the field null instead of failing the read. The @Order above writes the lists as
	// metaData, allow, capacity, choice, which is the schema's sequence; changing that order
	// changes the XML shape.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	@ElementList(entry = "allow", name  = "allow", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmGwCfgActionGatewayConfigEditCapabilitiesAllow> allow;
	@ElementList(entry = "capacity", name  = "capacity", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmGwCfgActionGatewayConfigEditCapabilitiesCapacity> capacity;
	@ElementList(entry = "choice", name  = "choice", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmGwCfgActionGatewayConfigEditCapabilitiesChoice> choice;
	// This attribute has no @Namespace, so name is written unqualified. If it is absent on input,
	// the field stays null.
	@Attribute(name  = "name", required = false)
	private String name;

	/**
	 * Gets the value of the metaData property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMetaData().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTaggedValue }
	 * 
	 * 
	 */
	public List<DmTaggedValue> getMetaData() {
		// Lazy creation means this getter never returns null, even after reading XML with no
		// metaData or after setMetaData(null). Callers can add to the result directly.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	// Stores the given list itself, not a copy, so later changes by the caller show here and in
	// the next write. Null is accepted and becomes a fresh empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the allow property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAllow().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmGwCfgActionGatewayConfigEditCapabilitiesAllow }
	 * 
	 * 
	 */
	public List<DmGwCfgActionGatewayConfigEditCapabilitiesAllow> getAllow() {
		// Same rule as getMetaData: the empty list is made on first access, not when the object is
		// built.
		if (allow == null) {
			allow = new ArrayList<DmGwCfgActionGatewayConfigEditCapabilitiesAllow>();
		}
		return this.allow;
	}

	// Keeps the caller's list reference; null is replaced by an empty list on the next get.
	public void setAllow(List<DmGwCfgActionGatewayConfigEditCapabilitiesAllow> allow) {
		this.allow = allow;
	}

	/**
	 * Gets the value of the capacity property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCapacity().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmGwCfgActionGatewayConfigEditCapabilitiesCapacity }
	 * 
	 * 
	 */
	public List<DmGwCfgActionGatewayConfigEditCapabilitiesCapacity> getCapacity() {
		// Never returns null; an empty list is created on first access.
		if (capacity == null) {
			capacity = new ArrayList<DmGwCfgActionGatewayConfigEditCapabilitiesCapacity>();
		}
		return this.capacity;
	}

	public void setCapacity(List<DmGwCfgActionGatewayConfigEditCapabilitiesCapacity> capacity) {
		this.capacity = capacity;
	}

	/**
	 * Gets the value of the choice property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getChoice().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmGwCfgActionGatewayConfigEditCapabilitiesChoice }
	 * 
	 * 
	 */
	public List<DmGwCfgActionGatewayConfigEditCapabilitiesChoice> getChoice() {
		// Never returns null; an empty list is created on first access.
		if (choice == null) {
			choice = new ArrayList<DmGwCfgActionGatewayConfigEditCapabilitiesChoice>();
		}
		return this.choice;
	}

	public void setChoice(List<DmGwCfgActionGatewayConfigEditCapabilitiesChoice> choice) {
		this.choice = choice;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}
