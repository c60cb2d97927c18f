/*
 * Maps the tdp root element: an optional version attribute and the list of reading tours, each
 * written inline as a readingTour child. This is the top of the tree that runs from Tdp through
 * ReadingTour to MeteringPoint.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "tdp")
@Order(attributes = {"version"}, elements = {"readingTour"})
public class Tdp {
	
	// Marked required, so the library treats a missing readingTour list as an error instead of
	// leaving it empty.
	@ElementList(entry = "readingTour", inline = true, name = "readingTour", required = true)
	private List<ReadingTour> readingTour;
	@Attribute(name = "version", required = false)
	private String version;
	
	public List<ReadingTour> getReadingTour() {
		if (readingTour == null) {
			readingTour = new ArrayList<ReadingTour>();
		}
		return this.readingTour;
	}
	
	public void setReadingTour(List<ReadingTour> readingTour) {
		this.readingTour = readingTour;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
}
