/*
 * Maps an ldp element: five required string attributes and a group of license children placed
 * directly inside it without a wrapper. Reading fails if any attribute is missing, and the getter
 * gives callers a list to add licenses to when building an ldp in code.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Ldp.<br>
 */
@Root(name = "ldp")
@Order(attributes = { 
	"expired",
	"version",
	"targetDeviceId",
	"created",
	"fileKey"
}, elements = { 
	"license"
})
public class Ldp {
	// Required, so an ldp with no license child fails to read; inline means each license element
	// sits directly under ldp.
	@ElementList(required = true, name = "license", entry="license", inline = true)
	private List<License> license;
	
	// The expired and created attributes are kept as strings with no date parsing.
	@Attribute(required = true, name = "expired")
	private String expired;
	
	@Attribute(required = true, name = "version")
	private String version;
	
	@Attribute(required = true, name = "targetDeviceId")
	private String targetDeviceId;
	
	@Attribute(required = true, name = "created")
	private String created;	
	
	@Attribute(required = true, name = "fileKey")
	private String fileKey;
	
	
	public Ldp() {
		super();
	}


	// Returns the stored list, creating an empty one first if the field is null, so additions
	// through it change this object.
	public List<License> getLicense() {
		if (license == null) {
			license = new ArrayList<License>();
		}
		return license;
	}


	public void setLicense(List<License> license) {
		this.license = license;
	}


	public String getExpired() {
		return expired;
	}


	public void setExpired(String expired) {
		this.expired = expired;
	}


	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public String getTargetDeviceId() {
		return targetDeviceId;
	}


	public void setTargetDeviceId(String targetDeviceId) {
		this.targetDeviceId = targetDeviceId;
	}


	public String getCreated() {
		return created;
	}


	public void setCreated(String created) {
		this.created = created;
	}


	public String getFileKey() {
		return fileKey;
	}


	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}
	
}
