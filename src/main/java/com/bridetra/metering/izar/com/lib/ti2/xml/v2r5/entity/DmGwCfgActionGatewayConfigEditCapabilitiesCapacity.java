package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Capacity description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_EditCapabilities_Capacity
 * complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_EditCapabilities_Capacity">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="feature" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="minCapacity" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="maxCapacity" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "feature", "minCapacity", "name", "maxCapacity" }, elements = { "metaData" })
@Root(name = "DmGwCfgAction_Gateway_Config_EditCapabilities_Capacity")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigEditCapabilitiesCapacity {

	// The metaData entries are inline siblings under this element. A missing list stays null until
	// getMetaData creates an empty one.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	@Attribute(name  = "feature", required = false)
	private String feature;
	// Integer wrappers let minCapacity and maxCapacity each be absent (null) on their own. The two
	// bounds are stored exactly as read, with no check between them. The schema allows any
	// xs:integer, but a value outside the int range cannot be read into Integer.
	@Attribute(name  = "minCapacity", required = false)
	private Integer minCapacity;
	@Attribute(name  = "name", required = false)
	private String name;
	// Like minCapacity, this is null when the attribute is absent. The @Order above writes it
	// last, after name, as in the schema.
	@Attribute(name  = "maxCapacity", required = false)
	private Integer maxCapacity;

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

	// Keeps the caller's list reference; null becomes an empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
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
	 * Gets the value of the minCapacity property.
	 * 
	 * possible object is {@link Integer }
	 * 
	 */
	public Integer getMinCapacity() {
		return minCapacity;
	}

	/**
	 * Sets the value of the minCapacity property.
	 * 
	 * allowed object is {@link Integer }
	 * 
	 */
	public void setMinCapacity(Integer value) {
		this.minCapacity = value;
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

	/**
	 * Gets the value of the maxCapacity property.
	 * 
	 * possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxCapacity() {
		return maxCapacity;
	}

	/**
	 * Sets the value of the maxCapacity property.
	 * 
	 * allowed object is {@link Integer }
	 * 
	 */
	public void setMaxCapacity(Integer value) {
		this.maxCapacity = value;
	}

}
