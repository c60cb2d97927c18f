package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * numberOfChannels is independent of the list. Nothing here keeps it equal to the list size, and
 * it may be absent.
 */
@Root(name="DmChannelStatistics")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(attributes = "numberOfChannels", elements = "channel")
public class DmChannelStatistics
{

    /**
     * The list is inline, so <channel> entries sit directly under the root with no wrapper
     * element. It is optional, so a read with no channel entries is accepted.
     */
    @ElementList(entry="channel", inline=true,required=false, name="channel")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmChannel> channel;

    @Attribute(name="numberOfChannels",required=false)
    private Long numberOfChannels;

    /**
     * This getter never returns null. It creates an empty list when none is set and returns the
     * live list, so changes to the returned list change this object.
     */
    public List<DmChannel> getChannel()
    {
        if (channel == null) {
            channel = new ArrayList<>();
        }
        return this.channel;
    }

    public void setChannel(List<DmChannel> value)
    {
        this.channel = value;
    }

    public Long getNumberOfChannels()
    {
        return numberOfChannels;
    }

    public void setNumberOfChannels(Long value)
    {
        this.numberOfChannels = value;
    }
}
