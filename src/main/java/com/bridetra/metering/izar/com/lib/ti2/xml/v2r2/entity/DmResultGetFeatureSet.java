/*
 * Pairs a required DmResultStatus with a required DmFeatureSet, written in the order status then
 * featureSet.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>The FeatureSet.</p>
 */
@Root(name = "DmResultGetFeatureSet")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "featureSet"})
public class DmResultGetFeatureSet {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// Required, so the featureSet child must be present for reading to succeed, whatever the
	// status holds.
	@Element(name = "featureSet", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFeatureSet featureSet;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public DmFeatureSet getFeatureSet() {
		return this.featureSet;
	}

	public void setFeatureSet(DmFeatureSet featureSet) {
		this.featureSet = featureSet;
	}

}
