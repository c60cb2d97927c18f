/*
 * Maps IoT channel statistics to and from XML via Simple XML as a single required inline list of
 * per-physical-channel entries. Each entry is written as a phyChannel element directly under the
 * root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmIoTChannelStatistics
 * <ul>
 * <li>phyChannel (List&lt;DmPhyChannelStatistics&gt;: inline list)
 * </ul>
 */
@Root(name = "DmIoTChannelStatistics")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "phyChannel", attributes = {})
public class DmIoTChannelStatistics {

   @ElementList(name = "phyChannel", inline = true, required = true, entry = "phyChannel")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmPhyChannelStatistics> phyChannel;

   // Lazily creates and keeps an empty list, so the result is non-null and entries added to it are
   // the ones serialized.
   public List<DmPhyChannelStatistics> getPhyChannel() {
      if (phyChannel == null) {
         phyChannel = new ArrayList<DmPhyChannelStatistics>();
      }
      return phyChannel;
   }

   /**
    * 
    * @param newPhyChannel
    *           List&lt;DmPhyChannelStatistics&gt;: inline list
    */
   public void setPhyChannel(List<DmPhyChannelStatistics> newPhyChannel) {
      phyChannel = newPhyChannel;
   }

}
