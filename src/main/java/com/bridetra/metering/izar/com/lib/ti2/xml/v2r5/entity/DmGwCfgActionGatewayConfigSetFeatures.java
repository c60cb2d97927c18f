package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SetFeatures description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_SetFeatures complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_SetFeatures">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="features" type="DmGatewayFeature" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "name" }, elements = { "metaData", "features" })
@Root(name = "DmGwCfgAction_Gateway_Config_SetFeatures")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigSetFeatures {

	// The metaData entries are inline siblings. @Order writes all of them before any features
	// entry.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// Each DmGatewayFeature is written as its own inline features element; there is no wrapper,
	// and list order is kept. A missing list stays null until getFeatures creates one.
	@ElementList(entry = "features", name  = "features", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmGatewayFeature> features;
	// Optional and unqualified; null when absent.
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
	 * Gets the value of the features property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFeatures().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmGatewayFeature }
	 * 
	 * 
	 */
	public List<DmGatewayFeature> getFeatures() {
		// Never returns null; the list is made on first access, so callers can add features
		// directly.
		if (features == null) {
			features = new ArrayList<DmGatewayFeature>();
		}
		return this.features;
	}

	// Keeps the caller's list reference; null becomes an empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	// Keeps the caller's list reference, so the caller's later edits appear in the next write;
	// null becomes an empty list on the next get.
	public void setFeatures(List<DmGatewayFeature> features) {
		this.features = features;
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
