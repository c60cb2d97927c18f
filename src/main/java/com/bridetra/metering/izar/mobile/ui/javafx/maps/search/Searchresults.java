package com.bridetra.metering.izar.mobile.ui.javafx.maps.search;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root of the search response; unknown attributes and elements are ignored.
 */
@Root(name = "searchresults", strict = false)
public final class Searchresults {

	@Attribute(name = "timestamp", required = false)
	private String timestamp;
	
	/**
	 * inline=true means place entries sit directly under searchresults with no wrapper element.
	 * The list starts empty, but setPlaces can replace it with null.
	 */
	@ElementList(name="place", required = false, entry="place", inline=true, type=Place.class)
	private List<Place> places = new ArrayList<>();
	
	@Attribute(name = "querystring", required = false)
	private String querystring;
	
	@Attribute(name = "polygon", required = false)
	private String polygon;	

	/**
	 * @param places the places to set
	 */
	public void setPlaces(final List<Place> places) {
		this.places = places;
	}
	
	/**
	 * @param polygon the polygon to set
	 */
	public void setPolygon(final String polygon) {
		this.polygon = polygon;
	}
	
	/**
	 * @param querystring the querystring to set
	 */
	public void setQuerystring(final String querystring) {
		this.querystring = querystring;
	}
	
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(final String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the querystring
	 */
	public String getQuerystring() {
		return querystring;
	}

	/**
	 * @return the polygon
	 */
	public String getPolygon() {
		return polygon;
	}

	/**
	 * @return the places
	 */
	public List<Place> getPlaces() {
		return places;
	}

	
	
}
