/*
 * Wraps a list of channel objects in one root element with an optional count attribute, read and
 * written by the Simple XML framework. Channels appear inline as repeated channel elements
 * directly under the root, and getChannel creates the list on first use.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChannelStatistics")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "numberOfChannels" }, elements = { "channel" })
public class DmChannelStatistics {

    // inline=true puts each entry straight under the root element with no wrapping list element.
    @ElementList(entry = "channel", inline = true, name = "channel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmChannel> channel;

    // Independent of the list: a document with three channel entries and numberOfChannels="5"
    // reads without complaint.
    @Attribute(name = "numberOfChannels", required = false)
    private Long numberOfChannels;

    // Returns the live list, so additions through it change this object; after setChannel(null) a
    // fresh empty list is created here.
    public List<DmChannel> getChannel() {
        if (channel == null) {
            channel = new ArrayList<DmChannel>();
        }
        return this.channel;
    }

    public void setChannel(List<DmChannel> list) {
        this.channel = list;
    }

    public Long getNumberOfChannels() {
        return numberOfChannels;
    }

    public void setNumberOfChannels(Long value) {
        this.numberOfChannels = value;
    }

}
