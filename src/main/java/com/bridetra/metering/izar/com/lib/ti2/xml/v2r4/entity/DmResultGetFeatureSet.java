package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before featureSet, as the order annotation sets. Both are required, so a reply
 * lacking either fails to parse.
 */
@Root(name = "DmResultGetFeatureSet")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "featureSet"})
public class DmResultGetFeatureSet {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Required whatever the status code says, so a null feature set cannot be written.
	@Element(name = "featureSet", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFeatureSet featureSet;
	
	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmResultStatus }
	 * 
	 */
	public DmResultStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der featureSet-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmFeatureSet }
	 * 
	 */
	public DmFeatureSet getFeatureSet() {
		return featureSet;
	}

	/**
	 * Legt den Wert der featureSet-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmFeatureSet }
	 * 
	 */
	public void setFeatureSet(DmFeatureSet value) {
		this.featureSet = value;
	}
	
}
