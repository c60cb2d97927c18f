package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Order entry holding any number of CommercialData elements, followed by at most one optional
 * KeyValues element.
 */
@Root(name = "Order")
@org.simpleframework.xml.Order(elements = { "CommercialData", "KeyValues" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class Order {

	// Inline list: each CommercialData element sits directly under Order, with no wrapping list
	// element. When none are present, the field stays null until the getter is called.
	@ElementList(inline = true, required = false, entry = "CommercialData", name = "CommercialData")
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private List<DmCommercialDataType> commercialData;

	@Element(name = "KeyValues", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private DmAdditionalFields keyValues;

	/**
	 * Gets the value of the commercialData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * 
	 * @return always non-null object is
	 *         {@link DmCommercialDataType }
	 * 
	 */
	public List<DmCommercialDataType> getCommercialData()
	{
		if (commercialData == null)
		{
			// The list is created lazily so callers can add entries without a null check. A null
			// passed to the setter is replaced here on the next call.
			commercialData = new ArrayList<DmCommercialDataType>();
		}
		return commercialData;
	}

	// Stores the caller's list itself, so later changes to that list show up in this object.
	public void setCommercialData(List<DmCommercialDataType> commercialData)
	{
		this.commercialData = commercialData;
	}

	/**
	 * Gets the value of the keyValues property.
	 * 
	 * @return possible object is {@link DmAdditionalFields }
	 * 
	 */
	public DmAdditionalFields getKeyValues()
	{
		return keyValues;
	}

	/**
	 * Sets the value of the keyValues property.
	 * 
	 * @param value
	 *            allowed object is {@link DmAdditionalFields }
	 * 
	 */
	public void setKeyValues(DmAdditionalFields value)
	{
		this.keyValues = value;
	}

}
