package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNsmDevice_Mioty")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"metaData", "eui64", "shortId", "nwKey"}, attributes = "name")
public class DmNsmDeviceMioty {

	// Inline: each entry is its own metaData element with no wrapper.
	@ElementList(entry = "metaData", inline = true, required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmTaggedValue> metaData;
	@Element(name = "eui64", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String eui64;
	// shortId and nwKey are both required here, along with eui64, and reading fails if any is
	// missing.
	@Element(name = "shortId", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String shortId;
	@Element(name = "nwKey", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String nwKey;
	@Attribute(name = "name", required = false)
	private String name;

	/**
	 * @return possible object is {@link DmTaggedValue }
	 */
	public List<DmTaggedValue> getMetaData() {
		// Never returns null. The returned list is live, so edits to it are serialized.
		if (metaData == null) {
			metaData = new ArrayList();
		}
		return metaData;
	}

	/**
	 * @param value allowed object is {@link DmTaggedValue }
	 */
	public void setMetaData(List<DmTaggedValue> value) {
		// Keeps the caller's list, not a copy. After a null, the next get starts a new empty list.
		this.metaData = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getEui64() {
		return eui64;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setEui64(String value) {
		this.eui64 = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getShortId() {
		return shortId;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setShortId(String value) {
		this.shortId = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getNwKey() {
		return nwKey;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setNwKey(String value) {
		this.nwKey = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

}
