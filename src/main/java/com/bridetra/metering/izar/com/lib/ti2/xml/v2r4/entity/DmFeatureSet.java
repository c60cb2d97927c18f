package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFeatureSet complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFeatureSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feature" type="{http://www.bridetra-metering.com/}DmFeature" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "feature" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFeatureSet")
public class DmFeatureSet {

	// Each DmFeature is written as a "feature" element directly inside DmFeatureSet, with no
	// wrapper. The list is optional, so reading without any "feature" element leaves the field
	// null.
	@org.simpleframework.xml.ElementList(name = "feature", entry = "feature", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFeature> feature;

	/**
	 * Gets the value of the feature property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFeature().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFeature }
	 * 
	 * 
	 */
	public List<DmFeature> getFeature() {
		// The list is created on first access, so the getter never returns null, even after
		// setFeature(null).
		if (feature == null) {
			feature = new ArrayList<DmFeature>();
		}
		return feature;
	}

	public void setFeature(final List<DmFeature> feature) {
		// Holds the caller's list by reference; changes to it later are visible here.
		this.feature = feature;
	}

}
