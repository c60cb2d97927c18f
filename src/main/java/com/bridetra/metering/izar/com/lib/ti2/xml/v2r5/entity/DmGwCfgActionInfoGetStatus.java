package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Info_GetStatus complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Info_GetStatus")
@Order(elements =
	{
		"metaData"
	},
	attributes =
	{
		"name"
	}
)
public class DmGwCfgActionInfoGetStatus
{
	// Inline list: each entry is written as a metaData element directly under this one, with no
	// wrapper. An absent list reads back as null.
	@ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	@Attribute(name ="name", required = false)
	private String name;

	/**
	 * Gets the value of the metaData property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getMetaData().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTaggedValue }
	 *
	 *
	 */
	public List<DmTaggedValue> getMetaData() {
		// Never returns null. A missing list becomes an empty one kept by this object.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	// Keeps the caller's list itself, not a copy. Null is allowed.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

}
