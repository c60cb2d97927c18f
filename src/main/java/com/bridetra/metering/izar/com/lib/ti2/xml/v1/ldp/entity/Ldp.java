/*
 * Maps an ldp element: a run of license children plus five optional attributes (expired, version,
 * targetDeviceId, created and fileKey). All five are kept as raw text and none is parsed or
 * checked.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ldp")
@Order(elements = "license",
	attributes = {"expired",
	"version",
	"targetDeviceId",
	"created",
	"fileKey"})
@SuppressWarnings("all")
public class Ldp {
	
	// Inline list, so each license element sits directly inside ldp with no wrapping element. An
	// ldp without licenses leaves this field null after reading.
	@ElementList(entry = "license", inline = true, required = false, name = "license")
	private List<License> license;
	
	@Attribute(name = "expired", required = false)
	private String expired;
	
	@Attribute(name = "version", required = false)
	private String version;
	
	@Attribute(name = "targetDeviceId", required = false)
	private String targetDeviceId;
	
	@Attribute(name = "created", required = false)
	private String created;
	
	@Attribute(name = "fileKey", required = false)
	private String fileKey;

	
	// Creates and stores an empty list on the first call when the field is null, so callers can
	// add licenses without a null check. The returned list is the field itself, so changes made to
	// it are serialized.
	public List<License> getLicense() {
		if (this.license == null) {
			this.license = new ArrayList<License>();
		}
		return this.license;
	}
	
	public void setLicense(List<License> license) {
		this.license = license;
	}
	
	public String getExpired() {
		return this.expired;
	}
	
	public void setExpired(String expired) {
		this.expired = expired;
	}
	
	public String getVersion() {
		return this.version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getTargetDeviceId() {
		return this.targetDeviceId;
	}
	
	public void setTargetDeviceId(String targetDeviceId) {
		this.targetDeviceId = targetDeviceId;
	}
	
	public String getCreated() {
		return this.created;
	}
	
	public void setCreated(String created) {
		this.created = created;
	}
	
	public String getFileKey() {
		return this.fileKey;
	}
	
	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}
}
