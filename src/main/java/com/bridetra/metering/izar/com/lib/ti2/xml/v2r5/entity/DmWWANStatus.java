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
 * <p>Java class for DmWWANStatus complex type.
 */
@Order(elements = {
		"metaData", "code", "message", "signalQuality"
}, attributes = {
		"name"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWWANStatus")
public class DmWWANStatus {
	// metaData entries sit directly under the status element with no wrapper, ahead of code as the
	// order requires. The list is optional, so the field stays null when no entries are read.
	@ElementList(name = "metaData", entry = "metaData", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// code is the only required element, so a read fails without it.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmWWANStatusCode code;
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;
	// Null means the element was absent, not a quality of zero. Unboxing it while null throws
	// NullPointerException.
	@Element(name = "signalQuality", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer signalQuality;
	// This attribute carries no namespace annotation, so it is written unqualified. It is null
	// when absent.
	@Attribute(name = "name", required = false)
	private String name;

	/**
	 * Gets the value of the metaData property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getMetaData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link DmTaggedValue }
	 */
	public List<DmTaggedValue> getMetaData() {
		// A null list is replaced by a new empty one that is held in the field, so entries added
		// through the returned list are written.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return metaData;
	}

	/**
	 * 
	 * @param metaData wrapped in a List of type {@link DmTaggedValue }
	 */
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the code property.
	 * 
	 * @return possible object is {@link DmWWANStatusCode }
	 */
	public DmWWANStatusCode getCode() {
		return code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 * @param value allowed object is {@link DmWWANStatusCode }
	 */
	public void setCode(DmWWANStatusCode value) {
		this.code = value;
	}

	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setMessage(String value) {
		this.message = value;
	}

	/**
	 * Gets the value of the signalQuality property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getSignalQuality() {
		return signalQuality;
	}

	/**
	 * Sets the value of the signalQuality property.
	 * 
	 * @param value allowed object is {@link Integer }
	 */
	public void setSignalQuality(Integer value) {
		this.signalQuality = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

}
