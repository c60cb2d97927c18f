/*
 * Maps a request carrying device ids as repeated elements plus three attributes. Simple XML writes
 * the attributes in version, contentType, dataActuality order and the ids as inline deviceIds
 * elements under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRDP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(attributes = { "version", "contentType", "dataActuality" }, elements = { "deviceIds" })
public class DmRDP {
	
	// Unlike most lists in these entities this one is required, so reading fails when no deviceIds
	// element is present.
	@ElementList(name = "deviceIds", entry = "deviceIds", inline = true, required = true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<String> deviceIds;

	// The required version attribute is kept as text, with no format check.
	@Attribute(required = true)
	private String version;

	// Optional attribute that Simple XML converts to and from DmTelegramContentType. It stays null
	// when absent and is omitted when null.
	@Attribute(required = false)
	private DmTelegramContentType contentType;

	@Attribute(required = false)
	private String dataActuality;

	// Creates the list if null and returns it live, so ids added through it are written under the
	// required deviceIds entry.
	public List<String> getDeviceIds() {
		if (this.deviceIds == null) {
			this.deviceIds = new ArrayList<String>();
		}
		return this.deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public DmTelegramContentType getContentType() {
		return this.contentType;
	}

	public void setContentType(DmTelegramContentType contentType) {
		this.contentType = contentType;
	}

	public String getDataActuality() {
		return this.dataActuality;
	}

	public void setDataActuality(String dataActuality) {
		this.dataActuality = dataActuality;
	}


}
