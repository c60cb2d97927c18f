/*
 * Holds two required integer identifiers marking the start and end of a frame, mapped to XML by
 * the Simple XML framework.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTimeFrame")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"startTimerId","endTimerId"} , attributes={

})
public class DmTimeFrame {

	// Both identifiers are required, so reading fails if either element is missing. They are plain
	// Integers: nothing here resolves them to other objects or compares them.
	@Element(name = "startTimerId" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer startTimerId;

	@Element(name = "endTimerId" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer endTimerId;

	public Integer getStartTimerId() {
		return startTimerId;
	}

	public void setStartTimerId(Integer value) {
		this.startTimerId = value;
	}

	public Integer getEndTimerId() {
		return endTimerId;
	}

	public void setEndTimerId(Integer value) {
		this.endTimerId = value;
	}

}
