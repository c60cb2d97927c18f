/*
 * Binds one sensor reading element. type and ts are required attributes and the rest are optional,
 * with data, man, metaData and gpsPosition as child elements. The @Order lists fix the sequence of
 * attributes and elements when written, so new members must be added there too. man and metaData
 * are inline lists whose entries appear as repeated elements directly under the root. Their
 * getters create an empty list on first call, so callers can append without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSensorData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "type", "ts", "phy", "ms", "rssi", "dqr", "snr", "aID" }, elements = { 
		"data", "man", "metaData", "gpsPosition" })
public class DmSensorData {

	@Element(name = "data", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String data;  

	@ElementList(name = "man", inline = true, entry = "man", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMan> man;  

	@ElementList(name = "metaData", inline = true, entry = "metaData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;  

	@Element(name = "gpsPosition", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;

	// ts is kept as a String, so no date format is parsed or checked on read; whatever text the
	// attribute holds is stored as is.
	@Attribute(name = "type", required = true)
	private String type;  
	@Attribute(name = "ts", required = true)
	private String ts;
	@Attribute(name = "phy", required = false)
	private String phy;  
	@Attribute(name = "ms", required = false)
	private String ms;  
	// The optional numeric attributes are boxed, so each is null when absent from the input. rssi
	// and snr accept fractions, while dqr and aID must be whole numbers to read.
	@Attribute(name = "rssi", required = false)
	private Double rssi;  
	@Attribute(name = "dqr", required = false)
	private Integer dqr;  
	@Attribute(name = "snr", required = false)
	private Double snr;
	@Attribute(name = "aID", required = false)
	private Integer aID;  

	public String getData() {
		return data;
	}

	public void setData(String value) {
		this.data = value;
	}

	// Returns the stored list itself; setMan(null) followed by this call gives a new empty list
	// rather than null.
	public List<DmMan> getMan() {
		if (man == null) {
			man = new ArrayList<DmMan>();
		}
		return this.man;
	}
	public void setMan(List<DmMan> value) {
		this.man = value;
	}

	public List<DmTaggedValue> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}
	public void setMetaData(List<DmTaggedValue> value) {
		this.metaData = value;
	}

	public DmPositionWgs84 getGpsPosition() {
		return gpsPosition;
	}

	public void setGpsPosition(DmPositionWgs84 value) {
		this.gpsPosition = value;
	}
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}
	public String getTs() {
		return ts;
	}
	public void setTs(String value) {
		this.ts = value;
	}
	public String getPhy() {
		return phy;
	}
	public void setPhy(String value) {
		this.phy = value;
	}
	public String getMs() {
		return ms;
	}
	public void setMs(String value) {
		this.ms = value;
	}
	public Double getRssi() {
		return rssi;
	}
	public void setRssi(Double value) {
		this.rssi = value;
	}
	public Integer getDqr() {
		return dqr;
	}
	public void setDqr(Integer value) {
		this.dqr = value;
	}
	public Double getSnr() {
		return snr;
	}
	public void setSnr(Double value) {
		this.snr = value;
	}
	public Integer getAID() {
		return aID;
	}
	public void setAID(Integer value) {
		this.aID = value;
	}
}
