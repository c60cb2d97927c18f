/*
 * Holds a GNSS status that is read from or written as a DmGNSSStatus element: a required
 * DmGNSSStatusMode followed by optional numeric values and options, in the fixed @Order sequence.
 * Only mode is required, so latitude, longitude, altitude, epy, epx, epv, satellites and options
 * can each be null after reading, independently of one another. Nothing here ties whether they are
 * present to the mode value.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGNSSStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "mode", "latitude", "longitude", "altitude", "epy", "epx",
		"epv", "satellites", "options" })
public class DmGNSSStatus {

	@Element(name = "mode", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGNSSStatusMode mode;

	public DmGNSSStatusMode getMode() {
		return mode;
	}

	public void setMode(DmGNSSStatusMode value) {
		this.mode = value;
	}

	// A boxed Double, so absence gives null; Simple parses the text as a Java double, so
	// non-numeric text makes reading fail.
	@Element(name = "latitude", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double latitude;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double value) {
		this.latitude = value;
	}

	@Element(name = "longitude", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double longitude;

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double value) {
		this.longitude = value;
	}

	@Element(name = "altitude", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double altitude;

	public Double getAltitude() {
		return altitude;
	}

	public void setAltitude(Double value) {
		this.altitude = value;
	}

	// An optional Double, like the position fields; the code gives these values no unit and does
	// no range check.
	@Element(name = "epy", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double epy;

	public Double getEpy() {
		return epy;
	}

	public void setEpy(Double value) {
		this.epy = value;
	}

	@Element(name = "epx", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double epx;

	public Double getEpx() {
		return epx;
	}

	public void setEpx(Double value) {
		this.epx = value;
	}

	@Element(name = "epv", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Double epv;

	public Double getEpv() {
		return epv;
	}

	public void setEpv(Double value) {
		this.epv = value;
	}

	// An absent satellites element leaves null here, not zero.
	@Element(name = "satellites", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer satellites;

	public Integer getSatellites() {
		return satellites;
	}

	public void setSatellites(Integer value) {
		this.satellites = value;
	}

	// An optional DmOptions block, written last as @Order lists it.
	@Element(name = "options", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmOptions options;

	public DmOptions getOptions() {
		return options;
	}

	public void setOptions(DmOptions value) {
		this.options = value;
	}
}
