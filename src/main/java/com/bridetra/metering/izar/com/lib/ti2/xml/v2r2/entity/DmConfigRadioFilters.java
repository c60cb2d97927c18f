/*
 * Wraps the radio filter entries of a configuration for Simple XML binding, each an inline
 * radioFilter element directly under the root; no entries are required.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"radioFilter"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigRadioFilters")
public class DmConfigRadioFilters {

	@ElementList(entry = "radioFilter", inline = true, required = false, name = "radioFilter")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmRadioFilter> radioFilter;

	// Creates and stores an empty list when none exists, so filters added to the result remain
	// part of this object.
	public List<DmRadioFilter> getRadioFilter() {
		if (radioFilter == null) {
			radioFilter = new ArrayList<>();
		}
		return radioFilter;
	}

	public void setRadioFilter(List<DmRadioFilter> values) {
		this.radioFilter = values;
	}

}
