/*
 * Maps a dcConfigProfile XML element for the Simple XML library. It has a required info block,
 * name and device configuration, an optional description, an optional XML digital signature and a
 * required version attribute. @Order fixes the written order of the elements. On read, a missing
 * required element or attribute makes Simple reject the document, while missing optional ones stay
 * null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "dcConfigProfile")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "info", "name", "description", "configProfile", "Signature" })
public class DcConfigProfile {

	@Element(name = "info", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmInfo info;

	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	@Element(name = "configProfile", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configProfile;

	// The signature sits in the W3C XML digital-signature namespace, unlike the other elements, so
	// it is bound to that namespace rather than the default one.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	// The only attribute, written on the root element; nothing here checks its value.
	@Attribute(name = "version", required = true)
	private String version;

	public DcConfigProfile() {
		super();
	}

	public DmInfo getInfo() {
		return info;
	}

	public void setInfo(DmInfo value) {
		this.info = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public DmDeviceConfiguration getConfigProfile() {
		return configProfile;
	}

	public void setConfigProfile(DmDeviceConfiguration value) {
		this.configProfile = value;
	}

	public SignatureType getSignature() {
		return signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}
