package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Info_GetReceptionList complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Info_GetReceptionList")
@Order(elements =
	{
		"metaData"
	},
	attributes =
	{
			"pageNumber",
			"pageSize",
			"name"
	}
)
public class DmGwCfgActionInfoGetReceptionList
{
	// Inline list: metaData entries sit directly under this element with no wrapper. Absent
	// entries read back as null.
	@ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	// Required: reading fails if the attribute is missing. Writing fails while this is null, which
	// the boxed Integer permits.
	@Attribute(name ="pageNumber", required = true)
	private Integer pageNumber;

	// Required like pageNumber. The attributes are written in the order pageNumber, pageSize,
	// name.
	@Attribute(name ="pageSize", required = true)
	private Integer pageSize;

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

	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the pageNumber property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getPageNumber() {
		return pageNumber;
	}

	/**
	 * Sets the value of the pageNumber property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setPageNumber(Integer value) {
		// Accepts null, but a null page number makes a later write fail because the attribute is
		// required.
		this.pageNumber = value;
	}

	/**
	 * Gets the value of the pageSize property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * Sets the value of the pageSize property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setPageSize(Integer value) {
		this.pageSize = value;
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
