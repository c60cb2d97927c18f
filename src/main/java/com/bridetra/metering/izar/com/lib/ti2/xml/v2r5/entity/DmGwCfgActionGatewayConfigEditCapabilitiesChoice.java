package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Choice description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_EditCapabilities_Choice complex
 * type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_EditCapabilities_Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}token" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="feature" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "feature", "name" }, elements = { "metaData", "value" })
@Root(name = "DmGwCfgAction_Gateway_Config_EditCapabilities_Choice")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigEditCapabilitiesChoice {

	// The metaData entries are inline siblings under this element. A missing list stays null until
	// the getter creates one.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// Each string is written as its own inline value element, whose text is that string, after all
	// metaData entries as @Order requires. List order is kept, and so are duplicates.
	@ElementList(entry = "value", name  = "value", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> value;
	// Optional and unqualified; null when absent.
	@Attribute(name  = "feature", required = false)
	private String feature;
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
		// Never returns null; the list is made on first access.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	/**
	 * Gets the value of the value property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getValue().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getValue() {
		// Never returns null; an absent value list reads as null and becomes empty here.
		if (value == null) {
			value = new ArrayList<String>();
		}
		return this.value;
	}

	// Keeps the caller's list reference; null becomes an empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}
	
	// Keeps the caller's list reference, so the caller's later edits appear in the output.
	public void setValue(List<String> value) {
		this.value = value;
	}

	/**
	 * Gets the value of the feature property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getFeature() {
		return feature;
	}

	/**
	 * Sets the value of the feature property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setFeature(String value) {
		this.feature = value;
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
