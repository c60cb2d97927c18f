/*
 * Maps the time-synchronisation service settings to and from XML via Simple XML. Child elements
 * are written as metadata entries, then NTP server entries, then the gnssTimeSync flag, with name
 * as an attribute, and all of them are optional. The two inline lists have no wrapper element, so
 * each entry appears as a direct child named after its list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmGwOsServiceTimeSync
 * <ul>
 * <li>metaData (List&lt;DmTaggedValue&gt;: inline list)
 * <li>ntpServers (List&lt;DmNtpServer&gt;: inline list)
 * <li>gnssTimeSync (Boolean)
 * <li>name (String)
 * </ul>
 */
@Root(name = "DmGwOsServiceTimeSync")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "ntpServers", "gnssTimeSync" }, attributes = { "name" })
public class DmGwOsServiceTimeSync {

   @ElementList(name = "metaData", inline = true, required = false, entry = "metaData")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmTaggedValue> metaData;

   // Returns a stored empty list when none was read or set, so the result is never null and
   // additions to it persist.
   public List<DmTaggedValue> getMetaData() {
      if (metaData == null) {
         metaData = new ArrayList<DmTaggedValue>();
      }
      return metaData;
   }

   /**
    * 
    * @param newMetaData
    *           List&lt;DmTaggedValue&gt;: inline list
    */
   public void setMetaData(List<DmTaggedValue> newMetaData) {
      metaData = newMetaData;
   }

   @ElementList(name = "ntpServers", inline = true, required = false, entry = "ntpServers")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmNtpServer> ntpServers;

   // Uses the same lazy creation, so an empty result does not show whether entries were absent on
   // read or the list was never touched.
   public List<DmNtpServer> getNtpServers() {
      if (ntpServers == null) {
         ntpServers = new ArrayList<DmNtpServer>();
      }
      return ntpServers;
   }

   /**
    * 
    * @param newNtpServers
    *           List&lt;DmNtpServer&gt;: inline list
    */
   public void setNtpServers(List<DmNtpServer> newNtpServers) {
      ntpServers = newNtpServers;
   }

   @Element(name = "gnssTimeSync", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private Boolean gnssTimeSync;

   // The flag is a boxed Boolean, so it keeps three states: true, false, or null when the element
   // was absent, in which case it is left out on write.
   public Boolean getGnssTimeSync() {
      return gnssTimeSync;
   }

   public void setGnssTimeSync(Boolean newGnssTimeSync) {
      gnssTimeSync = newGnssTimeSync;
   }

   @Attribute(name = "name", required = false)
   private String name;

   public String getName() {
      return name;
   }

   public void setName(String newName) {
      name = newName;
   }

}
