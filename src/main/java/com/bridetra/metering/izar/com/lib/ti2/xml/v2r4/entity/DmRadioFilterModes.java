package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRadioFilterModes")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"mode"})
public class DmRadioFilterModes {
	
	// Inline list: each entry is a bare mode element directly under the root, with no wrapper. If
	// no entries are present, the field stays null.
	@ElementList(required = false, entry = "mode", inline = true, name = "mode")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmRadioFilterMode> mode;
	
	/**
	 * Gets the value of the mode property.
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMode().add(newItem);
	 * </pre>
	 * 
	 * 
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmRadioFilterMode }
	 * 
	 * 
	 */
	public List<DmRadioFilterMode> getMode() {
		// Replaces null with an empty list, so this getter never returns null.
		if (this.mode == null) {
			this.mode = new ArrayList<DmRadioFilterMode>();
		}
		return this.mode;
	}

	/**
	 * Legt den Wert der mode-Eigenschaft fest.
	 * @param mode
	 * {@link List} of {@link DmRadioFilterMode }
	 */
	public void setMode(List<DmRadioFilterMode> mode){
		// Stores the passed list itself, not a copy.
		this.mode = mode;
	}
	
}
