/*
 * Holds a DmFeature list for Simple XML. It is read and written as repeated inline feature
 * elements in the shared namespace, with no wrapper element around them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFeatureSet complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = "feature" )
@Root(name = "DmFeatureSet")
public class DmFeatureSet {

	@ElementList(entry="feature", inline=true, name="feature",	required=false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFeature> feature;

    // Replaces a null list with a new empty one and returns the live reference, so anything the
    // caller adds goes straight into what gets serialized.
    public List<DmFeature> getFeature() {
        if (feature == null) {
            feature = new ArrayList<DmFeature>();
        }
        return this.feature;
    }

	public void setFeature(List<DmFeature> feature) {
		this.feature = feature;
	}
}
