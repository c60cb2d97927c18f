/*
 * Carries the context of the request: an optional cutomerId child element and a required time
 * attribute, both plain strings that the setters store without any format checks.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SystemInfo")
@Order(elements = {"cutomerId"}, attributes = {"time"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class SystemInfo {

	@Element(name = "cutomerId", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String cutomerId;

	// time is written as an attribute of SystemInfo, not as a child element.
	// RequestUtils.createRequest fills it from its now argument.
	@Attribute(name = "time", required = true)
	private String time;

	/**
	 * @return the cutomerId
	 */
	public String getCutomerId() {
		return cutomerId;
	}

	/**
	 * @param cutomerId the cutomerId to set
	 */
	public void setCutomerId(String cutomerId) {
		this.cutomerId = cutomerId;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

}
