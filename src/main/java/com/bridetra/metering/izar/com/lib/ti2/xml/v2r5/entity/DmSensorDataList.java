/*
 * Groups DmSensorData readings under one required deviceId attribute and an optional name. Its
 * inline metaData and sd lists appear as repeated elements under the root with no wrapper element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSensorDataList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "deviceId", "name" }, elements = { "metaData", "sd" })
public class DmSensorDataList {

	@ElementList(name = "metaData", inline = true, entry = "metaData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	// Unlike metaData, this list does not set required, so it keeps the annotation default of true
	// and Simple treats sd entries as mandatory on read.
	@ElementList(name = "sd", inline = true, entry = "sd")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorData> sd;

	@Attribute(name = "deviceId", required = true)
	private String deviceId;
	@Attribute(name = "name", required = false)
	private  String name;

	public List<DmTaggedValue> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}
	public void setMetaData(List<DmTaggedValue> value) {
		this.metaData = value;
	}

	// Creates an empty list on first call when none was read or set, so readings can be appended
	// directly.
	public List<DmSensorData> getSd() {
		if (sd == null) {
			sd = new ArrayList<DmSensorData>();
		}
		return this.sd;
	}
	public void setSd(List<DmSensorData> value) {
		this.sd = value;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String value) {
		this.deviceId = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String value) {
		this.name = value;
	}

}
