package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRadioFilterTypes")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"type"})
public class DmRadioFilterTypes {
	
	// Inline list: each entry is a bare type element directly under the root, with no wrapper. If
	// no entries are present, the field stays null.
	@ElementList(required = false, entry = "type", inline = true, name = "type")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmRadioFilterType> type;
	
	/**
	 * Gets the value of the type property.
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmRadioFilterType }
	 * 
	 * 
	 */
	public List<DmRadioFilterType> getType() {
		// Replaces null with an empty list, so this getter never returns null.
		if (this.type == null) {
			this.type = new ArrayList<DmRadioFilterType>();
		}
		return this.type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * @param type
	 * {@link List} of {@link DmRadioFilterType }
	 */
	public void setType(List<DmRadioFilterType> type){
		// Stores the passed list itself, not a copy.
		this.type = type;
	}
	
}
