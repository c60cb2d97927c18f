/*
 * Wraps a list of DmChannel entries, written inline as repeated channel elements with no wrapper
 * element. It also holds an optional numberOfChannels attribute that is stored separately and
 * never derived from the list, so the two can disagree.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChannelStatistics")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"channel"}, attributes = {"numberOfChannels"})
public class DmChannelStatistics {
	@ElementList(inline = true, name = "channel", entry = "channel", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmChannel> channel;
	@Attribute(name = "numberOfChannels", required = false)
	private Long numberOfChannels;

	// Never returns null: a missing list, or one set to null, is replaced by an empty ArrayList,
	// which the caller may then fill in place.
	public List<DmChannel> getChannel() {
		if (channel == null) {
			channel = new ArrayList<DmChannel>();
		}
		return this.channel;
	}
	
	public void setChannel(List<DmChannel> value) {
		this.channel = value;
	}
	
	public Long getNumberOfChannels() {
		return numberOfChannels;
	}
	
	public void setNumberOfChannels(Long value) {
		this.numberOfChannels = value;
	}
	
}
