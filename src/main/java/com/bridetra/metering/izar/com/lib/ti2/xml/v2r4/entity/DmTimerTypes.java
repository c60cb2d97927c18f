/*
 * Wraps a list of timer type entries for XML mapping, with a getter that creates the list on first
 * use.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTimerTypes")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"type"} , attributes={

})
public class DmTimerTypes {

	// Written inline as repeated type children with no wrapper element. The list is optional, so a
	// document without any type children leaves the field null.
	@ElementList(name = "type", entry = "type" , inline=true , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmTimerType> type;

	public List<DmTimerType> getType() {
		// Creating the list here means callers always get a list they can add to, and that same
		// instance is the one that gets serialized.
		if (type == null) {
			type = new ArrayList<DmTimerType>();
		}
		return type;
	}

	public void setType(List<DmTimerType> value) {
		this.type = value;
	}

}
