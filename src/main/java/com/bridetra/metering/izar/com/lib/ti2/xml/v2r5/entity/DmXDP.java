package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmXDP complex type.
 */
@Order(elements = {
		"attachedDocs"
}, attributes = {
		"version"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmXDP")
public class DmXDP {
	// Each string becomes the text of one attachedDocs element directly under this element. The
	// list is required, so a read fails when no entry is present, and an empty list writes a
	// document that will not read back.
	@ElementList(name = "attachedDocs", entry = "attachedDocs", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> attachedDocs;
	@Attribute(name = "version", required = false)
	private String version;

	/**
	 * Gets the value of the attachedDocs property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getAttachedDocs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link String }
	 */
	public List<String> getAttachedDocs() {
		// An empty list is created and kept when the field is null, so this never returns null.
		// Changes to the returned list show up in the written output.
		if (attachedDocs == null) {
			attachedDocs = new ArrayList<String>();
		}
		return attachedDocs;
	}

	/**
	 * 
	 * @param attachedDocs wrapped in a List of type {@link String }
	 */
	public void setAttachedDocs(List<String> attachedDocs) {
		this.attachedDocs = attachedDocs;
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
