package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmXPP complex type.
 */
@Order(elements = {
		"objectData"
}, attributes = {
		"version"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmXPP")
public class DmXPP {
	// This list is optional, unlike attachedDocs in DmXDP. A document with no objectData elements
	// reads back with this field null, which the getter turns into an empty list.
	@ElementList(name = "objectData", entry = "objectData", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmDataObject> objectData;
	// The version attribute is optional and unqualified. It is null when absent and left out on
	// write.
	@Attribute(name = "version", required = false)
	private String version;

	/**
	 * Gets the value of the objectData property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getObjectData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link DmDataObject }
	 */
	public List<DmDataObject> getObjectData() {
		if (objectData == null) {
			objectData = new ArrayList<DmDataObject>();
		}
		return objectData;
	}

	/**
	 * 
	 * @param objectData wrapped in a List of type {@link DmDataObject }
	 */
	public void setObjectData(List<DmDataObject> objectData) {
		this.objectData = objectData;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
