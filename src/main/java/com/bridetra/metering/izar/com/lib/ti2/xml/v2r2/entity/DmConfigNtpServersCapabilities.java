/*
 * Describes the NTP features a device supports, bound to XML by Simple XML annotations: the
 * supported NTP versions and key types. Both children are required, so reading fails without
 * either, and they are written versions first, then keyTypes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"versions", "keyTypes"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigNtpServersCapabilities")
public class DmConfigNtpServersCapabilities {

	@Element(required = true, name = "versions")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNtpVersions versions;

	// Required as well; always follows versions in the output.
	@Element(required = true, name = "keyTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNtpKeyTypes keyTypes;

	public DmNtpVersions getVersions() {
		return versions;
	}

	public void setVersions(DmNtpVersions dmNtpVersions) {
		this.versions = dmNtpVersions;
	}

	public DmNtpKeyTypes getKeyTypes() {
		return keyTypes;
	}

	public void setKeyTypes(DmNtpKeyTypes dmNtpKeyTypes) {
		this.keyTypes = dmNtpKeyTypes;
	}

}
