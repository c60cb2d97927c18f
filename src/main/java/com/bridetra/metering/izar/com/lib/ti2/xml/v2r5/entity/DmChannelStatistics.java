/*
 * Holds a channel statistics report: a list of DmIotChannel entries and a list of DmChannel
 * entries, each written inline as sibling elements with no wrapper, plus an optional count
 * attribute. The list getters create an empty list on first use, so callers can add entries
 * without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChannelStatistics")
@Order(attributes = { "numberOfChannels" }, elements = { "iotChannel", "channel" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChannelStatistics
{

    // Inline list: each DmChannel becomes a channel element directly under the root. All of them
    // are written after every iotChannel element.
    @ElementList(entry = "channel", inline = true, name = "channel", required=false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmChannel> channel;
    
    @ElementList(entry = "iotChannel", inline = true, name = "iotChannel", required=false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmIotChannel> iotChannel;
    
    // Not tied to either list's size. Setting it does not resize the lists, and adding channels
    // does not update it.
    @Attribute(name = "numberOfChannels", required=false)
    private Integer numberOfChannels;


    // Replaces a null list, including one passed to the setter, with a new empty ArrayList and
    // keeps it. Later calls therefore return that same mutable list.
    public List<DmIotChannel> getIotChannel()
    {
      if (this.iotChannel == null) {
        this.iotChannel = new ArrayList<DmIotChannel>();
      }
      return this.iotChannel;
    }

    public void setIotChannel(List<DmIotChannel> iotChannel)
    {
      this.iotChannel = iotChannel;
    }

    public List<DmChannel> getChannel()
    {
      if (this.channel == null) {
        this.channel = new ArrayList<DmChannel>();
      }
      return this.channel;
    }

    public void setChannel(List<DmChannel> channel)
    {
      this.channel = channel;
    }

    public Integer getNumberOfChannels()
    {
      return this.numberOfChannels;
    }

    public void setNumberOfChannels(Integer value)
    {
      this.numberOfChannels = value;
    }
}
