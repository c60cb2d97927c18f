/*
 * Wraps a list of DmChannel entries and an optional channel count attribute for Simple XML
 * mapping. The list is inline, so each channel element appears directly under the root with no
 * wrapping element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "channel" }, attributes = { "numberOfChannels" })
@Root(name = "DmChannelStatistics")
public class DmChannelStatistics {

    @ElementList(name = "channel", required = false, entry = "channel", inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmChannel> channel;

    // Stored separately from the list, not derived from it: adding channels leaves this value
    // unchanged, so callers must keep the two in step.
    @Attribute(name = "numberOfChannels", required = false)
    private Integer numberOfChannels;

    // Creates an empty list on first access, so this getter never returns null and callers can add
    // entries to the returned live list.
    public List<DmChannel> getChannel() {
        if (channel == null) {
            channel = new ArrayList<DmChannel>();
        }
        return channel;
    }

    public void setChannel(List<DmChannel> value) {
        this.channel = value;
    }

    public Integer getNumberOfChannels() {
        return numberOfChannels;
    }

    public void setNumberOfChannels(Integer value) {
        this.numberOfChannels = value;
    }

}
