package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This fixes the element order on output. Every name must match a field, so a rename has to be
 * made here as well.
 */
@Order(elements={"dataName","dataDescription","exports","configFramesEnabled","reportNewDeviceEnabled","meters","receptionFilters","deviceLifeTime"}, attributes={})
@Root(name="DmConfigDataMng")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigDataMng {

	/**
	 * Specifies the data name<br>
	 */
	@Element(required=true, name="dataName")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String dataName;

	/**
	 * Specifies a description for the dataName element<br>
	 */
	@Element(required=false, name="dataDescription")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String dataDescription;

	/**
	 * Specifies the exports <br>
	 */
	@ElementList(required=false, entry="exports", inline=true, name="exports")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmExportDesc> exports;

	/**
	 * Specifies if config frames are enabled <br>
	 */
	@Element(required=true, name="configFramesEnabled")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean configFramesEnabled;

	/**
	 * Specifies if new devices should be reported <br>
	 */
	@Element(required=true, name="reportNewDeviceEnabled")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean reportNewDeviceEnabled;

	/**
	 * Specifies the simple meters<br>
	 */
	@ElementList(required=false, entry="meters", inline=true, name="meters")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmSimpleMeter> meters;

	/**
	 * Specifies the reception filters<br>
	 */
	@ElementList(required=false, entry="receptionFilters", inline=true, name="receptionFilters")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmReceptionFilter> receptionFilters;

	/**
	 * Specifies the device lifetime <br>
	 */
	@Element(required=false, name="deviceLifeTime")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Long deviceLifeTime;

	/**
	 * Specifies the data name<br>
	 */
	/**
	 * Specifies the data name<br>
	 */
	public String getDataName() {
		// dataName is required, so reading fails when it is absent, and leaving it null makes
		// writing fail.
		return this.dataName;
	}

	/**
	 * Specifies the data name<br>
	 */
	public void setDataName(String value) { 
		this.dataName = value;
	}

	/**
	 * Specifies a description for the dataName element<br>
	 */
	/**
	 * Specifies a description for the dataName element<br>
	 */
	public String getDataDescription() {
		return this.dataDescription;
	}

	/**
	 * Specifies a description for the dataName element<br>
	 */
	public void setDataDescription(String value) { 
		this.dataDescription = value;
	}

	/**
	 * Specifies the exports <br>
	 */
	/**
	 * Specifies the exports <br>
	 */
	public List<DmExportDesc> getExports() {
		// Created lazily so callers can add exports; the list returned is the stored one, not a
		// copy.
		if (exports==null) { exports = new ArrayList<DmExportDesc>(); }
		return exports;
	}

	/**
	 * Specifies the exports <br>
	 */
	public void setExports(List<DmExportDesc> value) { 
		this.exports = value;
	}

	/**
	 * Specifies if config frames are enabled <br>
	 */
	/**
	 * Specifies if config frames are enabled <br>
	 */
	public Boolean getConfigFramesEnabled() {
		// Required in the XML, yet boxed: an object built in code holds null until it is set, and
		// a null here makes writing fail. Unboxing a null value throws NullPointerException.
		return this.configFramesEnabled;
	}

	/**
	 * Specifies if config frames are enabled <br>
	 */
	public void setConfigFramesEnabled(Boolean value) { 
		this.configFramesEnabled = value;
	}

	/**
	 * Specifies if new devices should be reported <br>
	 */
	/**
	 * Specifies if new devices should be reported <br>
	 */
	public Boolean getReportNewDeviceEnabled() {
		// Same rule as configFramesEnabled: required on read and write, and null until set.
		return this.reportNewDeviceEnabled;
	}

	/**
	 * Specifies if new devices should be reported <br>
	 */
	public void setReportNewDeviceEnabled(Boolean value) { 
		this.reportNewDeviceEnabled = value;
	}

	/**
	 * Specifies the simple meters<br>
	 */
	/**
	 * Specifies the simple meters<br>
	 */
	public List<DmSimpleMeter> getMeters() {
		if (meters==null) { meters = new ArrayList<DmSimpleMeter>(); }
		return meters;
	}

	/**
	 * Specifies the simple meters<br>
	 */
	public void setMeters(List<DmSimpleMeter> value) { 
		this.meters = value;
	}

	/**
	 * Specifies the reception filters<br>
	 */
	/**
	 * Specifies the reception filters<br>
	 */
	public List<DmReceptionFilter> getReceptionFilters() {
		// Each filter becomes its own receptionFilters element with no wrapper; an empty list
		// writes nothing.
		if (receptionFilters==null) { receptionFilters = new ArrayList<DmReceptionFilter>(); }
		return receptionFilters;
	}

	/**
	 * Specifies the reception filters<br>
	 */
	public void setReceptionFilters(List<DmReceptionFilter> value) { 
		this.receptionFilters = value;
	}

	/**
	 * Specifies the device lifetime <br>
	 */
	/**
	 * Specifies the device lifetime <br>
	 */
	public Long getDeviceLifeTime() {
		// Optional; null means the element was absent. No unit or range is checked here.
		return this.deviceLifeTime;
	}

	/**
	 * Specifies the device lifetime <br>
	 */
	public void setDeviceLifeTime(Long value) { 
		this.deviceLifeTime = value;
	}
}
