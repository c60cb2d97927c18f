package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * target and action are required attributes. response, storageId, to and from are optional and
 * stay null when absent. Order fixes the sequence in which the attributes are written.
 */
@Root(name = "DmTask")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "response" }, attributes = { "storageId", "target", "to", "action", "from" })
public class DmTask {

	@Element(name = "response", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaskResponse response;
	// A boxed Long, so absence reads as null. Unboxing without a check throws.
	@Attribute(name = "storageId", required = false)
	private Long storageId;
	@Attribute(name = "target", required = true)
	private DmTaskTarget target;
	// to and from are kept as raw Strings. Nothing here checks their format or that one comes
	// before the other.
	@Attribute(name = "to", required = false)
	private String to;
	@Attribute(name = "action", required = true)
	private DmMeterAction action;
	@Attribute(name = "from", required = false)
	private String from;

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmTaskResponse }
	 * 
	 */
	public DmTaskResponse getResponse() {
		return response;
	}

	/**
	 * Sets the value of the response property.
	 * 
	 * @param value
	 *            allowed object is {@link DmTaskResponse }
	 * 
	 */
	public void setResponse(DmTaskResponse value) {
		this.response = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmTaskTarget }
	 * 
	 */
	public DmTaskTarget getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 * 
	 * @param value
	 *            allowed object is {@link DmTaskTarget }
	 * 
	 */
	public void setTarget(DmTaskTarget value) {
		this.target = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTo() {
		return to;
	}

	/**
	 * Sets the value of the to property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTo(String value) {
		this.to = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmMeterAction }
	 * 
	 */
	public DmMeterAction getAction() {
		return action;
	}

	/**
	 * Sets the value of the action property.
	 * 
	 * @param value
	 *            allowed object is {@link DmMeterAction }
	 * 
	 */
	public void setAction(DmMeterAction value) {
		this.action = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * Sets the value of the from property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFrom(String value) {
		this.from = value;
	}
}
