/*
 * Maps a network host, given by any of an IPv4 address, an IPv6 address or a host name, to and
 * from XML via Simple XML. All three child elements are optional, so any combination, including
 * none, reads without error. Null fields are left out on write, in the order ipv4, ipv6, hostName.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmHost
 * <ul>
 * <li>ipv4 (String)
 * <li>ipv6 (String)
 * <li>hostName (String)
 * </ul>
 */
@Root(name = "DmHost")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ipv4", "ipv6", "hostName" }, attributes = {})
public class DmHost {

   @Element(name = "ipv4", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String ipv4;

   // Returns the raw element text; this class performs no address format check.
   public String getIpv4() {
      return ipv4;
   }

   public void setIpv4(String newIpv4) {
      ipv4 = newIpv4;
   }

   @Element(name = "ipv6", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String ipv6;

   public String getIpv6() {
      return ipv6;
   }

   public void setIpv6(String newIpv6) {
      ipv6 = newIpv6;
   }

   @Element(name = "hostName", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String hostName;

   public String getHostName() {
      return hostName;
   }

   public void setHostName(String newHostName) {
      hostName = newHostName;
   }

}
