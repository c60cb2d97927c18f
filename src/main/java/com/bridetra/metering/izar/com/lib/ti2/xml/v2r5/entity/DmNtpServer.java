package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every child and the name attribute are optional, so any getter except the two list getters may
 * return null.
 */
@Root(name = "DmNtpServer")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"metaData", "host", "version", "key", "active"}, attributes = "name")
public class DmNtpServer {

	@ElementList(entry = "metaData", inline = true, required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmTaggedValue> metaData;
	@Element(name = "host", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmHost host;
	// Boxed, so an absent element stays null instead of 0. The same holds for active, which stays
	// null rather than false.
	@Element(name = "version", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private Integer version;
	// Inline: each DmNtpKey is its own key element, written after version as @Order requires.
	@ElementList(entry = "key", inline = true, required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmNtpKey> key;
	@Element(name = "active", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private Boolean active;
	@Attribute(name = "name", required = false)
	private String name;

	/**
	 * @return possible object is {@link DmTaggedValue }
	 */
	public List<DmTaggedValue> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList();
		}
		return metaData;
	}

	/**
	 * @param value allowed object is {@link DmTaggedValue }
	 */
	public void setMetaData(List<DmTaggedValue> value) {
		this.metaData = value;
	}

	/**
	 * possible object is {@link DmHost }
	 */
	public DmHost getHost() {
		return host;
	}

	/**
	 * @param value allowed object is {@link DmHost }
	 */
	public void setHost(DmHost value) {
		this.host = value;
	}

	/**
	 * possible object is {@link Integer }
	 */
	public Integer getVersion() {
		return version;
	}

	/**
	 * @param value allowed object is {@link Integer }
	 */
	public void setVersion(Integer value) {
		this.version = value;
	}

	/**
	 * possible object is {@link DmNtpKey }
	 */
	public List<DmNtpKey> getKey() {
		// Same lazy creation as getMetaData: never null, and the returned list is live.
		if (key == null) {
			key = new ArrayList();
		}
		return this.key;
	}

	/**
	 * @param value allowed object is {@link DmNtpKey }
	 */
	public void setKey(List<DmNtpKey> value) {
		// Keeps the caller's list, not a copy.
		this.key = value;
	}

	/**
	 * possible object is {@link Boolean }
	 */
	public Boolean getActive() {
		return active;
	}

	/**
	 * @param value allowed object is {@link Boolean }
	 */
	public void setActive(Boolean value) {
		this.active = value;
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
