/*
 * Maps a DmInfo element whose header data sits in XML attributes and whose descriptive data sits
 * in optional child elements. The @Order lists the attributes from time to communicationUID and
 * then the elements from typeDescription to serialNo, which fixes the order in which they are
 * written. time, src and srcType are required, so a DmInfo lacking one cannot be read, nor written
 * while one is null; every other attribute and element may be absent and then stays null. The
 * attributes carry no @Namespace of their own, while each child element is qualified with the
 * shared namespace URI.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "time",
"src",
"srcType",
"messageUID",
"temperature",
"wayOfLife",
"target",
"communicationUID" }, 
elements = { "typeDescription", "customizedName", "hardwareVersion", "softwareVersion", "serialNo" })
public class DmInfo {

	// Kept as raw text; no date parsing or format check happens here.
	@Attribute(name = "time", required = true)
	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String value) {
		this.time = value;
	}

	@Attribute(name = "src", required = true)
	private String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String value) {
		this.src = value;
	}

	@Attribute(name = "srcType", required = true)
	private String srcType;

	public String getSrcType() {
		return srcType;
	}

	public void setSrcType(String value) {
		this.srcType = value;
	}

	@Attribute(name = "messageUID", required = false)
	private String messageUID;

	public String getMessageUID() {
		return messageUID;
	}

	public void setMessageUID(String value) {
		this.messageUID = value;
	}
	
	// A boxed Integer parsed from the attribute text, so a non-integer value makes reading fail
	// and an absent one gives null.
	@Attribute(name = "temperature", required = false)
	private Integer temperature;

	public Integer getTemperature() {
		return temperature;
	}

	public void setTemperature(Integer value) {
		this.temperature = value;
	}

	@Attribute(name = "wayOfLife", required = false)
	private String wayOfLife;

	public String getWayOfLife() {
		return wayOfLife;
	}

	public void setWayOfLife(String value) {
		this.wayOfLife = value;
	}

	@Attribute(name = "target", required = false)
	private String target;

	public String getTarget() {
		return target;
	}

	public void setTarget(String value) {
		this.target = value;
	}

	@Attribute(name = "communicationUID", required = false)
	private String communicationUID;

	public String getCommunicationUID() {
		return communicationUID;
	}

	public void setCommunicationUID(String value) {
		this.communicationUID = value;
	}
	
	
	// The first of the optional child elements; all five are plain Strings kept exactly as read.
	@Element(name = "typeDescription", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String typeDescription;

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription(String value) {
		this.typeDescription = value;
	}

	@Element(name = "customizedName", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String customizedName;

	public String getCustomizedName() {
		return customizedName;
	}

	public void setCustomizedName(String value) {
		this.customizedName = value;
	}

	@Element(name = "hardwareVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String hardwareVersion;

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String value) {
		this.hardwareVersion = value;
	}

	@Element(name = "softwareVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String softwareVersion;

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String value) {
		this.softwareVersion = value;
	}

	// The last element in the written order; like the others, it stays null if absent.
	@Element(name = "serialNo", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String serialNo;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String value) {
		this.serialNo = value;
	}
}
