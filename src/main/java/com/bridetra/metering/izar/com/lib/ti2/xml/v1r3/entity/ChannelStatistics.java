package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root for a flat sequence of channel elements, with an optional count attribute.
 */
@Root(name = "channelStatistics")
@Order(attributes = { "numberOfChannels" }, elements = { "channel" })
public class ChannelStatistics {

	// Inline, so each Channel is written as a direct channel child with no wrapping list element.
	// The field stays null until parsing, setChannel or the first getChannel call fills it.
	@ElementList(name = "channel", entry = "channel", inline = true, required = true)
	private List<Channel> channel;

	// Optional, and never derived from or checked against the list size in this class. Whoever
	// sets it must keep it in step with the list.
	@Attribute(name = "numberOfChannels", required = false)
	private Long numberOfChannels;

	/**
	 * Gets the value of the channel property, creating an empty list if none
	 * is set.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Channel }
	 * 
	 * @return the live list of channels
	 * 
	 */
	public List<Channel> getChannel() {
		// Creates the list on first use so callers can add to it directly. After setChannel(null),
		// the next call installs a fresh empty list.
		if (channel == null) {
			channel = new ArrayList<Channel>();
		}
		return this.channel;
	}

	// Stores the caller's list itself, so later changes to that list show through this object.
	public void setChannel(List<Channel> channel) {
		this.channel = channel;
	}

	/**
	 * Gets the value of the numberOfChannels property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getNumberOfChannels() {
		return numberOfChannels;
	}

	/**
	 * Sets the value of the numberOfChannels property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setNumberOfChannels(Long value) {
		this.numberOfChannels = value;
	}
}
