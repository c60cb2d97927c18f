package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SetConfig description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_SetConfig complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_SetConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "name" }, elements = { "metaData" })
@Root(name = "DmGwCfgAction_Gateway_Config_SetConfig")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigSetConfig {

	// The metaData entries are inline siblings under this element. A missing list stays null until
	// getMetaData creates one.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// Optional and unqualified; null when absent on input and left out on write when null.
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
		// Never returns null; the list is made on first access, so callers can add to it directly.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	// Keeps the caller's list reference, not a copy; null becomes an empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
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
