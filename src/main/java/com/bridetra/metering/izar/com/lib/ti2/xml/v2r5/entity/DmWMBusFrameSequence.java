package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmWMBusFrameSequence complex type.
 */
@Order(elements = {
		"frame"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWMBusFrameSequence")
public class DmWMBusFrameSequence {
	@ElementList(name = "frame", entry = "frame", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmWMBusFrame> frame;

	/**
	 * Gets the value of the frame property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getFrame().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link DmWMBusFrame }
	 */
	public List<DmWMBusFrame> getFrame() {
		if (frame == null) {
			frame = new ArrayList<DmWMBusFrame>();
		}
		return frame;
	}

	/**
	 * 
	 * @param frame wrapped in a List of type {@link DmWMBusFrame }
	 */
	public void setFrame(List<DmWMBusFrame> frame) {
		this.frame = frame;
	}

}
