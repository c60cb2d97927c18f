package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Allowance description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_EditCapabilities_Allow complex
 * type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_EditCapabilities_Allow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="feature" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="allow" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "feature", "allow", "name" }, elements = { "metaData" })
@Root(name = "DmGwCfgAction_Gateway_Config_EditCapabilities_Allow")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigEditCapabilitiesAllow {

	// The metaData entries are inline siblings under this element. With required = false, a
	// missing list stays null until getMetaData creates an empty one.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// Optional and unqualified: when absent on input it stays null, and when null it is left out
	// on write.
	@Attribute(name  = "feature", required = false)
	private String feature;
	// This is a Boolean wrapper, not a boolean, so an absent allow attribute reads as null, which
	// is distinct from false. Callers that unbox it must check for null first.
	@Attribute(name  = "allow", required = false)
	private Boolean allow;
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

	// Keeps the caller's list reference, not a copy; null resets to a fresh empty list on the next
	// get.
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
	 * Gets the value of the allow property.
	 * 
	 * possible object is {@link Boolean }
	 * 
	 */
	public Boolean getAllow() {
		return allow;
	}

	/**
	 * Sets the value of the allow property.
	 * 
	 * allowed object is {@link Boolean }
	 * 
	 */
	public void setAllow(Boolean value) {
		this.allow = value;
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
